package com.gartador.lark.browser;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.garvovel.lark.R;
import com.gartador.lark.browser.web.LarkWebView;
import com.gartador.lark.webkit.js.JsInjector;

/**
 * The text selection menu of a page: the WebView's own items give way to the app's (copy, search,
 * share, dictionary, select all, paste), each handed to the JsInjector helper that does it.
 * The callback the WebView passed in still gets the mode's start, preparation and end.
 */
public class TextSelectionCallback implements ActionMode.Callback {
    private final ActionMode.Callback callback;
    private final LarkWebView webView;
    private final Activity activity;

    public TextSelectionCallback(ActionMode.Callback callback, LarkWebView webView, Activity activity) {
        this.callback = callback;
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (callback != null) {
            callback.onCreateActionMode(mode, menu);
        }
        menu.clear();
        MenuInflater inflater = activity != null ? activity.getMenuInflater() : mode.getMenuInflater();
        inflater.inflate(R.menu.menu_text_selection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_copy:
                JsInjector.copySelectedText(webView);
                break;
            case R.id.action_search:
                JsInjector.findSelectedText(webView);
                break;
            case R.id.action_share:
                JsInjector.shareSelectedText(webView);
                break;
            case R.id.action_dict:
                JsInjector.lookUpDictionary(webView);
                break;
            case R.id.action_select_all:
                // the selection grows and the menu stays for the next action
                JsInjector.selectAll(webView);
                return true;
            case R.id.action_paste:
                JsInjector.pasteText(webView);
                break;
            default:
                return callback != null && callback.onActionItemClicked(mode, item);
        }
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (callback != null) {
            callback.onDestroyActionMode(mode);
        }
    }
}
