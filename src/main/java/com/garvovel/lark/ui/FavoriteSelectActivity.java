package com.garvovel.lark.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.net.IconFetcher;
import com.garvovel.core.util.AppUtils;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.garvovel.lark.adapter.FavoriteSelectAdapter;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.common.model.FavoriteContentEvent;
import com.garvovel.lark.dao.FavoriteContentDao;
import com.garvovel.lark.dao.FavoriteDao;
import com.garvovel.lark.model.Favorite;
import com.garvovel.lark.model.FavoriteContent;
import com.garvovel.lark.model.Footprint;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Select a favorite for current footprint event.
 */
public class FavoriteSelectActivity extends BaseToolbarActivity {

    @Bind(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @Bind(R.id.lv_magazine)
    protected ListView mListView;

    @Bind(R.id.btn_cancel)
    protected Button mBtnCancel;
    
    private Footprint footprint;
    
    private FavoriteContent content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_select);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onEvent(FavoriteContentEvent e) {
        if (e != null) {
            footprint = e.getFootprint();
            content = e.getContent();
            AppUtils.bindEvent(this, e.getIconUrl());
            EventBus.getDefault().removeStickyEvent(e);
        }
    }

    private List<Favorite> loadFavorites() {
        return new FavoriteDao().findByUsername(AppConfig.getUsername());
    }

    private void setupList() {
        final FavoriteSelectAdapter adapter = new FavoriteSelectAdapter(
                this, new ArrayList<Favorite>(),
                content != null ? content.getFavoriteUuid() : null);
        // set up the list view
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (footprint != null) {
                    Favorite favorite = (Favorite)parent.getItemAtPosition(position);
                    FavoriteContentDao dao = new FavoriteContentDao();
                    FavoriteContent content = new FavoriteContent();
                    content.setTitle(footprint.getTitle());
                    content.setUrl(footprint.getUrl());
                    content.setIcon(IconFetcher.fetchIcon(footprint.getUrl()));
                    content.setFavoriteUuid(favorite.getUuid());
                    content.setUpdateTime(new Date());
                    content.setUsername(AppConfig.getUsername());
                    content.setUuid(UUID.randomUUID().toString().replace("-", ""));
                    // save content
                    dao.save(content, footprint.getIcon());
                    Navigator.returnTo(FavoriteSelectActivity.this, Activity.RESULT_FIRST_USER);
                } else if (content != null) {
                    Favorite favorite = (Favorite)parent.getItemAtPosition(position);
                    if (!favorite.getUuid().equals(content.getFavoriteUuid())) {
                        FavoriteContentDao dao = new FavoriteContentDao();
                        // change favorite for content
                        content.setFavoriteUuid(favorite.getUuid());
                        content.setUpdateTime(new Date());
                        dao.update(content);
                        Navigator.returnTo(FavoriteSelectActivity.this, Activity.RESULT_FIRST_USER);
                    }
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // customize tool bar
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.favorate_select_title);

        // publish all source items to adapter
        Observable.just(null).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                // load all favorites from DB
                List<Favorite> source = loadFavorites();
                // publish to adapter
                adapter.setFavorites(source);
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

}
