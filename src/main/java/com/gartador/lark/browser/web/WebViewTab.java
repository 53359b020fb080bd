/*
 * Wraps one LarkWebView as a browser tab behind the WebPage interface, passing navigation,
 * find-in-page, lifecycle and settings calls straight to the view. The active flag follows the
 * pause/resume cycle so callers can ask isActive, and cachedColor keeps the last computed top
 * color between getTopColor calls. Screenshots feed the snapshot, thumbnail, top-color and
 * current-page paths, and getTopColor and saveAsCurrentPage both recycle the bitmap they fetch
 * once they are done with it. After destroy, no method here brings the view back.
 */
package com.gartador.lark.browser.web;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.gartador.core.MyApplication;
import com.gartador.core.utils.BitmapUtils;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.lark.browser.WebPage;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.model.CurrentPage;
import com.gartador.lark.webkit.js.JsInjector;

public class WebViewTab implements WebPage {

    /**
     * The single web view this tab owns; it is also the container that getContainer returns.
     */
    private LarkWebView webView;
    private boolean active;
    /**
     * Last top color found by getTopColor; -1 means none has been found yet and forces a new
     * screenshot on the next call.
     */
    private int cachedColor = -1;

    public WebViewTab(Activity activity) {
        // The activity is wrapped in a MutableContextWrapper, whose base context can be swapped
        // later without rebuilding the view.
        MutableContextWrapper context = new MutableContextWrapper(activity);
        webView = new LarkWebView(context);

        // A new tab starts active, the same state that resume leaves it in.
        active = true;
    }

    @Override
    public ViewGroup getContainer() {
        return webView;
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void pause() {
        // The flag is cleared before the view is paused, so isActive reports false from this point
        // on.
        active = false;

        webView.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not just this one; resume undoes it with resumeTimers.
        webView.pauseTimers();
    }

    @Override
    public void destroy() {
        // The view is hidden and emptied of child views before destroy; a destroyed WebView must
        // not be used again.
        webView.setVisibility(View.GONE);

        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void attachActivity(Activity activity) {
        webView.setActivity(activity);
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void findNext(boolean forward) {
        webView.findNext(forward);
    }

    @Override
    public void attachContainer(ViewGroup container) {
        // A view can have only one parent, so it is first detached from any earlier container; the
        // cast assumes that parent is a FrameLayout.
        ViewParent viewParent = webView.getParent();
        if (viewParent != null) {
            ((FrameLayout) viewParent).removeView(webView);
        }
        container.addView(webView);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void resume() {
        active = true;

        // Timers resume before onResume, the reverse of the order pause uses, and focus is
        // requested so the page takes key input again.
        webView.resumeTimers();
        webView.onResume();
        webView.requestFocus();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public Bitmap getSnapshot() {
        return webView.getScreenshot();
    }

    @Override
    public Bitmap getFavicon() {
        return webView.getFavicon();
    }

    @Override
    public Bitmap getDefaultIcon() {
        // Draws the app's launcher icon into a square ARGB bitmap whose side is the icon's larger
        // intrinsic dimension; an icon with no intrinsic size (reported as -1) still gives a 1x1
        // bitmap because of the Math.max floor.
        Context context = webView.getContext();
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        int size = Math.max(1, Math.max(icon.getIntrinsicWidth(), icon.getIntrinsicHeight()));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public Bitmap getThumbnail() {
        return webView.getScreenshot();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void saveAsCurrentPage() {
        // The screenshot is taken before the CurrentPage is built, and the old cover is removed
        // whether or not a new screenshot exists.
        Bitmap screenshot = webView.getScreenshot();

        CurrentPage currentPage = new CurrentPage(getUrl(), getTitle());
        currentPage.deleteOldCover();

        if (screenshot != null) {
            currentPage.saveCover(screenshot);

            // The bitmap is recycled once saveCover has used it; the isRecycled check avoids
            // recycling it twice.
            if (!screenshot.isRecycled()) {
                screenshot.recycle();
            }
        }
        // Posted even when no screenshot was available, so listeners still get the URL and title.
        currentPage.postSticky();
    }

    @Override
    public void findAllAsync(String text) {
        webView.findAllAsync(text);
    }

    @Override
    public void setBlockNetworkImage(boolean block) {
        webView.getSettings().setBlockNetworkImage(block);
    }

    @Override
    public void goForward() {
        webView.goForward();
    }

    @Override
    public void startAnimation(Animation animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setAnimation(animation);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public void clearCacheAndHistory() {
        webView.clearCache(true);
        webView.clearHistory();
    }

    @Override
    public int getTopColor(boolean fresh) {
        // A cached color is reused unless the caller asks for a fresh one; with fresh true, or
        // before any color is found, a new screenshot is sampled. If no screenshot is available,
        // the previous value, possibly -1, is returned.
        if (cachedColor == -1 || fresh) {
            Bitmap screenshot = webView.getScreenshot();

            if (screenshot != null) {

                // 取截图顶部 20 像素高的一条来计算颜色
                int right = screenshot.getWidth();
                // Example: on a 1080-pixel-wide screenshot this strip is 1080x20, starting at the
                // top-left corner.
                Bitmap topStrip = Bitmap.createBitmap(screenshot, 0, 0, right, 20);

                // Up to ten tries are made; the first result other than -1 is cached and ends the
                // loop, and if every try gives -1 the old cached value stays.
                for (int i = 0; i < 10; i++) {
                    int color = BitmapUtils.getMainColor(topStrip);

                    if (color != -1) {
                        cachedColor = color;
                        break;
                    }
                }

                // Both bitmaps are released once the color is taken; only the int result survives.
                topStrip.recycle();
                screenshot.recycle();
            }
        }

        return cachedColor;
    }

    @Override
    public void applyThemeAndScripts() {
        // The view's background is set to the current theme's colorBackground, so blank areas
        // match the app theme before page content paints.
        int bgColor = ResourceHelper.getInstance()
                .getThemeColor(android.R.attr.colorBackground, MyApplication.getInstance().getTheme());
        webView.setBackgroundColor(bgColor);

        // The image script is injected on every call; the night-mode script is injected only when
        // the stored night-mode preference is on, which is read fresh each time.
        JsInjector.loadImageScript(webView);
        if (AppPreferences.isNightMode()) {
            JsInjector.applyNightMode(webView);
        }
    }
}
