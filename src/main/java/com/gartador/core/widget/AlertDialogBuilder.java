/*
 * Builds a themed confirmation dialog with a title, a message and up to two buttons. Callers must
 * call create() first, because it inflates the layout and assigns every view field that the
 * setters touch. The setters then fill in text and set flags, and show() turns those flags into
 * visibility and button backgrounds before showing the dialog. Night mode is read from the app
 * preferences when create() runs and picks the background and the text color.
 */
package com.gartador.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvovel.lark.R;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.lark.common.AppPreferences;

public class AlertDialogBuilder {

    private Context context;
    private Dialog dialog;
    private Button okButton, cancelButton;
    private ImageView lineView;
    private TextView titleView, messageView;
    private LinearLayout layoutBackground;
    /**
     * These flags are set by the setters and are only applied in updateButtons, so the views stay
     * hidden until show().
     */
    private boolean isTitleVisible = false;
    private boolean isMessageVisible = false;
    private boolean hasCancelButton = false;
    private boolean hasOkButton = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Shows only what the setters asked for and picks each button background by how many buttons
     * there are. With both buttons, ok takes the right-hand selector, cancel takes the left, and
     * the divider line appears. With one button, that button takes the single selector. With
     * neither, the ok button is shown with the default label and a listener that only dismisses,
     * so the dialog is never left without a way to close.
     */
    private void updateButtons() {
        if (isTitleVisible) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (isMessageVisible) {
            messageView.setVisibility(View.VISIBLE);
        }

        if (hasOkButton) {
            okButton.setVisibility(View.VISIBLE);
            if (hasCancelButton) {
                okButton.setBackgroundResource(R.drawable.alert_dialog_right_selector);
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setBackgroundResource(R.drawable.alert_dialog_left_selector);
                lineView.setVisibility(View.VISIBLE);
            } else {
                okButton.setBackgroundResource(R.drawable.alert_dialog_single_selector);
            }
        } else {
            if (hasCancelButton) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setBackgroundResource(R.drawable.alert_dialog_single_selector);
            } else {
                // 点击按钮后直接关闭
                okButton.setVisibility(View.VISIBLE);
                okButton.setBackgroundResource(R.drawable.alert_dialog_single_selector);
                okButton.setText(R.string.btn_ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /* 要在设置内容前创建, 保证各控件能初始化 */
    public AlertDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);

        layoutBackground = (LinearLayout) view.findViewById(R.id.layout_background);
        layoutBackground.setBackgroundResource(AppPreferences.isNightMode() ? R.drawable.alert_dialog_background_night : R.drawable.alert_dialog_background);

        int color = ResourceHelper.getInstance().getColor(AppPreferences.isNightMode() ? R.color.textColor_night : R.color.textColor);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        // Starts hidden like the other views; setTitle only sets a flag, and updateButtons makes
        // the title visible at show().
        titleView.setVisibility(View.GONE);
        titleView.setTextColor(color);

        messageView = (TextView) view.findViewById(R.id.tv_message);
        messageView.setVisibility(View.GONE);
        messageView.setTextColor(color);
        // LinkMovementMethod lets links inside the message text respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setTextColor(color);

        // Unlike the cancel button, the ok button gets no text color here, so it keeps the color
        // from the layout.
        okButton = (Button) view.findViewById(R.id.btn_OK);
        okButton.setVisibility(View.GONE);

        lineView = (ImageView) view.findViewById(R.id.iv_line);
        lineView.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // The card is 85% of the display width, truncated to an int: a 1080-pixel-wide display
        // gives 918 pixels, and the height wraps the content.
        layoutBackground.setLayoutParams(new FrameLayout.LayoutParams((int) (point.x * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public AlertDialogBuilder setCancelButton(int resId, final View.OnClickListener clickListener) {
        hasCancelButton = true;
        cancelButton.setText(resId);
        // The wrapper runs the caller's listener when one is given and then always dismisses, so a
        // null listener still gives a button that closes the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setDefaultCancelButton(View.OnClickListener clickListener) {
        return setCancelButton(R.string.btn_cancel, clickListener);
    }

    /* 设置用户能否按返回键取消对话框 */
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        // Calls straight through to the Dialog, so create() must already have run.
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setMessage(int resId) {
        isMessageVisible = true;
        messageView.setText(resId);
        return this;
    }

    public AlertDialogBuilder setMessage(String msg) {
        isMessageVisible = true;
        messageView.setText(msg);
        return this;
    }

    public AlertDialogBuilder setOkButton(int resId, final View.OnClickListener clickListener) {
        hasOkButton = true;
        okButton.setText(resId);
        // Same wrapping as the cancel button: the optional caller listener runs first, then the
        // dialog is dismissed.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setDefaultOkButton(View.OnClickListener clickListener) {
        return setOkButton(R.string.btn_ok, clickListener);
    }

    public AlertDialogBuilder setTitle(int resId) {
        isTitleVisible = true;
        titleView.setText(resId);
        return this;
    }

    public void show() {
        // The flags are applied only here; a setter called after show() changes text at once but
        // changes visibility only on the next show().
        updateButtons();
        dialog.show();
    }
}
