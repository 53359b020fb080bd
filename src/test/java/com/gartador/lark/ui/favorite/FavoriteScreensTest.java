/*
 * Exercises favorite folders through their screens: folders are saved through the edit screen,
 * listed and deleted in the folder grid, and a page is filed through the select screen and then
 * opened from the folder's content list. Each screen is started by its own start method and then
 * built from the intent its caller recorded, so every start is followed by one next call that
 * consumes that intent. Results are checked both on screen and through the storage services.
 */
package com.gartador.lark.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.lark.data.FavoriteContentService;
import com.gartador.lark.data.FavoriteService;
import com.gartador.lark.httpservice.BackendRule;
import com.gartador.lark.model.Favorite;
import com.gartador.lark.model.FavoriteContent;
import com.gartador.lark.ui.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The favorites screens, from their own starts. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteScreensTest {

    /**
     * A fully set up activity that start methods can be called on and whose started intents can be
     * read from its shadow.
     */
    private static FragmentActivity caller() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Taking the next started intent also removes it from the caller's queue; the intent is
     * checked to target the expected class and then used to build that activity.
     */
    private static <T extends Activity> T next(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> folderTitles() {
        List<String> titles = new ArrayList<>();
        for (Favorite favorite : new FavoriteService().listActive()) {
            titles.add(favorite.getTitle());
        }
        return titles;
    }

    /**
     * A null uuid opens the editor for a new folder, an existing uuid edits that folder; the save
     * button stores the typed title.
     */
    private static void saveFolder(Activity caller, String uuid, String title) {
        FavoriteEditActivity.start(caller, uuid);
        FavoriteEditActivity editor = next(caller, FavoriteEditActivity.class);
        editor.mEditText.setText(title);
        editor.mBtnSave.performClick();
    }

    @Test
    public void folderIsCreatedRenamedAndDeleted() throws Exception {
        Activity caller = caller();
        saveFolder(caller, null, "Reading");
        saveFolder(caller, null, "Reading"); // taken: refused
        assertEquals(Arrays.asList("Reading"), folderTitles());
        // The only active folder at this point is the one just saved.
        String uuid = new FavoriteService().listActive().get(0).getUuid();
        saveFolder(caller, uuid, "Cooking");
        assertEquals(Arrays.asList("Cooking"), folderTitles());

        // FavoriteActivity starts from a fragment, so a blank one is committed to a host first;
        // commitNow attaches it before start is called, and the intent ends up recorded on the
        // host.
        Fragment tab = new Fragment();
        FragmentActivity host = caller();
        host.getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        FavoriteActivity.start(tab);
        FavoriteActivity folders = next(host, FavoriteActivity.class);
        // The grid fills asynchronously, so the test waits until it shows the renamed folder
        // alone.
        BackendRule.await(() -> folders.mGridView.getAdapter().getCount() == 1
                && "Cooking".equals(((Favorite) folders.mGridView.getAdapter().getItem(0)).getTitle()));
        // confirmDelete is private, so it is reached by reflection with the grid position; it
        // shows a dialog whose OK button does the delete.
        Method delete = FavoriteActivity.class.getDeclaredMethod("confirmDelete", int.class);
        delete.setAccessible(true);
        delete.invoke(folders, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();
        // Both the grid and storage must be empty after the confirmed delete.
        assertEquals(0, folders.mGridView.getAdapter().getCount());
        assertEquals(0, folderTitles().size());
    }

    @Test
    public void pageSavedIntoAFolderIsListedThereAndOpens() throws Exception {
        Activity caller = caller();
        saveFolder(caller, null, "Reading");
        saveFolder(caller, null, "Work");
        // Index 1 is the second folder listed, expected to be Work in creation order.
        Favorite work = new FavoriteService().listActive().get(1);

        FavoriteContent page = new FavoriteContent(); // as the share menu builds it
        page.setTitle("A page");
        page.setUrl("https://pages.example/saved");
        FavoriteSelectActivity.start(caller, page, null);
        FavoriteSelectActivity select = next(caller, FavoriteSelectActivity.class);
        BackendRule.await(() -> select.mListView.getAdapter().getCount() == 2);
        // Position 1 in the select list picks that same second folder, and the page is stored
        // under it.
        select.mListView.performItemClick(null, 1, 1);
        List<FavoriteContent> saved = new FavoriteContentService().listByFavoriteUuid(work.getUuid());
        assertEquals(1, saved.size());
        assertEquals("https://pages.example/saved", saved.get(0).getUrl());

        FavoriteContentActivity.start(caller, work.getUuid());
        FavoriteContentActivity folder = next(caller, FavoriteContentActivity.class);
        RecyclerView list = folder.mSwipeMenuListView;
        BackendRule.await(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list makes it create view holders, without which the lookup
        // below finds none.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // the row inside the swipe-menu frame the list wraps it in
        ((View) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon).getParent()).performClick();
        Intent browser = shadowOf(folder).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://pages.example/saved", browser.getStringExtra("url"));
    }
}
