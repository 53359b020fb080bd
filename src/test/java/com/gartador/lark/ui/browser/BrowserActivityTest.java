/*
 * Drives BrowserActivity through TabManager's page stack and Robolectric's ShadowWebView, which
 * records the URL loaded, the reloads, the scripts run and the clients set. open builds the intent
 * exactly as callers do through startBrowser, and currentPage and currentWebView read whatever
 * page TabManager holds as current. TabManager, AppPreferences and the default EventBus outlive a
 * single test, so resetSettings restores the settings and drops sticky events before each test,
 * and some tests build on a page kept from an earlier browser. Callbacks such as onPageFinished
 * and the JavaScript interface are invoked by hand.
 */
package com.gartador.lark.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvovel.lark.R;
import com.gartador.core.utils.ScreenUtils;
import com.gartador.lark.browser.BrowserGestureListener;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.browser.WebPage;
import com.gartador.lark.browser.web.WebSettingsManager;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.SearchEngines;
import com.gartador.lark.common.model.CurrentPage;
import com.gartador.lark.data.FootprintService;
import com.gartador.lark.model.Footprint;
import com.gartador.lark.ui.browser.image.ImageViewActivity;
import com.gartador.lark.webkit.js.JsInterface;
import com.gartador.lark.widget.popupwindow.SettingMenuPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private static final String PAGE_1 = "http://lark.test/one.html";
    private static final String PAGE_2 = "http://lark.test/two.html";

    @Before
    public void resetSettings() {
        AppPreferences.setNightMode(false);
        AppPreferences.setLoadPicture(true);
        AppPreferences.setNoHistory(false);
        // Removes any sticky CurrentPage an earlier test may have posted when its browser closed.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Starts the browser with the intent BrowserActivity.startBrowser sends for its callers. */
    private BrowserActivity open(String text, int type) {
        // A plain activity serves as the caller, so its shadow records the start that startBrowser
        // makes.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserActivity.startBrowser(caller, text, type);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    private static WebPage currentPage() {
        return TabManager.getInstance().getCurrentPage();
    }

    private static WebView currentWebView() {
        // The page's container is the WebView whose shadow the tests inspect.
        return (WebView) currentPage().getContainer();
    }

    @Test
    public void aSecondFullScreenRequestIsReleasedAndLeavingFullScreenRestoresTheScreen() {
        BrowserActivity activity = open(PAGE_1, 1);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WebChromeClient chrome = shadowOf(currentWebView()).getWebChromeClient();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        // Counts the callback's releases; one callback serves both requests, so the count covers
        // both.
        final int[] released = {0};
        WebChromeClient.CustomViewCallback callback = () -> released[0]++;

        chrome.onShowCustomView(new View(activity), callback);
        chrome.onShowCustomView(new View(activity), callback); // the page asks again
        // The second request is released at once, while the first view stays shown.
        assertEquals(1, released[0]);
        chrome.onHideCustomView();
        // Hiding releases the first view, takes it out of the content view and puts back the
        // orientation requested before.
        assertEquals(2, released[0]);
        assertEquals(children, content.getChildCount());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void urlWithoutSchemeLoadsWithHttp() {
        open("lark.test/one.html", 1);
        assertEquals(PAGE_1, currentWebView().getUrl());
    }

    @Test
    public void viewIntentDataUrlLoads() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE_2))
                .setClass(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        assertEquals(PAGE_2, currentWebView().getUrl());
    }

    @Test
    public void wordsAreSearchedWithTheChosenEngine() {
        AppPreferences.setSearchEngine("bing");
        open("lark bird", 2);
        String engineUrl = SearchEngines.getInstance().getCurrentEngine().getUrl();
        assertTrue(engineUrl.contains("bing"));
        // The query is appended unchanged to the engine's URL, space included, e.g. the engine URL
        // followed by lark bird.
        assertEquals(engineUrl + "lark bird", currentWebView().getUrl());
    }

    @Test
    public void backAndForwardCrossThePageStack() {
        BrowserActivity activity = open(PAGE_1, 1);
        WebPage first = currentPage();
        // a link tapped in the page opens as a new page of the stack (LarkWebViewClient)
        TabManager.getInstance().addPage().loadUrl(PAGE_2);
        assertNotSame(first, currentPage());

        // Back leaves the second page of the stack, making the first page current again with its
        // URL.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertSame(first, currentPage());
        assertEquals(PAGE_1, currentWebView().getUrl());

        // Forward is possible once, back to the second page, then reports false at the end of the
        // stack.
        assertTrue(activity.goForwardIfPossible());
        assertEquals(PAGE_2, currentWebView().getUrl());
        assertFalse(activity.goForwardIfPossible());
    }

    @Test
    public void flingFromTheLeftEdgeGoesBackAndVerticalFlingHidesToolbar() {
        BrowserActivity activity = open(PAGE_1, 1);
        TabManager.getInstance().addPage().loadUrl(PAGE_2);
        BrowserGestureListener listener = new BrowserGestureListener(activity);
        long t = SystemClock.uptimeMillis();
        int width = ScreenUtils.getScreenWidth();
        // The fling starts 10 px from the left edge and covers half the screen width to the right,
        // with a horizontal speed of twice the width per second, e.g. 2160 for a 1080 px screen.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + width / 2f, 310, 0);
        // onFling reports the gesture as handled and goes back to the first page.
        assertTrue(listener.onFling(down, up, width * 2f, 0));
        assertEquals(PAGE_1, currentWebView().getUrl());

        MotionEvent swipeUp = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 100, 0);
        // From y 300 to 100 with a vertical speed of -3000, an upward swipe, which hides the web
        // toolbar.
        listener.onFling(down, swipeUp, 0, -3000);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_web_toolbar).getVisibility());
    }

    @Test
    public void doubleBackLeavesAndKeepsThePageForTheSearchTab() {
        BrowserActivity activity = open(PAGE_1, 1);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press leaves the activity open; only a second one finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());

        // On leaving, the page is posted as a sticky CurrentPage that the search tab's card reads
        // later.
        CurrentPage kept = EventBus.getDefault().getStickyEvent(CurrentPage.class);
        assertNotNull(kept);
        assertEquals(PAGE_1, kept.getUrl());
    }

    @Test
    public void typeThreeReturnsToTheKeptPage() {
        // Finishing the first browser leaves its page in TabManager, and type 3 must reuse that
        // same object.
        open(PAGE_1, 1).finish();
        WebPage kept = currentPage();
        open(PAGE_1, 3);
        assertSame(kept, currentPage());
        assertEquals(PAGE_1, currentWebView().getUrl());
    }

    @Test
    public void typeThreeWithoutAKeptPageOpensItsUrl() {
        // With no pages kept, type 3 falls back to loading its URL.
        TabManager.getInstance().removeAllPages();
        open(PAGE_2, 3);
        assertEquals(PAGE_2, currentWebView().getUrl());
    }

    @Test
    @Config(shadows = FindRecordingWebViewShadow.class)
    public void findBarFromTheSettingMenuDrivesThePage() {
        BrowserActivity activity = open(PAGE_1, 1);
        // item 3 of the setting menu (position 2): find in page
        SettingMenuPopupWindow.create(activity).onItemClick(null, null, 2, 0);
        // The find bar is shown through the main looper, so the looper is idled before the latest
        // popup is taken.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow findBar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = findBar.getContentView();
        FindRecordingWebViewShadow page = Shadow.extract(currentWebView());

        ((EditText) content.findViewById(R.id.txt_find_key)).setText("lark");
        // Typing in the find field already starts a search of the page for the text.
        assertEquals("lark", page.lastFind);
        content.findViewById(R.id.btn_find_down).performClick();
        // The down button asks for the next match going forward.
        assertEquals(Boolean.TRUE, page.lastFindForward);
    }

    @Test
    public void settingMenuLocksOrientationAndReloads() {
        BrowserActivity activity = open(PAGE_1, 1);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // position 0 is "lock" while the screen is free
        SettingMenuPopupWindow.create(activity).onItemClick(null, null, 0, 0);
        // Pressed while the screen is free, the item locks to portrait; a second press frees it
        // again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        SettingMenuPopupWindow.create(activity).onItemClick(null, null, 0, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        SettingMenuPopupWindow.create(activity).onItemClick(null, null, 1, 0);
        ShadowWebView shadow = Shadow.extract(currentWebView());
        // Position 1 reloads the page once.
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void finishedPageGetsTheNightStyleWhenNightModeIsOn() {
        AppPreferences.setNightMode(true);
        open(PAGE_1, 1);
        WebView webView = currentWebView();
        ShadowWebView shadow = Shadow.extract(webView);
        // The page-finished callback is invoked by hand; with night mode on, it runs a script that
        // names lark_night_mode.
        shadow.getWebViewClient().onPageFinished(webView, PAGE_1);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("lark_night_mode"));
    }

    @Test
    public void picturesFollowTheSettingAlsoOnThePagePreloadedAtStart() {
        // Preloading creates a page before the picture setting changes, so the browser must apply
        // the setting to that page when it opens.
        TabManager.preload(Robolectric.buildActivity(Activity.class).setup().get());
        AppPreferences.setLoadPicture(false);
        open(PAGE_1, 1);
        assertTrue(currentWebView().getSettings().getBlockNetworkImage());
    }

    @Test
    public void settingChangesApplyToTheKeptPage() {
        open(PAGE_1, 1);
        WebView webView = currentWebView();
        ShadowWebView shadow = Shadow.extract(webView);
        WebSettingsManager settings = WebSettingsManager.getInstance();

        AppPreferences.setLoadPicture(false);
        // Each apply call pushes a changed preference to the kept page's WebView.
        settings.applyLoadPicture();
        assertTrue(webView.getSettings().getBlockNetworkImage());

        AppPreferences.setNightMode(true);
        settings.applyNightMode();
        assertTrue(shadow.getLastEvaluatedJavascript().contains("lark_night_mode"));
        AppPreferences.setNightMode(false);
        settings.applyNightMode();
        // Turning night mode off reloads the page rather than running a script.
        assertEquals(1, shadow.getReloadInvocations());

        settings.clearCache();
        assertTrue(shadow.wasClearCacheCalled());
    }

    @Test
    public void finishedPageIsStoredAsFootprint() throws Exception {
        open(PAGE_1, 1);
        WebView webView = currentWebView();
        ShadowWebView shadow = Shadow.extract(webView);
        shadow.getWebViewClient().onPageFinished(webView, PAGE_1);

        // the footprint is written on an io thread
        long end = System.currentTimeMillis() + 5000;
        boolean stored = false;
        while (!stored && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Reads the first 20 of today's footprints.
            List<Footprint> today = new FootprintService().listToday(0, 20);
            for (Footprint footprint : today) {
                stored |= PAGE_1.equals(footprint.getUrl());
            }
        }
        assertTrue(stored);
    }

    @Test
    public void tappedImageOpensTheViewerOverThePageImages() {
        BrowserActivity activity = open(PAGE_1, 1);
        String[] images = {"file:///lark/a.png", "file:///lark/b.png", "file:///lark/c.png"};
        ShadowWebView shadow = Shadow.extract(currentWebView());
        JsInterface js = (JsInterface) shadow.getJavascriptInterface(JsInterface.JS_INTERFACE_NAME);
        // The page reports its three images, then the tap on the second one opens the viewer.
        js.getImages(images);
        js.showImage(images[1]);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        // The counter is one-based, so index 1 of 3 shows as 2/3.
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tv_img_num)).getText().toString());
    }
}
