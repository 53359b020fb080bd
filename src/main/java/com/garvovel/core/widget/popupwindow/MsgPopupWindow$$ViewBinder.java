/*
 * Binds a MsgPopupWindow's single mTextView field to the required tv_msg view in the source and
 * clears it on unbind; binding fails if tv_msg is missing.
 */
package com.garvovel.core.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class MsgPopupWindow$$ViewBinder<T extends MsgPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.tv_msg, "field 'mTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mTextView = null;
  }
}
