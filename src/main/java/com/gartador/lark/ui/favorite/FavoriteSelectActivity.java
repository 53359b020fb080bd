/*
 * Lets the user pick a folder for one page: a page not saved yet is filed there, and a saved page
 * is moved there. The static start method packs the page's uuid, title, url and icon into the
 * intent. onCreate reads these back, which decides between adding and moving, and then builds the
 * list. onResume fills the list with the active folders on a background thread. A tap on a folder
 * writes the change through FavoriteContentService, returns RESULT_FIRST_USER and closes the
 * screen, while the cancel button and toolbar back close it without saving.
 */
package com.gartador.lark.ui.favorite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.ResourceUrls;
import com.gartador.lark.data.FavoriteContentService;
import com.gartador.lark.data.FavoriteService;
import com.gartador.lark.model.Favorite;
import com.gartador.lark.model.FavoriteContent;
import com.gartador.lark.ui.BaseToolbarActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Select a favorite folder for a page: a new page (from the share menu) is added to it, a saved
 * one is moved there.
 */
public class FavoriteSelectActivity extends BaseToolbarActivity {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @BindView(R.id.lv_magazine)
    protected ListView mListView;

    @BindView(R.id.btn_cancel)
    protected Button mBtnCancel;
    
    /** A page not saved yet (null when a saved page is moved). */
    private FavoriteContent newContent;
    
    /**
     * The saved page found by the uuid extra; it is null for a page not yet saved, and then
     * newContent is set instead.
     */
    private FavoriteContent content;

    /**
     * Icon read from a parcelable extra; it may be null, and then a new page is saved without an
     * icon.
     */
    private Bitmap icon;

    /**
     * Created in setupList during onCreate, so it already exists when onResume hands it the loaded
     * folders.
     */
    private FavoriteSelectAdapter adapter;

    /**
     * Saves content (a page: title and url) into the folder picked here, with icon as its icon,
     * or moves it there when it is saved already.
     */
    public static void start(Activity activity, FavoriteContent content, Bitmap icon) {
        // Only the uuid decides between adding and moving: readIntent looks it up, and uses the
        // title and url only when no saved page has that uuid.
        Intent intent = new Intent(activity, FavoriteSelectActivity.class);
        intent.putExtra("uuid", content.getUuid());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("url", content.getUrl());
        intent.putExtra("icon", icon);
        activity.startActivity(intent);
        // Transition 2 is applied right after startActivity; the screen closes with transition 1
        // after a save or a move.
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_select);
        ButterKnife.bind(this);
        // readIntent must run before setupList, because setupList passes the saved page's current
        // folder uuid to the adapter, or null for a new page.
        readIntent(getIntent());
        setupList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // (re)load: a folder may have been added meanwhile
        Observable.fromCallable(new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() {
                // load all favorites from DB
                return loadFavorites();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Favorite>>() {
            // The query runs on the io scheduler and its result is delivered on the main thread,
            // which is the thread where the adapter is updated.
            @Override
            public void accept(List<Favorite> source) {
                // publish to adapter
                adapter.setFavorites(source);
            }
        });
    }

    /**
     * When an intent is given, this sets exactly one of content and newContent: a uuid that
     * findByUuid resolves means a move, and a null lookup builds a new page from the title and url
     * extras. With a null intent both stay null, and list taps then do nothing.
     */
    public void readIntent(Intent e) {
        if (e != null) {
            content = new FavoriteContentService().findByUuid(e.getStringExtra("uuid"));
            if (content == null) {
                newContent = new FavoriteContent();
                newContent.setTitle(e.getStringExtra("title"));
                newContent.setUrl(e.getStringExtra("url"));
            }
            icon = e.getParcelableExtra("icon");
        }
    }

    private List<Favorite> loadFavorites() {
        return new FavoriteService().listActive();
    }

    private void setupList() {
        adapter = new FavoriteSelectAdapter(
                this, new ArrayList<Favorite>(),
                content != null ? content.getFavoriteUuid() : null);
        // set up the list view
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // New page: any folder may be chosen, and the page is inserted with that folder's
                // uuid.
                if (newContent != null) {
                    Favorite favorite = (Favorite)parent.getItemAtPosition(position);
                    FavoriteContentService contentService = new FavoriteContentService();
                    if (icon != null) {
                        // stored like the launcher icons, which the favorite sync uploads
                        String iconName = StringUtils.generateUuid() + ".png";
                        FileUtils.saveBitmapAsPng(icon, FileUtils.getAppFilePath(iconName));
                        newContent.setIcon(ResourceUrls.appImageUrl(iconName));
                    }
                    newContent.setFavoriteUuid(favorite.getUuid());
                    newContent.setUpdateTime(new Date());
                    // save content
                    contentService.addContent(newContent);
                    // RESULT_FIRST_USER tells the caller that a page was saved or moved; cancel
                    // and back finish without setting a result.
                    setResult(Activity.RESULT_FIRST_USER);
                    PageTransitions.finishWithTransition(FavoriteSelectActivity.this, 1);
                } else if (content != null) {
                    Favorite favorite = (Favorite)parent.getItemAtPosition(position);
                    // Tapping the folder the page is already in does nothing and leaves the screen
                    // open; only a different folder leads to an edit.
                    if (!favorite.getUuid().equals(content.getFavoriteUuid())) {
                        FavoriteContentService contentService = new FavoriteContentService();
                        // change favorite for content
                        content.setFavoriteUuid(favorite.getUuid());
                        content.setUpdateTime(new Date());
                        contentService.editContent(content);
                        setResult(Activity.RESULT_FIRST_USER);
                        PageTransitions.finishWithTransition(FavoriteSelectActivity.this, 1);
                    }
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls plain finish, while toolbar back goes through finishActivity.
                finish();
            }
        });

        // customize tool bar
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.favorate_select_title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // a folder may be created here first
        mToolbar.inflateMenu(R.menu.toolbar_favorite);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The listener ignores which item was tapped, so any menu item opens
                // FavoriteEditActivity with no folder; the new folder appears when onResume
                // reloads the list on return.
                FavoriteEditActivity.start(FavoriteSelectActivity.this, null);
                return true;
            }
        });
    }

}
