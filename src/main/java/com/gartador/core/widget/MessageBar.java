/*
 * Wraps a short-duration Material Snackbar so callers can build it from an activity's content view
 * or any view, with a string resource or literal text. It can then be recoloured as an error,
 * success or warning message and shown. Each asX call recolours the same Snackbar and returns
 * this, so the last one called before show decides the colours.
 */
package com.gartador.core.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.garvovel.lark.R;

public class MessageBar {
    private Snackbar snackbar;

    private MessageBar(Activity activity, @StringRes int resId) {
        // Anchors to the activity's root android.R.id.content view instead of a caller-supplied
        // view.
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), resId, Snackbar.LENGTH_SHORT);
    }

    private MessageBar(Activity activity, String text) {
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT);
    }

    private MessageBar(View view, @StringRes int resId) {
        snackbar = Snackbar.make(view, resId, Snackbar.LENGTH_SHORT);
    }

    private MessageBar(View view, String text) {
        snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
    }

    public static MessageBar makeForActivityRes(Activity activity, @StringRes int resId) {
        return new MessageBar(activity, resId);
    }

    public static MessageBar makeForActivityText(Activity activity, String text) {
        return new MessageBar(activity, text);
    }

    public static MessageBar makeForViewRes(View view, @StringRes int resId) {
        return new MessageBar(view, resId);
    }

    public static MessageBar makeForViewText(View view, String text) {
        return new MessageBar(view, text);
    }

    /**
     * Both colour strings go through Color.parseColor, which throws on a malformed value. The text
     * colour is applied both to the action text and to the message TextView found by
     * snackbar_text.
     */
    private void applyColors(String backgroundColor, String textColor) {
        snackbar.setActionTextColor(Color.parseColor(textColor));
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(Color.parseColor(backgroundColor));
            ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(Color.parseColor(textColor));
        }
    }

    public MessageBar asError() {
        applyColors("#f2dede", "#a94442");
        return this;
    }

    public MessageBar asSuccess() {
        applyColors("#dff0d8", "#3c763d");
        return this;
    }

    public MessageBar asWarning() {
        applyColors("#fcf8e3", "#8a6d3b");
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
