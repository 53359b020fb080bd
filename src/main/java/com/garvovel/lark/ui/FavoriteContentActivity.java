package com.garvovel.lark.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.util.AppUtils;
import com.garvovel.core.util.DisplayUtils;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.listview.SwipeMenu;
import com.garvovel.core.widget.listview.SwipeMenuCreator;
import com.garvovel.core.widget.listview.SwipeMenuItem;
import com.garvovel.core.widget.listview.SwipeMenuListView;
import com.garvovel.lark.R;
import com.garvovel.lark.adapter.FavoriteContentAdapter;
import com.garvovel.lark.dao.FavoriteContentDao;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.common.model.FavoriteContentEvent;
import com.garvovel.lark.model.Favorite;
import com.garvovel.lark.model.FavoriteContent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *  收藏内容
 *
 */
public class FavoriteContentActivity extends BaseToolbarActivity {

    @Bind(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @Bind(R.id.smlv_favorate)
    protected SwipeMenuListView mSwipeMenuListView;
    @Bind(R.id.pb_loading_start)
    protected ProgressBar mProgressBarStart;
    @Bind(R.id.pb_loading_end)
    protected ProgressBar mProgressBarEnd;

    private FavoriteContentAdapter adapter;
    private Favorite favorite;
    private boolean shouldReload = true;
    private int pendingMovePosition = 0;
    private int pageIndex = 0;
    private int pageSize = 30;
    private int totalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_content);
        ButterKnife.bind(this);
        mToolbar.setBackVisible(true);
        EventBus.a().a(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!shouldReload) {
            mProgressBarEnd.setVisibility(View.VISIBLE);
            Observable.just(null)
                    .map(new Func1<Object, Integer>() {
                        @Override
                        public Integer call(Object o) {
                            return countContents();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer total) {
                            if(totalCount < total) {
                                if(adapter.getContents().size() == totalCount) {
                                    FavoriteContentDao favoriteContentDao = new FavoriteContentDao();
                                    String username = AppConfig.getUsername();
                                    List<FavoriteContent> contentList = favoriteContentDao.findPage(favorite.getUuid(), username, total - totalCount, totalCount);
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
        shouldReload = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().b(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onEvent(Favorite favorite) {
        if(null != favorite) {
            this.favorite = favorite;
            mToolbar.setTitle(this.favorite.getTitle());
            EventBus.a().e(favorite);
        }
    }

    private List<FavoriteContent> loadPage(int pageIndex) {
        FavoriteContentDao favoriteContentDao = new FavoriteContentDao();
        String username = AppConfig.getUsername();
        return favoriteContentDao.findPage(favorite.getUuid(), username, pageSize, pageIndex * pageSize);
    }

    private int countContents() {
        FavoriteContentDao favoriteContentDao = new FavoriteContentDao();
        String username = AppConfig.getUsername();
        return (int)favoriteContentDao.count(favorite.getUuid(), username);
    }

    private void initView() {
        mToolbar.setTitle(favorite.getTitle());
        //初始化adapter
        adapter = new FavoriteContentAdapter(this, new ArrayList<FavoriteContent>());
        mSwipeMenuListView.setAdapter(adapter);
        //创建Item
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // MOVE
                SwipeMenuItem moveItem = new SwipeMenuItem(FavoriteContentActivity.this);
                moveItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
                moveItem.setWidth(DisplayUtils.dpToPx(90.0F));
                moveItem.setId(0);
                moveItem.setTitle(FavoriteContentActivity.this.getString(R.string.favorite_content_move));
                moveItem.setTitleSize(18);
                moveItem.setTitleColor(0xffffffff);
                menu.addMenuItem(moveItem);
                // DELETE
                SwipeMenuItem deleteItem = new SwipeMenuItem(FavoriteContentActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(DisplayUtils.dpToPx(90.0F));
                deleteItem.setId(1);
                deleteItem.setTitle(FavoriteContentActivity.this.getString(R.string.favorite_content_delete));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(0xffffffff);
                menu.addMenuItem(deleteItem);
            }
        };
        mSwipeMenuListView.setMenuCreator(creator);
        //菜单点击响应
        mSwipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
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
        mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openContent(position);
            }
        });

        mSwipeMenuListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if(pageIndex < Math.ceil((float)totalCount / pageSize)) {
                        mProgressBarEnd.setVisibility(View.VISIBLE);
                        Observable.just(null)
                                .map(new Func1<Object, List<FavoriteContent>>() {
                                    @Override
                                    public List<FavoriteContent> call(Object o) {
                                        pageIndex++;
                                        return loadPage(pageIndex);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<FavoriteContent>>() {
                                    @Override
                                    public void call(List<FavoriteContent> favoriteContents) {
                                        adapter.getContents().addAll(favoriteContents);
                                        adapter.notifyDataSetChanged();
                                        mProgressBarEnd.setVisibility(View.GONE);
                                    }
                                });
                    }
                }
            }
        });

        //获取数据并展示
        mProgressBarStart.setVisibility(View.VISIBLE);
        Observable.just(null)
                .map(new Func1<Object, List<FavoriteContent>>() {
                    @Override
                    public List<FavoriteContent> call(Object o) {
                        totalCount = countContents();
                        return loadPage(pageIndex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<FavoriteContent>>() {
                    @Override
                    public void call(List<FavoriteContent> favoriteContents) {
                        adapter.setContents(favoriteContents);
                        mProgressBarStart.setVisibility(View.GONE);
                    }
                });
    }

    private void openContent(int position) {
        FavoriteContent favoriteContent = adapter.getContents().get(position);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", favoriteContent.getUrl());
        intent.putExtra("open_type", 1);
        startActivity(intent);
        Navigator.enterTransition(this, 2);
        shouldReload = false;
    }

    private void deleteContent(int position) {
        FavoriteContent favoriteContent = adapter.getContents().get(position);
        FavoriteContentDao favoriteContentDao = new FavoriteContentDao();
        favoriteContentDao.delete(favoriteContent);
        totalCount--;
        adapter.getContents().remove(position);
        adapter.notifyDataSetChanged();
    }

    private void moveContent(int position) {
        FavoriteContent favoriteContent = adapter.getContents().get(position);
        if(null != favoriteContent) {
            Intent intent = new Intent(this, FavoriteSelectActivity.class);
            EventBus.a().d(new FavoriteContentEvent(null, favoriteContent, AppUtils.snapshot(this)));
            startActivity(intent);
            Navigator.enterTransition(this, 2);
            shouldReload = false;
            pendingMovePosition = position;
        }
    }
}
