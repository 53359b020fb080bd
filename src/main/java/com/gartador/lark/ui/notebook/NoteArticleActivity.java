/*
 * Shows the pages saved in one notebook as a swipeable list backed by NoteArticleAdapter; the
 * notebook's uuid comes from the start intent. Each row has a right-side swipe menu with move at
 * position 0 and delete at position 1. Move remembers the row and opens the notebook picker with
 * request 1, and a successful result moves the note to the picked notebook. Tapping a row opens
 * its detail screen with request 2, and a successful return reloads the list. Scrolling to the
 * last row asks the adapter for the next page.
 */
package com.gartador.lark.ui.notebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.OnItemClickListener;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.data.NotebookRepository;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.Notebook;
import com.gartador.lark.ui.BaseToolbarActivity;

/**
 * Describe: 笔记页面
 */
public class NoteArticleActivity extends BaseToolbarActivity {

    @BindView(R.id.rv_articles)
    protected SwipeRecyclerView mSwipeRecyclerView;
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.pb_loading_end)
    protected ProgressBar mProgressBarEnd;

    private NoteArticleAdapter adapter;
    private Notebook notebook;
    /**
     * The row chosen for a move, kept while the picker is open and read back in onActivityResult.
     */
    private int pendingPosition = 0;        //待移动的笔记位置

    /**
     * Both items share one width and fill the row height. Their add order fixes the positions the
     * menu click listener switches on: move first, delete second.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.default_swipe_menu_item_width);
            SwipeMenuItem deleteItem = new SwipeMenuItem(NoteArticleActivity.this)
                    .setBackgroundColorResource(R.color.btn_background_color)
                    .setText(R.string.btn_move)
                    .setTextSize(16)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); //添加到右侧，0表示第一个菜单，依此类推
            deleteItem = new SwipeMenuItem(NoteArticleActivity.this)
                    .setBackgroundColor(Color.RED)
                    .setText(R.string.delete)
                    .setTextSize(16)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); //添加到右侧，0表示第一个菜单，依此类推
        }
    };

    private void initViews() {
        NotebookRepository dao = new NotebookRepository();
        // The notebook found from the intent's uuid supplies the toolbar title and the uuid the
        // adapter filters on.
        notebook = dao.findByUuid(getIntent().getStringExtra("notebook_uuid"));
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(notebook.getTitle());
        setSupportActionBar(mToolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSwipeRecyclerView.setLayoutManager(layoutManager);
        mSwipeRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //添加Item菜单创建器
        mSwipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //上拉刷新事件
        mSwipeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the last visible row is the adapter's last item, for example row 29 of 30,
                // the next page is fetched; the spinner is shown and hidden around that one call.
                int lastItem = layoutManager.findLastVisibleItemPosition();
                int total = adapter.getItemCount();
                if (lastItem + 1 == total) {
                    mProgressBarEnd.setVisibility(View.VISIBLE);
                    adapter.loadMore();
                    mProgressBarEnd.setVisibility(View.GONE);
                }
            }
        });
        //Menu点击监听
        mSwipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                // Only right-side menu clicks are handled, and the menu position chooses the
                // action.
                if (SwipeRecyclerView.RIGHT_DIRECTION == menuBridge.getDirection()) {
                    //右侧菜单按钮被点击
                    int menuPosition = menuBridge.getPosition();
                    switch (menuPosition) {
                        case 0: {
                            moveNote(adapterPosition);
                            break;
                        }
                        case 1: {
                            adapter.deleteNote(adapterPosition);
                            break;
                        }
                    }
                }
            }
        });
        // The adapter fetches its first page as soon as it is constructed.
        adapter = new NoteArticleAdapter(notebook.getUuid());
        adapter.setOnItemClickListener(new OnItemClickListener<Note>() {
            @Override
            public void onItemClick(View itemView, Note item, int position) {
                openArticle(position);
            }
        });
        mSwipeRecyclerView.setAdapter(adapter);
    }

    //移动
    private void moveNote(int position) {
        // The position is saved because the picker's result arrives later, in onActivityResult.
        if (adapter.getNote(position) != null) {
            pendingPosition = position;
            NotebookSelectActivity.start(this, 1);
        }
    }

    //跳转到笔记详细页面
    private void openArticle(int position) {
        // Request code 2 makes a successful return reload the list.
        Note note = adapter.getNote(position);
        NotesInArticleActivity.start(this, note.getNotebookUuid(), note.getUrl(),
                note.getTitle(), 2);
    }

    /**
     * The uuid is passed as the notebook_uuid extra that initViews reads, and transition 2 is
     * applied right after launching.
     */
    public static void start(Activity activity, String notebookUuid) {
        Intent intent = new Intent(activity, NoteArticleActivity.class);
        intent.putExtra("notebook_uuid", notebookUuid);
        activity.startActivity(intent);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results act: request 1 moves the saved pending row to the picked
        // notebook, and request 2 reloads.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1: {
                    String targetNotebookUuid = NotebookSelectActivity.getSelectedNotebookUuid(data);
                    adapter.moveNote(pendingPosition, targetNotebookUuid);
                    break;
                }
                case 2: {
                    adapter.reload();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_article);
        // Views must be bound before initViews, which uses the toolbar, list and spinner fields.
        ButterKnife.bind(this);
        initViews();
    }

}
