/*
 * Drives a page's text selection menu under Robolectric: each test opens a browser on one page,
 * builds the selection callback on that page's web view and creates the menu, then picks an item
 * and feeds back the selected text as the page script's result. The web view's shadow records the
 * last script, its value callback and the last find request, so tests answer the script by hand.
 * They then check the clipboard, the find, the shown message or whether the action mode was
 * finished.
 */
package com.gartador.lark.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.garvovel.lark.R;
import com.gartador.core.widget.ClipboardHelper;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.browser.TextSelectionCallback;
import com.gartador.lark.browser.web.LarkWebView;
import com.gartador.lark.httpservice.BackendRule;
import com.gartador.lark.ui.LoginActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** The text selection menu of a page: its items run the page scripts on the selected text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FindRecordingWebViewShadow.class)
public class TextSelectionTest {
    @Rule
    public BackendRule backend = new BackendRule(); // answers the dictionary's Xinhua lookup
    private BrowserActivity browser;
    private LarkWebView webView;
    private TextSelectionCallback callback;
    private Menu menu;
    /**
     * JUnit builds a new test instance per test, so this mode starts with finished false in each
     * test.
     */
    private final SelectionMode mode = new SelectionMode();

    /** The action mode the selection menu lives in; records that it was closed. */
    private static class SelectionMode extends ActionMode {
        /**
         * Set only by finish, so a test can tell whether an item closed the menu.
         */
        boolean finished;

        @Override public void setTitle(CharSequence title) { }
        @Override public void setTitle(int resId) { }
        @Override public void setSubtitle(CharSequence subtitle) { }
        @Override public void setSubtitle(int resId) { }
        @Override public void setCustomView(View view) { }
        @Override public void invalidate() { }
        @Override public void finish() { finished = true; }
        @Override public Menu getMenu() { return null; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    }

    @Before
    public void selectInAPage() {
        // The browser is started from a plain activity so its launch intent can be taken from that
        // activity's shadow and used to build the browser.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserActivity.startBrowser(caller, "http://lark.test/one.html", 1);
        browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        // The current page's container is the web view the callback drives and whose shadow
        // records scripts.
        webView = (LarkWebView) TabManager.getInstance().getCurrentPage().getContainer();
        callback = new TextSelectionCallback(null, webView, browser);
        menu = new MenuBuilder(browser);
        // Creating the action mode fills menu with the items that pick looks up by id; a false
        // return would mean the menu is not shown.
        assertTrue(callback.onCreateActionMode(mode, menu));
    }

    /** Picks the item and answers the page's selected-text script with the word. */
    private void pick(int itemId, String selected) {
        // Clicking the item makes the callback evaluate a script on the web view; the shadow keeps
        // that script's value callback instead of running it.
        callback.onActionItemClicked(mode, menu.findItem(itemId));
        FindRecordingWebViewShadow page = Shadow.extract(webView);
        // The value is wrapped in double quotes as a script string result comes back, so heron
        // arrives as "\"heron\"" and the callback has to decode it.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + selected + "\"");
    }

    @Test
    public void copyPutsTheSelectionOnTheClipboard() {
        pick(R.id.action_copy, "heron");
        assertEquals("heron", ClipboardHelper.getInstance().getClipboardText());
        assertTrue(mode.finished);
    }

    @Test
    public void copyKeepsQuotesAndLineBreaksAndAnEmptySelectionCopiesNothing() {
        // The Java literal yields the escaped form say \"heron\"\nnow, which the callback must
        // turn into real quotes and a line break.
        pick(R.id.action_copy, "say \\\"heron\\\"\\nnow");
        assertEquals("say \"heron\"\nnow", ClipboardHelper.getInstance().getClipboardText());
        // An empty selection arrives as two quotes only, and the clipboard still holds the earlier
        // text afterwards.
        pick(R.id.action_copy, "");
        assertEquals("say \"heron\"\nnow", ClipboardHelper.getInstance().getClipboardText());
    }

    @Test
    public void searchFindsTheSelectionInThePage() {
        pick(R.id.action_search, "heron");
        FindRecordingWebViewShadow page = Shadow.extract(webView);
        assertEquals("heron", page.lastFind);
    }

    @Test
    public void dictionaryLooksTheSelectionUp() {
        FindRecordingWebViewShadow page = Shadow.extract(webView);
        // The web view is made to report a hit test result of unknown type with no extra before
        // the dictionary item runs.
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        pick(R.id.action_dict, "zyxwv");
        // the word list has no such word: the translation lookup says so
        assertTrue(LoginActivityTest.messages(browser).toString().contains("no translation found"));
        assertTrue(mode.finished);
    }

    @Test
    public void selectAllKeepsTheMenuOpen() {
        // Select all is clicked directly rather than through pick, since no selected text is fed
        // back; the script it ran is checked instead.
        callback.onActionItemClicked(mode, menu.findItem(R.id.action_select_all));
        assertFalse(mode.finished);
        FindRecordingWebViewShadow page = Shadow.extract(webView);
        assertTrue(page.getLastEvaluatedJavascript().contains("selectAll"));
    }
}
