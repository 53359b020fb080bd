/*
 * Full-height popup that shows a QR code for a string, with the string itself in blue. setContent
 * stores the full text and displays a shortened copy. show renders the QR bitmap from the full
 * text and opens the popup centred. The copy button, or a long press on the text, copies the full
 * text to the clipboard. setContent must run before show or onCopy, since both read content.
 */
package com.gartador.lark.widget.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.lark.R;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.ClipboardHelper;
import com.gartador.core.widget.popupwindow.BasePopupWindow;
import com.gartador.core.widget.qrcode.QrCodeUtil;

public class QRCodePopupWindow extends BasePopupWindow {

    @BindView(R.id.tv_qr)
    protected ImageView mImageView;
    @BindView(R.id.tv_url)
    protected TextView mTextView;

    private String content;

    private QRCodePopupWindow(Activity activity) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.qr_code_popup_window, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initWindow();
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // A long press on the text reuses onCopy and returns true so the press is consumed.
        mTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onCopy(view);
                return true;
            }
        });
    }

    public static QRCodePopupWindow create(Activity activity) {
        return new QRCodePopupWindow(activity);
    }

    public QRCodePopupWindow setContent(String content) {
        // The full string is stored before the parameter is shortened, so the QR code and
        // clipboard copy always get the complete text.
        this.content = content;
        // Texts up to 256 characters are shown whole. A 300-character text shows its first 250
        // characters plus "...", which is 253 characters.
        if(content.length() > 256) {
            content = content.substring(0, 250) + "...";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        builder.setSpan(foregroundColorSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTextView.setText(builder);
        return this;
    }

    public void show(View parent) {
        Bitmap bitmap = QrCodeUtil.createQrCode(content, 256);
        // When createQrCode returns null, a failure toast appears and the popup still opens with
        // the image view left as it was.
        if(bitmap != null) {
            mImageView.setImageBitmap(bitmap);
        } else {
            ToastUtils.showToast(R.string.qrcode_failure);
        }
        showAtCenter(parent, 0);
    }

    @OnClick(R.id.btn_copy)
    protected void onCopy(View view) {
        ClipboardHelper.getInstance().copyText(content);
        ToastUtils.showToast(R.string.qrcode_success);
    }

    @OnClick(R.id.btn_cancel)
    protected void onCancel(View view) {
        dismiss();
    }

}
