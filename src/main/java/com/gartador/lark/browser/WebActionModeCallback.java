/*
 * Wraps the WebView's selection callback so the app's menu is used, while the floating menu's
 * position still comes from the WebView's callback when it can give one.
 */
package com.gartador.lark.browser;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.gartador.lark.browser.web.LarkWebView;

/**
 * The floating text selection menu (API 23+): the same items as {@link TextSelectionCallback},
 * placed where the WebView's own callback puts the selection.
 */
public class WebActionModeCallback extends ActionMode.Callback2 {
    private final ActionMode.Callback callback;
    private final TextSelectionCallback selectionCallback;

    public WebActionModeCallback(ActionMode.Callback callback, LarkWebView webView) {
        this.callback = callback;
        // The WebView's callback also goes into the TextSelectionCallback, which forwards the
        // mode's start and end to it.
        this.selectionCallback = new TextSelectionCallback(callback, webView, webView.getActivity());
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return selectionCallback.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns false, telling the framework the menu did not change.
        return selectionCallback.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return selectionCallback.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        selectionCallback.onDestroyActionMode(mode);
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // Only a Callback2 can report the selection's rectangle; any other callback gets the
        // framework default, which places the menu over the whole view.
        if (callback instanceof ActionMode.Callback2) {
            ((ActionMode.Callback2) callback).onGetContentRect(mode, view, outRect);
        } else {
            super.onGetContentRect(mode, view, outRect);
        }
    }
}
