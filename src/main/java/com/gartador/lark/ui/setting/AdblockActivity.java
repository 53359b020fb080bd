/*
 * Settings screen for ad blocking, with a toolbar, a settings list, summary text and a download
 * progress bar. It is opened for a result from either a fragment or an activity. On finish, it
 * reports RESULT_OK to its caller only when settingsChanged is true. A selection returned from
 * SelectActivity under request code 1 updates the current SiteRecord's URL, refreshes the list and
 * is passed to saveSelection.
 */
package com.gartador.lark.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.widget.select.SelectActivity;
import com.gartador.lark.widget.select.SelectItem;

public class AdblockActivity extends BaseToolbarActivity implements ItemClickListener<SiteRecord> {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.rv_setting_list)
    protected RecyclerView mRvSettingList;
    @BindView(R.id.tv_summary)
    protected TextView mTvSummary;
    @BindView(R.id.pbDownloadStatusProgress)
    protected ProgressBar mRbDownloadStatusProgress;

    private AdblockAdapter adapter;
    private SiteRecord selectedItem;
    private boolean settingsChanged = false;
    private io.reactivex.disposables.Disposable disposable = null;

    /**
     * Starts through the fragment so the result reaches that fragment's onActivityResult with the
     * given request code, then applies a page transition on the hosting activity.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), AdblockActivity.class);
        fragment.startActivityForResult(intent, requestCode);
        PageTransitions.applyTransition(fragment.getActivity(), 2);
    }

    /**
     * Same as start, but the given activity receives the result.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AdblockActivity.class);
        activity.startActivityForResult(intent, requestCode);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    public void finishActivity() {
        if (settingsChanged) {
            Intent intent = new Intent();
            // The result has to be set before super.finishActivity ends the activity; otherwise
            // the caller gets the default RESULT_CANCELED.
            setResult(RESULT_OK, intent);
        }
        super.finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles only a successful result for request code 1; everything else goes straight to
        // super. The local SelectItem shadows the field, and the branch writes into
        // this.selectedItem, so that field must already refer to a record.
        if (RESULT_OK == resultCode && 1 == requestCode) {
            SelectItem selectedItem = SelectActivity.getSelectItem(data);
            this.selectedItem.setUrl(selectedItem.getText());
            adapter.notifyDataSetChanged();
            // Passes both the code and the display text of the choice.
            saveSelection(selectedItem.getCode(), selectedItem.getText());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adblock);
        // Views must be bound before the toolbar and list are configured below.
        ButterKnife.bind(this);
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.adblock_title);
        // Registers the custom toolbar as the support action bar after its back button and title
        // are set.
        setSupportActionBar(mToolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvSettingList.setLayoutManager(layoutManager);
        mRvSettingList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        initData();
    }

    @Override
    public void onItemClick(SiteRecord key, int position) {
    }

    private void initData() {
    }

    private void saveSelection(String code, String text) {
    }
}
