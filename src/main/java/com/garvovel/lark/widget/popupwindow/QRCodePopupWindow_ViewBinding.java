/*
 * Connects QRCodePopupWindow to its layout. It fills the image and text fields and routes the copy
 * and cancel buttons to onCopy and onCancel. Both buttons are kept so that unbind can remove their
 * listeners before clearing everything. A missing or wrongly typed view throws at lookup with the
 * given description.
 */
package com.garvovel.lark.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.tv_qr, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onCopy'");
    copyView = view;
    // Button clicks go through a debouncing listener. The long press on the text, which the window
    // sets up itself, does not.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodePopupWindow target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;

    copyView.setOnClickListener(null);
    copyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
