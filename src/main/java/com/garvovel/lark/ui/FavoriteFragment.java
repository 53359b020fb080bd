package com.garvovel.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.widget.popupwindow.ConfirmPopupWindow;
import com.garvovel.core.widget.popupwindow.ToolbarPopupWindow;
import com.garvovel.lark.R;
import com.garvovel.lark.adapter.FavoriteAdapter;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.dao.FavoriteContentDao;
import com.garvovel.lark.dao.FavoriteDao;
import com.garvovel.lark.model.Favorite;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FavoriteFragment extends IconTabPageFragment {
    
    @Bind(R.id.tb_toolbar)
    protected Toolbar mToolbar;

    @Bind(R.id.gv_magazine)
    protected GridView mGridView;
    
    private FavoriteAdapter favoriteAdapter = null;
    
    private int pendingAction = 0;

    private boolean firstLoad = true;
    
    private String username = "";

    public FavoriteFragment() {
        // set the drawable resource id
        setIconResource(R.drawable.tab_bookmark_selector);
    }

    public static FavoriteFragment newInstance() {
        FavoriteFragment fragment = new FavoriteFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (firstLoad) {
                setupViews();
                firstLoad = false;
            } else {
                refreshOnVisible();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (pendingAction) {
            case 1: // refresh all favorites after add a favorite
                refreshAdapter();
                pendingAction = 0;
                break;
            case 2: // refresh current adapter after edit a favorite
                if (favoriteAdapter != null) {
                    favoriteAdapter.notifyDataSetChanged();
                    pendingAction = 0;
                }
                break;
        }
    }

    /**
     * Load all favorites for current user.
     * This method runs on a background thread.
     */
    private List<Favorite> loadFavorites() {
        username = AppConfig.getUsername();
        FavoriteDao favoriteDao = new FavoriteDao();
        List<Favorite> tmpList = favoriteDao.findByUsername(username);
        if (tmpList.size() == 0 && !AppConfig.isLoggedIn()) {
            // create a default favorite
            Favorite favorite = new Favorite();
            Date createAt = new Date();
            favorite.setTitle(getString(R.string.favorite_zz));
            favorite.setUpdateTime(createAt);
            favorite.setUsername(username);
            favorite.setUuid(UUID.randomUUID().toString().replace("-", ""));
            favorite.setId(favoriteDao.insert(favorite));
            favorite.setUsername(username);
            favorite.setUpdateTime(createAt);
            tmpList.add(favorite);
        }
        return tmpList;
    }
    
    /**
     * Create a placeholder list.
     * This list will occupy the grid view before the real one could be loaded.
     */
    private List<Favorite> createPlaceholderList() {
        List<Favorite> result = new ArrayList<>();
        Favorite favorite = new Favorite();
        Date createAt = new Date();
        favorite.setId(new Long(0L));
        favorite.setTitle(getString(R.string.favorite_zz));
        favorite.setUpdateTime(createAt);
        favorite.setUsername("");
        favorite.setUuid("temp");
        result.add(favorite);
        return result;
    }

    private void setupViews() {
        // toolbar
        mToolbar.setTitle(R.string.shou_cang);
        View view = mToolbar.getChildAt(0);
        if (view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER);
        }

        // grid view
        favoriteAdapter = new FavoriteAdapter(getActivity(), createPlaceholderList());
        mGridView.setAdapter(favoriteAdapter);     
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Favorite favorite = (Favorite)parent.getItemAtPosition(position);
                if (favorite != null) {
                    Activity activity = getActivity();
                    Intent intent = new Intent(activity, FavoriteContentActivity.class);
                    EventBus.getDefault().postSticky(favorite);
                    activity.startActivity(intent);
                    Navigator.open(activity, 2);
                }
            }
        });
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                showItemMenu(parent, position);
                return true;
            }
        });

        // adapter
        refreshAdapter();
    }

    private void refreshOnVisible() {
        if (AppConfig.isLoggedIn()) {
            final Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!AppConfig.isLoggedIn()) {
                        refreshAdapter();
                        handler.removeCallbacks(this);
                    } else {
                        // check again after 2 seconds
                        handler.postDelayed(this, 2000L);
                    }
                }
            };
            // start checking after 2 seconds
            handler.postDelayed(runnable, 2000L);
        } else {
            String loginName = AppConfig.getUsername();
            if (!username.equals(loginName)) {
                // if the name has been changed, refresh
                refreshAdapter();
                username = loginName;
            }
        }
    }

    private void refreshAdapter() {
        if (favoriteAdapter != null) {
            Observable.just(null).map(new Func1<Object, List<Favorite>>() {
                @Override
                public List<Favorite> call(Object o) {
                    // load all favorite from db
                    return loadFavorites();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Favorite>>() {
                @Override
                public void call(List<Favorite> list) {
                    // update source
                    favoriteAdapter.setFavorites(list);
                }
            });
        }
    }
    
    private void showItemMenu(final View anchor, final int position) {
        List<ToolbarPopupWindow.Item> items = new ArrayList<>();
        items.add(new ToolbarPopupWindow.Item(1, "edit", getString(R.string.favorite_edit), 0));
        items.add(new ToolbarPopupWindow.Item(2, "add", getString(R.string.favorite_add), 0));
        items.add(new ToolbarPopupWindow.Item(3, "delete", getString(R.string.favorite_delete), 0));
        ToolbarPopupWindow pw = ToolbarPopupWindow.create(getActivity());
        pw.setFilter(new ToolbarPopupWindow.ItemFilter() {
            @Override
            public boolean accept(String id) {
                boolean result = true;
                switch (id) {
                    case "edit":
                        Favorite current = (Favorite) favoriteAdapter.getFavorites().get(position);
                        openEditor(current);
                        pendingAction = 2;
                        break;
                    case "add":
                        openEditor(null);
                        pendingAction = 1;
                        break;
                    case "delete":
                        ConfirmPopupWindow
                                .create(getActivity())
                                .setCallback(new ConfirmPopupWindow.OkCondition() {
                                    @Override
                                    public boolean check() {
                                        // delete favorite and it's contents
                                        FavoriteDao favoriteDao = new FavoriteDao();
                                        FavoriteContentDao contentDao = new FavoriteContentDao();
                                        Favorite favorite = (Favorite) favoriteAdapter.getFavorites().get(position);
                                        contentDao.removeAll(contentDao.findByFavorite(favorite.getUuid(), AppConfig.getUsername()));
                                        favoriteDao.delete(favorite);
                                        // delete it in current adapter
                                        favoriteAdapter.getFavorites().remove(position);
                                        favoriteAdapter.notifyDataSetChanged();
                                        return true;
                                    }
                                })
                                .showWithMessage(anchor, getString(R.string.favorite_hint));
                        result = false;
                        break;
                }
                return result;
            }
        }).showItems(anchor, items);
    }
    
    private void openEditor(Favorite favorite) {
        Activity activity = getActivity();
        Intent intent = new Intent(activity, FavoriteEditActivity.class);
        if (favorite != null) {
            EventBus.getDefault().postSticky(favorite);
        }
        activity.startActivity(intent);
        Navigator.open(activity, 2);
    }

}
