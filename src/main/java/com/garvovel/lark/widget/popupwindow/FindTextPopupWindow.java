/*
 * Shows a find-in-page bar at the top of the screen that searches the web view held by the
 * WebViewManager singleton. Each change to the keyword box starts a new search for the whole box
 * text. The up and down buttons move between matches, and dismissing empties the box. The finder
 * is fetched once in the constructor, so the bar keeps searching that same web view.
 */
package com.garvovel.lark.widget.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvovel.core.util.KeyboardUtils;
import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.popupwindow.BasePopupWindow;
import com.garvovel.lark.R;
import com.garvovel.lark.webkit.WebViewFinder;
import com.garvovel.lark.webkit.WebViewManager;

public class FindTextPopupWindow extends BasePopupWindow {

    @BindView(R.id.txt_find_key)
    protected ClearEditText mTxtFindKey;

    private Activity activity;
    private WebViewFinder webViewFinder;


    public static FindTextPopupWindow create(Activity activity) {
        return new FindTextPopupWindow(activity);
    }

    private FindTextPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_find_text, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initWindow();
        // Adjust-resize shrinks the window to make room for the soft keyboard, so the input box
        // stays visible above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webViewFinder = WebViewManager.getInstance().getWebViewFinder();
    }

    /**
     * Setting the text fires the box's text watcher, so a keyword starts a search right away.
     */
    public FindTextPopupWindow setKeyword(String keyword) {
        mTxtFindKey.setText(keyword);
        return this;
    }

    public void showFind(View attachTo) {
        mTxtFindKey.requestFocus();
        showAtTop(attachTo, 0);
        KeyboardUtils.adjustSoftInput(activity, this);
    }

    @OnTextChanged(R.id.txt_find_key)
    protected void findKeyChanged(CharSequence text) {
        // Runs on each edit; when the finder is null, searching does nothing.
        if (webViewFinder != null) {
            webViewFinder.getWebView().findAllAsync(text.toString());
        }
    }

    // findNext() 参数 false 为向上查找，true 为向下查找
    @OnClick(R.id.btn_find_up)
    protected void findUp(View view) {
        if (webViewFinder != null) {
            webViewFinder.getWebView().findNext(false);
        }
    }

    @OnClick(R.id.btn_find_down)
    protected void findDown(View view) {
        if (webViewFinder != null) {
            webViewFinder.getWebView().findNext(true);
        }
    }

    @OnClick(R.id.btn_cancel)
    protected void cancel(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Emptying the box fires findKeyChanged once more, with an empty string, before the window
        // closes.
        mTxtFindKey.setText("");
        mTxtFindKey.clearFocus();
        super.dismiss();
    }
}
