/*
 * Connects a ConfirmPopupWindow's message, OK and cancel text fields to views found by id in the
 * given source, and clears them again on unbind.
 */
package com.garvovel.core.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class ConfirmPopupWindow$$ViewBinder<T extends ConfirmPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when an id is absent, so any layout bound here must hold all three
    // ids; the description string names the field in that error.
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mMsg'");
    target.mMsg = finder.castView(view, R.id.tv_msg, "field 'mMsg'");
    view = finder.findRequiredView(source, R.id.tv_OK, "field 'mOk'");
    target.mOk = finder.castView(view, R.id.tv_OK, "field 'mOk'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.tv_cancel, "field 'mCancel'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the window drop its view references once unbound.
    target.mMsg = null;
    target.mOk = null;
    target.mCancel = null;
  }
}
