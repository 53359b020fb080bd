package com.gartador.core.widget.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvovel.lark.R;

/**
 * A small window with a progress wheel and a message, shown while a request runs.
 */
public class LoadingPopupWindow extends BasePopupWindow {
    private final TextView messageView;

    private LoadingPopupWindow(Activity activity) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_loading, null);
        setContentView(contentView);
        messageView = contentView.findViewById(R.id.tv_message);
        initWindow();
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Stays until the request ends.
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public static LoadingPopupWindow create(Activity activity) {
        return new LoadingPopupWindow(activity);
    }

    /** Shows the window in the middle of the parent's window with the message. */
    public void show(View parent, String message) {
        messageView.setText(message);
        showAtCenter(parent, 0);
    }

    public void showAt(View parent, String message) {
        show(parent, message);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }
}
