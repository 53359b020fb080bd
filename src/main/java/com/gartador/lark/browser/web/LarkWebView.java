/*
 * A WebView that wires up its own clients, download listener, JavaScript interface and custom-view
 * manager, and serves the browser as its WebViewHost. It is built on a MutableContextWrapper whose
 * base must be an Activity; setActivity later swaps that base so dialogs and menus attach to
 * another activity. It also runs scripts with results on all API levels and records each touch
 * point for hit tests. It captures screenshots, animates back and forward, and sends
 * text-selection action modes through browser callbacks.
 */
package com.gartador.lark.browser.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.garvovel.lark.R;
import com.gartador.core.utils.BitmapUtils;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.ScreenUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.browser.CustomViewManager;
import com.gartador.lark.browser.WebActionModeCallback;
import com.gartador.lark.browser.WebDownloadListener;
import com.gartador.lark.browser.TextSelectionCallback;
import com.gartador.lark.browser.WebViewHost;
import com.gartador.lark.webkit.js.JsInterface;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/***
 * 通过WebViewClient和WebChromeClient来接管WebView的渲染和事务
 */
@SuppressLint({"ViewConstructor", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class LarkWebView extends WebView implements WebViewHost {

    // 所持Activity上下文方便调用Activity的方法
    private Activity activity;

    private WebDownloadListener downloadListener;
    private BrowserChromeClient chromeClient;
    private LarkWebViewClient webViewClient;
    private CustomViewManager customViewManager;

    // Holds pending script callbacks keyed by generated event id, used only below KitKat, where
    // loadUrl cannot return a value. Each entry is removed when its result is delivered.
    private HashMap<String, ValueCallback<String>> valueCallbacks = new HashMap<>();

    // 点击事件的坐标信息
    private com.gartador.lark.browser.HitTestResult hitTestInfo = new com.gartador.lark.browser.HitTestResult(0, 0);

    private String[] imageUrls;

    public LarkWebView(MutableContextWrapper context) {
        super(context);
        init(context);
    }


    /***
     * 初始化WebView
     * @param context 上下文
     */
    private void init(MutableContextWrapper context) {
        // The base context, not the wrapper, supplies the theme and the application flags. It is
        // also cast to Activity below, so a base that is not an Activity throws
        // ClassCastException.
        Context base = context.getBaseContext();
        // Js接口
        addJavascriptInterface(new JsInterface(this), JsInterface.JS_INTERFACE_NAME);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        // 初始化网页设置
        WebSettingsManager.getInstance().attach(this);
        // 调试版本中启用WebView的调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (base.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);
        // 根据主题决定背景色
        setBackgroundColor(ResourceHelper.getInstance().getThemeColor(android.R.attr.colorForeground
                , base.getTheme()));
        chromeClient = new BrowserChromeClient(this);
        setWebChromeClient(chromeClient);
        webViewClient = new LarkWebViewClient();
        setWebViewClient(webViewClient);
        // 长按触发菜单
        setLongClickable(true);
        setClickable(true);
        // The activity obtained here is also handed to the download listener; setActivity later
        // replaces both.
        activity = (Activity) base;
        downloadListener = new WebDownloadListener(activity);
        setDownloadListener(downloadListener);
        customViewManager = new CustomViewManager(this);
    }

    /***
     * 获取当前WebView的截图
     * 通过draw(Canvas canvas)来绘画
     * @return 长截图
     */
    private Bitmap getLongScreenshot() {
        // 用宽度和高度来创建位图
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        // 用得到的位图创建画布
        Canvas canvas = new Canvas(bitmap);
        // 测量和布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The view is re-measured at exactly its current size and laid out at its current
            // position. The bitmap therefore holds only what fits in the view's width and height.
            measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            layout((int) getX(), (int) getY(), (int) getX() + getMeasuredWidth(), (int) getY() + getMeasuredHeight());
        } else {
            // Before Honeycomb, getX and getY do not exist, so the view is measured without
            // constraints and laid out from the origin.
            measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        // 绘画
        draw(canvas);
        return bitmap;
    }

    /***
     * 执行js
     * @param code js代码
     * @param callback JavaScript回调
     */
    @Override
    public void evaluateJs(String code, ValueCallback<String> callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, evaluateJavascript hands the result straight to the callback.
            this.evaluateJavascript("javascript:" + code, callback);
        } else {
            if (callback == null) {
                // With no callback, the script runs as a javascript: URL and nothing is recorded.
                this.loadUrl("javascript:" + code);
                return;
            }
            String eventId = StringUtils.generateId();
            valueCallbacks.put(eventId, callback);
            // Wraps the code so the page passes the event id and its value to the interface's
            // onJsCallback. For the code "1+1", the page sets result to 2 and calls onJsCallback
            // with the id and 2.
            String template = "(function(){var eventId = '%s'; var result = %s;" + "%s" +
                    ".onJsCallback(eventId,result); })()";
            this.loadUrl("javascript:" + String.format(template, eventId, code, JsInterface.JS_INTERFACE_NAME));
        }
    }

    /***
     * 回调脚本。通过结果回调上述执行js的回调方法
     * @param key   事件id
     * @param result    js返回值
     */
    @Override
    public void deliverJsResult(String key, String result) {
        // Unknown or already delivered ids are ignored. remove makes each callback fire at most
        // once.
        if (valueCallbacks.containsKey(key)) {
            final ValueCallback<String> callback = valueCallbacks.remove(key);
            if (callback != null) {
                // post runs the callback on this view's UI thread, whatever thread calls this
                // method.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The value is wrapped in double quotes, the form evaluateJavascript uses
                        // for a string result.
                        callback.onReceiveValue("\"" + result + "\"");
                    }
                });
            }
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public CustomViewManager getCustomViewManager() {
        return customViewManager;
    }

    @Override
    public String[] getImageUrls() {
        return imageUrls;
    }

    public Bitmap getScreenshot() {
        Bitmap bitmap = null;
        // 9.0以下优先取绘图缓存中的图像，否则自行绘制
        if (android.os.Build.VERSION.SDK_INT < 28) {
            bitmap = getDrawingCache();
            if (bitmap != null) {
                return bitmap;
            }
        }

        int bitmapWidth = getRight() - getLeft();
        int bitmapHeight = getBottom() - getTop();
        // A zero size, as before layout, falls back to the screen size. A negative difference is
        // made positive.
        if (bitmapWidth == 0) {
            bitmapWidth = ScreenUtils.getScreenWidth();
        } else if (bitmapWidth < 0) {
            bitmapWidth = -bitmapWidth;
        }
        if (bitmapHeight == 0) {
            bitmapHeight = ScreenUtils.getScreenHeight();
        } else if (bitmapHeight < 0) {
            bitmapHeight = -bitmapHeight;
        }

        // RGB_565 has no alpha channel and uses two bytes per pixel.
        Bitmap.Config quality = Bitmap.Config.RGB_565;
        final boolean opaque = getDrawingCacheBackgroundColor() != 0 || isOpaque();

        if (opaque && bitmap != null) {
            bitmap.setHasAlpha(false);
        }

        bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), bitmapWidth, bitmapHeight, quality);
        boolean drawingCacheBackgroundSet = false;

        // A non-zero drawing-cache background colour fills the bitmap first, so areas the page
        // leaves empty take that colour.
        if (getDrawingCacheBackgroundColor() != 0) {
            drawingCacheBackgroundSet = true;
        }
        final Canvas canvas = new Canvas(bitmap);
        if (drawingCacheBackgroundSet) {
            bitmap.eraseColor(getDrawingCacheBackgroundColor());
        }

        final int restoreCount = canvas.save();
        // Shifting by the negative scroll offset draws the part of the page that is currently
        // scrolled into view.
        canvas.translate(-getScrollX(), -getScrollY());

        // The draw runs directly on the main thread. From any other thread it is posted, and the
        // calling thread blocks on the latch until the draw finishes or the wait is interrupted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            draw(canvas);
        } else {
            final CountDownLatch latch = new CountDownLatch(1);

            post(new Runnable() {
                     @Override
                     public void run() {
                         LarkWebView.this.draw(canvas);
                         latch.countDown();
                     }
                 }
            );
            try {
                latch.await();
            } catch (InterruptedException e) {
                latch.countDown();
            }
        }

        canvas.restoreToCount(restoreCount);
        canvas.setBitmap(null);
        // The full-size bitmap is scaled by 0.5 and then recycled, so this path returns only the
        // scaled copy.
        Bitmap scaledBitmap = BitmapUtils.scale(bitmap, 0.5f);
        bitmap.recycle();
        return scaledBitmap;
    }

    @Override
    public com.gartador.lark.browser.HitTestResult getWebHitTestResult() {
        // Adds the URL and type from the platform hit test to the coordinates saved by the last
        // onTouchEvent. The same object is returned until the next touch replaces it.
        hitTestInfo.setUrl(this.getHitTestResult().getExtra());
        hitTestInfo.setType(this.getHitTestResult().getType());
        return hitTestInfo;
    }

    /***
     * 重写回退方法并实现动画
     */
    @Override
    public void goBack() {
        // The view slides right by its full measured width over 300 ms while the previous entry
        // loads.
        TranslateAnimation animation = new TranslateAnimation(0, getMeasuredWidth(), 0, 0);
        animation.setDuration(300);
        startAnimation(animation);
        super.goBack();
    }

    /***
     * 重写前进方法并实现动画
     */
    @Override
    public void goForward() {
        // Mirrors goBack: the view slides left by its full width.
        TranslateAnimation animation = new TranslateAnimation(0, -getMeasuredWidth(), 0, 0);
        animation.setDuration(300);
        startAnimation(animation);
        super.goForward();
    }

    /***
     * 重写测量事件
     * @param widthMeasureSpec 上下文宽度
     * @param heightMeasureSpec 上下文高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 标记视图需要重绘，让视图树在下一个时机recompute并且重绘
        this.invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /***
     * 重写触摸事件
     * @param ev    MotionEvent
     * @return  事件处理结果
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw coordinates are relative to the screen, not the view. A new object per event leaves
        // earlier returned results untouched.
        hitTestInfo = new com.gartador.lark.browser.HitTestResult((int) ev.getRawX(), (int) ev.getRawY());
        return super.onTouchEvent(ev);
    }

    public void setActivity(Activity activity) {
        // The cast holds because the only constructor takes a MutableContextWrapper. Swapping its
        // base moves the existing view to another activity without rebuilding it.
        MutableContextWrapper context = (MutableContextWrapper) getContext();
        // 让WebView拥有视图上下文，方便之后弹出WebView相关的视图
        context.setBaseContext(activity);
        this.activity = activity;
        // Registers this view for the new activity's context menu and points downloads at that
        // activity.
        activity.registerForContextMenu(this);
        downloadListener.setActivity(activity);
    }

    /***
     * 为每个页面单独设置其中所有图片的信息
     * @param imageUrls 图片地址
     */
    @Override
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    @TargetApi(23)
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ViewParent parent = getParent();
        // With no parent, no action mode can start, so null is returned.
        if (parent == null) {
            return null;
        }
        // The three-argument call is tried first. A parent that lacks it throws
        // AbstractMethodError, which falls back to the two-argument call with the text-selection
        // callback.
        try {
            return parent.startActionModeForChild(this,
                    new WebActionModeCallback(callback, this), type);
        } catch (AbstractMethodError ex) {
            return parent.startActionModeForChild(this, new TextSelectionCallback(callback, this, activity));
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ViewParent parent = getParent();
        if (parent == null) {
            return null;
        }
        return parent.startActionModeForChild(this, new TextSelectionCallback(callback, this, activity));
    }
}
