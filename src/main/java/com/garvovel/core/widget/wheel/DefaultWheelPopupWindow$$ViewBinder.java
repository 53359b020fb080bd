/*
 * Binds a DefaultWheelPopupWindow's OK button and wheel view from the required btn_OK and
 * wv_wheelView views. It also routes clicks on btn_OK and btn_cancel to the window's onBtnOkClick
 * and onBtnCancelClick. Unbind clears only the two fields; the click listeners stay on the views.
 */
package com.garvovel.core.widget.wheel;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvovel.lark.R;

public class DefaultWheelPopupWindow$$ViewBinder<T extends DefaultWheelPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_OK, "field 'btnOK' and method 'onBtnOkClick'");
    target.btnOK = finder.castView(view, R.id.btn_OK, "field 'btnOK'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOkClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wv_wheelView, "field 'wvWheelView'");
    target.wvWheelView = finder.castView(view, R.id.wv_wheelView, "field 'wvWheelView'");
    // The cancel view is looked up only to attach its listener; it is not stored in a field.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancelClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnOK = null;
    target.wvWheelView = null;
  }
}
