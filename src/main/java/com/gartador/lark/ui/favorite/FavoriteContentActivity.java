/*
 * Shows the saved pages of one folder in a swipeable list that loads 30 items at a time as the
 * user scrolls, and a right-side drawer lets the user switch to another folder. onCreate looks up
 * the folder from the intent extra, then initView wires up the list and calls loadContents, which
 * counts the folder's items and fetches the current page off the main thread. Opening or moving an
 * item clears skipRecount, so the next onResume recounts the items and patches the list: it
 * appends new rows or drops the moved one. deleteContent and that recount keep totalCount in step
 * with the list, and the scroll listener uses totalCount to decide whether more pages remain.
 */
package com.gartador.lark.ui.favorite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartador.core.utils.ScreenUtils;
import com.gartador.core.widget.CustomToolbar;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.garvovel.lark.R;
import com.gartador.focuswidgets.treeview.TreeViewAdapter;
import com.gartador.focuswidgets.treeview.TreeViewHolder;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.data.FavoriteContentService;
import com.gartador.lark.data.FavoriteService;
import com.gartador.lark.databinding.ActivityFavoriteContentBinding;
import com.gartador.lark.model.Favorite;
import com.gartador.lark.model.FavoriteContent;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.ui.browser.BrowserActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tree.TreeNode;
import tree.TreeNodeListener;

/**
 *  收藏内容: the saved pages of one folder; the drawer lists the folders to switch to.
 *
 */
public class FavoriteContentActivity extends BaseToolbarActivity {

    protected CustomToolbar mToolbar;
    protected SwipeRecyclerView mSwipeMenuListView;
    protected ProgressBar mProgressBarStart;
    protected ProgressBar mProgressBarEnd;
    private ActivityFavoriteContentBinding binding;

    private FavoriteContentAdapter adapter;
    private Favorite favorite;
    /**
     * Starts true so the onResume that follows onCreate does not recount. openContent and
     * moveContent set it to false, and onResume sets it back to true after each check.
     */
    private boolean skipRecount = true;
    /**
     * Adapter position of the row last handed to the folder picker. onResume removes this row if
     * the folder's count has dropped when the user comes back.
     */
    private int pendingMovePosition = 0;
    /**
     * Zero-based page shown at the bottom of the list. The offset of a page is pageIndex *
     * pageSize, so page 2 starts at item 60.
     */
    private int pageIndex = 0;
    private int pageSize = 30;
    /**
     * Item count of the folder as last read from the service. The scroll listener uses it to bound
     * paging, and onResume compares it against a fresh count.
     */
    private int totalCount = 0;
    /**
     * Set while a next-page fetch is in flight, so repeated onScrolled calls at the list end do
     * not start overlapping loads.
     */
    private boolean isLoadingMore = false;

    /**
     * The uuid travels as the "favorite_uuid" extra, which onCreate reads back to look up the
     * folder.
     */
    public static void start(Activity activity, String favoriteUuid) {
        Intent intent = new Intent(activity, FavoriteContentActivity.class);
        intent.putExtra("favorite_uuid", favoriteUuid);
        activity.startActivity(intent);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite_content);
        mToolbar = binding.actionBar.findViewById(R.id.tb_toolbar);
        mSwipeMenuListView = binding.favorateRecycler;
        mProgressBarStart = binding.progressBar;
        mProgressBarEnd = binding.progressBar;
        mToolbar.setBackVisible(true);
        // The folder has to be resolved before initView, because initView reads its title and
        // loadContents queries by its uuid.
        favorite = new FavoriteService().findByUuid(getIntent().getStringExtra("favorite_uuid"));
        initView();
        // Fills the drawer and adds the toolbar menu item that opens the drawer.
        initFolderTree();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a return from the browser or the folder picker. Example: if 40 items
        // were counted and all 40 are in the adapter, a new count of 42 appends the 2 items at
        // offset 40. A count of 39 instead removes the row at pendingMovePosition.
        if(!skipRecount) {
            mProgressBarEnd.setVisibility(View.VISIBLE);
            Observable.fromCallable(new Callable<Integer>() {
                        @Override
                        public Integer call() {
                            return countContents();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer total) {
                            if(totalCount < total) {
                                // New items are appended only when every known item is already
                                // loaded. Otherwise paging on scroll will reach them in turn.
                                if(adapter.getContents().size() == totalCount) {
                                    FavoriteContentService favoriteContentService = new FavoriteContentService();
                                    List<FavoriteContent> contentList = favoriteContentService.listByFavoriteUuidPage(favorite.getUuid(), totalCount, total - totalCount);
                                    adapter.getContents().addAll(contentList);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if(totalCount > total) {
                                adapter.getContents().remove(pendingMovePosition);
                                adapter.notifyDataSetChanged();
                            }
                            totalCount = total;
                            mProgressBarEnd.setVisibility(View.GONE);
                        }
                    });
        }
        skipRecount = true;
    }

    /** Shows another folder (picked in the drawer). */
    public void showFavorite(Favorite favorite) {
        if(null != favorite) {
            this.favorite = favorite;
            mToolbar.setTitle(this.favorite.getTitle());
            pageIndex = 0;
            loadContents();
        }
    }

    /**
     * Fetches one page of pageSize items, starting at offset pageIndex * pageSize.
     */
    private List<FavoriteContent> loadPage(int pageIndex) {
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        return favoriteContentService.listByFavoriteUuidPage(favorite.getUuid(), pageIndex * pageSize, pageSize);
    }

    /**
     * Gets the count by listing every item in the folder and taking the size of that list.
     */
    private int countContents() {
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        return favoriteContentService.listByFavoriteUuid(favorite.getUuid()).size();
    }

    private void initView() {
        mToolbar.setTitle(favorite.getTitle());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        //初始化adapter
        adapter = new FavoriteContentAdapter(this, new ArrayList<FavoriteContent>());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSwipeMenuListView.setLayoutManager(layoutManager);
        mSwipeMenuListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //创建Item
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu menu, int viewType) {
                // MOVE
                SwipeMenuItem moveItem = new SwipeMenuItem(FavoriteContentActivity.this);
                moveItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
                moveItem.setWidth(ScreenUtils.dp2px(90.0F));
                moveItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                moveItem.setText(FavoriteContentActivity.this.getString(R.string.favorite_content_move));
                moveItem.setTextSize(18);
                moveItem.setTextColor(Color.WHITE);
                menu.addMenuItem(moveItem);
                // DELETE
                SwipeMenuItem deleteItem = new SwipeMenuItem(FavoriteContentActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(ScreenUtils.dp2px(90.0F));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setText(FavoriteContentActivity.this.getString(R.string.favorite_content_delete));
                deleteItem.setTextSize(18);
                deleteItem.setTextColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        mSwipeMenuListView.setSwipeMenuCreator(creator);
        //菜单点击响应
        mSwipeMenuListView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menu, int position) {
                menu.closeMenu();
                // getPosition is the index of the tapped menu item inside the swipe menu. The
                // row's adapter position is position.
                int index = menu.getPosition();
                switch(index) {
                    case 0 : {
                        moveContent(position);
                        break;
                    }
                    case 1 : {
                        deleteContent(position);
                        break;
                    }
                }
            }
        });

        //列表项点击响应
        mSwipeMenuListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openContent(position);
            }
        });
        mSwipeMenuListView.setAdapter(adapter);

        // When the last row comes into view, fetches the next page while pageIndex is below the
        // page count. With totalCount 65 and pageSize 30, the bound is ceil(65 / 30) = 3. The page
        // index is advanced inside the background call, just before it loads.
        mSwipeMenuListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int totalItemCount = adapter.getItemCount();
                // The totalItemCount != 0 check keeps an empty list from counting as scrolled to
                // its end.
                if(layoutManager.findLastVisibleItemPosition() + 1 == totalItemCount && totalItemCount != 0) {
                    if(!isLoadingMore && pageIndex < Math.ceil((float)totalCount / pageSize)) {
                        isLoadingMore = true;
                        mProgressBarEnd.setVisibility(View.VISIBLE);
                        Observable.fromCallable(new Callable<List<FavoriteContent>>() {
                                    @Override
                                    public List<FavoriteContent> call() {
                                        pageIndex++;
                                        return loadPage(pageIndex);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<FavoriteContent>>() {
                                    @Override
                                    public void accept(List<FavoriteContent> favoriteContents) {
                                        adapter.getContents().addAll(favoriteContents);
                                        isLoadingMore = false;
                                        adapter.notifyDataSetChanged();
                                        mProgressBarEnd.setVisibility(View.GONE);
                                    }
                                });
                    }
                }
            }
        });

        //获取数据并展示
        loadContents();
    }

    /**
     * Reads totalCount and page pageIndex on an io thread. It then replaces the adapter's whole
     * list on the main thread, so any rows loaded earlier are dropped.
     */
    private void loadContents() {
        mProgressBarStart.setVisibility(View.VISIBLE);
        Observable.fromCallable(new Callable<List<FavoriteContent>>() {
                    @Override
                    public List<FavoriteContent> call() {
                        totalCount = countContents();
                        return loadPage(pageIndex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FavoriteContent>>() {
                    @Override
                    public void accept(List<FavoriteContent> favoriteContents) {
                        adapter.setContents(favoriteContents);
                        mProgressBarStart.setVisibility(View.GONE);
                    }
                });
    }

    private void openContent(int position) {
        FavoriteContent favoriteContent = adapter.getContents().get(position);
        BrowserActivity.startBrowser(this, favoriteContent.getUrl(), BrowserActivity.OPEN_TYPE_URL);
        // Clearing the flag makes onResume recount when the user returns from the browser.
        skipRecount = false;
    }

    private void deleteContent(int position) {
        FavoriteContent favoriteContent = adapter.getContents().get(position);
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        favoriteContentService.markDeleted(favoriteContent);
        // Keeps totalCount equal to the count the service will report next, so onResume does not
        // mistake this deletion for a move.
        totalCount--;
        adapter.getContents().remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the folder picker for the item and records the row position. The list itself changes
     * only in onResume, once the new count is known.
     */
    private void moveContent(int position) {
        FavoriteContent favoriteContent = adapter.getContents().get(position);
        if(null != favoriteContent) {
            FavoriteSelectActivity.start(this, favoriteContent, null);
            skipRecount = false;
            pendingMovePosition = position;
        }
    }

    /**
     * Builds a flat drawer tree with one node per active folder, keyed by the folder uuid. Tapping
     * a node reloads that folder by uuid, shows it and closes the drawer.
     */
    private void initFolderTree() {
        List<TreeNode<String>> nodes = new ArrayList<>();
        for (Favorite folder : new FavoriteService().listActive()) {
            nodes.add(new TreeNode<>(folder.getUuid(), folder.getTitle(), null));
        }
        TreeViewAdapter<String> treeAdapter = new TreeViewAdapter<>(nodes);
        treeAdapter.setIconVisible(true);
        treeAdapter.setListener(new TreeNodeListener<String>() {
            @Override
            public void onItemClick(TreeViewHolder<String> holder, TreeNode<String> node) {
                showFavorite(new FavoriteService().findByUuid(node.getId()));
                binding.drawerLayout.closeDrawer(Gravity.RIGHT);
            }

            @Override
            public void onToggle(TreeViewHolder<String> holder, TreeNode<String> node) {
            }

            @Override
            public void onLongClick(TreeViewHolder<String> holder, TreeNode<String> node) {
            }
        });
        binding.favoriteTreeRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.favoriteTreeRecycler.setAdapter(treeAdapter);
        mToolbar.inflateMenu(R.menu.toolbar_favorite_content);
        // Any item of the toolbar menu opens the folder drawer.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
                return true;
            }
        });
    }
}
