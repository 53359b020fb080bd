/*
 * The downloads screen: the files the browser downloaded (DownloadFileService's records, newest
 * first), each with its name, size, state and progress. The list is read again whenever the
 * screen comes back to the front, so progress made meanwhile shows.
 */
package com.gartador.lark.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.gartador.lark.data.DownloadFileService;
import com.gartador.lark.model.DownloadFile;
import com.gartador.lark.ui.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseToolbarActivity {
    /**
     * Passed as the second argument to listPage with a first argument of 0; it bounds how many
     * records one refresh can put in the list.
     */
    private static final int PAGE_SIZE = 200;

    /**
     * One adapter lives for the whole activity; onResume swaps its list rather than creating a new
     * adapter.
     */
    private final FileAdapter adapter = new FileAdapter();
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        CustomToolbar toolbar = findViewById(R.id.tb_toolbar);
        toolbar.setBackVisible(true);
        toolbar.setTitle(R.string.download_title);
        setSupportActionBar(toolbar);

        emptyView = findViewById(R.id.tv_empty);
        RecyclerView fileList = findViewById(R.id.rv_fileList);
        fileList.setLayoutManager(new LinearLayoutManager(this));
        fileList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        fileList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, not only after creation, and builds a new
        // DownloadFileService for each call.
        adapter.files = new DownloadFileService().listPage(0, PAGE_SIZE);
        // The whole list object was replaced, so every row is rebound rather than tracking
        // individual changes.
        adapter.notifyDataSetChanged();
        // The empty text shows only when the fetched list has zero entries; otherwise it is
        // hidden.
        emptyView.setVisibility(adapter.files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a status code to a string resource; any code other than the four listed, such as a
     * ready state, gets download_status_ready.
     */
    private static int statusText(int status) {
        switch (status) {
            case DownloadFile.DownloadStatus.DOWNLOAD_PROCEED:
                return R.string.download_status_proceed;
            case DownloadFile.DownloadStatus.DOWNLOAD_PAUSE:
                return R.string.download_status_pause;
            case DownloadFile.DownloadStatus.DOWNLOAD_ERROR:
                return R.string.download_status_error;
            case DownloadFile.DownloadStatus.DOWNLOAD_COMPLETE:
                return R.string.download_status_complete;
            default:
                return R.string.download_status_ready;
        }
    }

    private static class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {
        /**
         * Starts empty so getItemCount is 0 until onResume fills it.
         */
        private List<DownloadFile> files = new ArrayList<>();

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_download, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FileViewHolder holder, int position) {
            holder.bind(files.get(position));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    private static class FileViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView sizeView;
        private final TextView statusView;
        private final ProgressBar progressView;

        FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_total_size);
            // The tv_speed view serves as the status line, showing either the live speed or a
            // state label.
            statusView = itemView.findViewById(R.id.tv_speed);
            progressView = itemView.findViewById(R.id.pb_download_progress);
        }

        void bind(DownloadFile file) {
            nameView.setText(file.getFileName());
            sizeView.setText(file.getTotalSize());
            int status = file.getStatus();
            // Speed text is shown only while a download proceeds and has a speed; a paused file,
            // for example, shows download_status_pause.
            if (status == DownloadFile.DownloadStatus.DOWNLOAD_PROCEED && file.getSpeed() != null) {
                statusView.setText(file.getSpeed());
            } else {
                statusView.setText(statusText(status));
            }
            progressView.setProgress(file.getProgress());
            // Visibility is set on every bind in both directions because holders are recycled; a
            // holder reused from a completed row would otherwise keep its bar hidden.
            progressView.setVisibility(status == DownloadFile.DownloadStatus.DOWNLOAD_COMPLETE ? View.GONE : View.VISIBLE);
        }
    }
}
