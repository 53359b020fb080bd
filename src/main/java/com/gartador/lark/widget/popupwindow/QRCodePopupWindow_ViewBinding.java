/*
 * Binds a QRCodePopupWindow to its layout. The image and text views go into mImageView and
 * mTextView. The copy and cancel buttons get debounced click listeners that call onCopy and
 * onCancel. unbind clears the fields and detaches both listeners, and throws if the bindings were
 * already cleared. The long-press copy on the text view is set by the popup itself, not here.
 */
package com.gartador.lark.widget.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class QRCodePopupWindow_ViewBinding implements Unbinder {
  private QRCodePopupWindow target;

  private View copyView;

  private View cancelView;

  @UiThread
  public QRCodePopupWindow_ViewBinding(final QRCodePopupWindow target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.tv_qr, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mTextView'", TextView.class);
    // The button views are kept only so unbind can remove their listeners.
    copyView = Utils.findRequiredView(source, R.id.btn_copy, "method 'onCopy'");
    copyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy(p0);
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;

    // Detaching the listeners means the buttons no longer reference the popup after unbinding.
    copyView.setOnClickListener(null);
    copyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
