/*
 * Shows a popup at the bottom of the screen with a QR code image for a piece of text, the text
 * itself below it, and buttons to copy the text or close. The caller runs create, then setContent,
 * then showQrCode. setContent stores the full text in qrText, which the code image and both copy
 * paths use. The text view shows a shortened form.
 */
package com.garvovel.lark.widget.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.core.util.QrCodeUtils;
import com.garvovel.core.widget.ClipboardHelper;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.core.widget.popupwindow.BasePopupWindow;
import com.garvovel.lark.R;

public class QRCodePopupWindow extends BasePopupWindow {

    @BindView(R.id.tv_qr)
    protected ImageView mImageView;

    @BindView(R.id.tv_url)
    protected TextView mTextView;

    private String qrText;

    @OnClick(R.id.btn_copy)
    protected void onCopy(View view) {
        ClipboardHelper.getInstance().copy(qrText);
        // The confirmation is anchored on the view that was clicked or long-pressed.
        MessageBar.make(view, R.string.qrcode_success)
                .asSuccess()
                .show();
    }

    @OnClick(R.id.btn_cancel)
    protected void onCancel(View view) {
        dismiss();
    }

    private QRCodePopupWindow(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.qr_code_popup_window, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initWindow();
        // Set after initWindow, so this is the last height set before the popup is shown.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mTextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                onCopy(view);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    public static QRCodePopupWindow create(Activity activity) {
        return new QRCodePopupWindow(activity);
    }

    public QRCodePopupWindow setContent(String text) {
        qrText = text;
        String addText = text;
        // Text over 256 characters shows its first 250 plus "...", so a 300-character text shows
        // as 253 characters. Text of exactly 256 characters shows in full.
        if (addText.length() > 256) {
            addText = text.substring(0, 250) + "...";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(addText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        builder.setSpan(foregroundColorSpan, 0, addText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTextView.setText(builder);
        return this;
    }

    public void showQrCode(View attachTo) {
        Bitmap bitmap = QrCodeUtils.createQrCode(qrText, 256);
        // If the image fails, an error is shown, but the popup still opens.
        if (bitmap != null) {
            mImageView.setImageBitmap(bitmap);
        } else {
            MessageBar.make(attachTo, R.string.qrcode_failure)
                    .asError()
                    .show();
        }
        showAtBottom(attachTo, 0);
    }
}
