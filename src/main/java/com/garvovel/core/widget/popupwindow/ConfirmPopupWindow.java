/*
 * Shows a confirmation popup with a message and OK and cancel choices, sized to nearly the full
 * screen width. An instance is built only through create, which inflates the layout, binds the
 * three text views and wires both buttons. Callers may then set an OkCondition and call
 * showWithMessage to fill in the text and display the window. Cancel just dismisses; OK first
 * records the condition's answer as the result, when one is set, and then dismisses.
 */
package com.garvovel.core.widget.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.util.DisplayUtils;
import com.garvovel.lark.R;

public class ConfirmPopupWindow extends BasePopupWindow {

    @Bind(R.id.tv_msg)
    protected TextView mMsg;
    @Bind(R.id.tv_OK)
    protected TextView mOk;
    @Bind(R.id.tv_cancel)
    protected TextView mCancel;

    /**
     * Evaluated when OK is pressed; its boolean becomes the window's result.
     */
    public interface OkCondition {
        boolean check();
    }

    private OkCondition callback;

    private ConfirmPopupWindow(Activity activity) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.confirm_popup_window, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initPopup();
        // The window spans the screen width minus 20dp in pixels, e.g. 1080 - 60 = 1020 when 20dp
        // converts to 60px.
        setWidth(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 20.0F));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a condition the result is left as it was before dismissing.
                if (callback != null) {
                    ConfirmPopupWindow.this.setResult(callback.check());
                }
                dismiss();
            }
        });
    }

    public static ConfirmPopupWindow create(Activity activity) {
        return new ConfirmPopupWindow(activity);
    }

    /**
     * Returns this so the call can be chained after create.
     */
    public ConfirmPopupWindow setCallback(OkCondition callback) {
        this.callback = callback;
        return this;
    }

    public void showWithMessage(View popView, String message) {
        // The text is set before showing so the popup appears with the new message.
        mMsg.setText(message);
        showPopup(popView, 10);
    }
}
