/*
 * Binds a ToolbarPopupWindow's list view and cancel text view from the required lv_popup_window
 * and tv_cancel views in the source and clears both on unbind; a missing id makes binding fail
 * with an error naming the field.
 */
package com.garvovel.core.widget.popupwindow;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class ToolbarPopupWindow$$ViewBinder<T extends ToolbarPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_popup_window, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_popup_window, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.tv_cancel, "field 'mCancel'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mCancel = null;
  }
}
