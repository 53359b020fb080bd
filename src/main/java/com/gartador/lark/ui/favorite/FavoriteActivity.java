/*
 * setupViews first gives the grid a one-item placeholder adapter. refreshAdapter then loads the
 * current user's active folders on an RxJava io thread and hands them to the adapter on the main
 * thread. Add and edit open FavoriteEditActivity and set pendingAction, so the next onResume
 * reloads the list after returning. Delete marks the folder through FavoriteService and removes it
 * from the adapter's list in place. When no folders exist and nobody is logged in, loadFavorites
 * inserts a default folder, so a guest sees at least one.
 */
package com.gartador.lark.ui.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.ActionSheetDialog;
import com.gartador.core.widget.AlertDialogBuilder;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.FavoriteService;
import com.gartador.lark.model.Favorite;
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
 * The favorite folders, as a grid or a list (the display_favorate_as_list preference); a tap
 * opens a folder, a long press edits, adds or deletes one.
 */
public class FavoriteActivity extends BaseToolbarActivity {
    
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @BindView(R.id.gv_magazine)
    protected GridView mGridView;
    
    /**
     * Created in setupViews before the first load; refreshAdapter does nothing while it is null.
     */
    private FavoriteAdapter favoriteAdapter = null;
    
    /**
     * 0 means nothing pending, 1 follows an add and 2 follows an edit; onResume reads it and
     * resets it to 0.
     */
    private int pendingAction = 0;

    /**
     * Reassigned by loadFavorites on the io thread on every load.
     */
    private String username = "";

    public static void start(Fragment fragment) {
        Activity activity = fragment.getActivity();
        activity.startActivity(new Intent(activity, FavoriteActivity.class));
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // Binding must come after setContentView so the @BindView fields point at inflated views;
        // setupViews uses them straight away.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both cases reload the whole list. On the first onResume after onCreate the value is 0,
        // so only setupViews's load runs.
        switch (pendingAction) {
            case 1: // refresh all favorites after add a favorite
                refreshAdapter();
                pendingAction = 0;
                break;
            case 2: // reload the favorites after editing one (the editor saved its own copy)
                refreshAdapter();
                pendingAction = 0;
                break;
        }
    }

    /**
     * Load all favorites for current user.
     * This method runs on a background thread.
     */
    private List<Favorite> loadFavorites() {
        username = UserSession.getCurrentUsername();
        FavoriteService favoriteService = new FavoriteService();
        List<Favorite> tmpList = favoriteService.listActive();
        // Example: a guest with no active folders gets one folder titled favorite_zz, stored with
        // a fresh uuid and the current username.
        if (tmpList.size() == 0 && !UserSession.isLoggedIn()) {
            // create a default favorite
            Favorite favorite = new Favorite();
            Date createAt = new Date();
            favorite.setTitle(getString(R.string.favorite_zz));
            favorite.setUpdateTime(createAt);
            favorite.setUsername(username);
            favorite.setUuid(StringUtils.generateUuid());
            favoriteService.insert(favorite);
            favorite.setUsername(username);
            favorite.setUpdateTime(createAt);
            // The new folder is appended to the returned list, so it shows without a second query.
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
        favorite.setTitle(getString(R.string.favorite_zz));
        favorite.setUpdateTime(createAt);
        favorite.setUsername("");
        // Its "temp" uuid is never stored; the list loaded by refreshAdapter replaces this entry.
        favorite.setUuid("temp");
        result.add(favorite);
        return result;
    }

    private void setupViews() {
        // toolbar
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.shou_cang);
        // Only when the toolbar's first child is a TextView is its text centred; otherwise the
        // title keeps its default gravity.
        View view = mToolbar.getChildAt(0);
        if (view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER);
        }
        mToolbar.inflateMenu(R.menu.toolbar_favorite);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.favorite_add) {
                    openEditor(null);
                    // Set right after launching the editor and read when this screen resumes on
                    // return.
                    pendingAction = 1;
                }
                return true;
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // grid view
        favoriteAdapter = new FavoriteAdapter(this, createPlaceholderList());
        // Reads the saved layout choice; showAsList also writes it back and attaches the adapter.
        showAsList(AppPreferences.displayFavoriteAsList());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Favorite favorite = (Favorite)parent.getItemAtPosition(position);
                if (favorite != null) {
                    FavoriteContentActivity.start(FavoriteActivity.this, favorite.getUuid());
                }
            }
        });
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                showItemMenu(parent, position);
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });

        // adapter
        refreshAdapter();
    }

    private void refreshAdapter() {
        if (favoriteAdapter != null) {
            // The query runs on the io thread and the result is delivered on the main thread, so
            // setFavorites touches the views only on the UI thread.
            Observable.fromCallable(new Callable<List<Favorite>>() {
                @Override
                public List<Favorite> call() {
                    // load all favorite from db
                    return loadFavorites();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Favorite>>() {
                @Override
                public void accept(List<Favorite> list) {
                    // update source
                    favoriteAdapter.setFavorites(list);
                }
            });
        }
    }

    private void showAsList(boolean asList) {
        // Persists the choice, switches the adapter's row style and sets one column for a list or
        // the resource's column count for a grid. Setting the adapter again makes the grid rebuild
        // its views.
        AppPreferences.displayFavoriteAsList(asList);
        favoriteAdapter.setShowAsList(asList);
        mGridView.setNumColumns(asList ? 1 : getResources().getInteger(R.integer.favorite_grid_columns));
        mGridView.setAdapter(favoriteAdapter);
    }
    
    private void showItemMenu(final View anchor, final int position) {
        // The sheet ids 1, 2 and 3 are matched in onClick below, as edit, add and delete.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.favorite_edit), ActionSheetDialog.SheetItemColor.Blue, 1)
                .addSheetItem(getString(R.string.favorite_add), ActionSheetDialog.SheetItemColor.Blue, 2)
                .addSheetItem(getString(R.string.favorite_delete), ActionSheetDialog.SheetItemColor.Red, 3)
                .setOnSheetItemClickListener(new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    case 1:
                        // The long-pressed position indexes the adapter's current list at the
                        // moment the sheet item is tapped.
                        Favorite current = favoriteAdapter.getFavorites().get(position);
                        openEditor(current);
                        pendingAction = 2;
                        break;
                    case 2:
                        openEditor(null);
                        pendingAction = 1;
                        break;
                    case 3:
                        confirmDelete(position);
                        break;
                }
            }
        }).show();
    }

    private void confirmDelete(final int position) {
        new AlertDialogBuilder(FavoriteActivity.this).create()
                .setMessage(R.string.favorite_hint)
                .setDefaultCancelButton(null)
                .setDefaultOkButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // delete favorite and it's contents
                        FavoriteService favoriteService = new FavoriteService();
                        Favorite favorite = favoriteAdapter.getFavorites().get(position);
                        // The record goes through FavoriteService.markDeleted. The adapter's list
                        // is then edited directly, without reloading from the database.
                        favoriteService.markDeleted(favorite);
                        // delete it in current adapter
                        favoriteAdapter.getFavorites().remove(position);
                        // Redraws the grid without the removed folder.
                        favoriteAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }
    
    private void openEditor(Favorite favorite) {
        // Passes null when adding a folder and the folder's uuid when editing one.
        FavoriteEditActivity.start(this, favorite == null ? null : favorite.getUuid());
    }

}
