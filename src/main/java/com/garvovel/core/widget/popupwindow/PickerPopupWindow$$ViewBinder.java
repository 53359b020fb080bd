/*
 * Assigns a PickerPopupWindow's title text view and PickerView from the required tv_title and
 * pv_select views in the source, failing if either id is absent, and nulls both fields on unbind.
 */
package com.garvovel.core.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.core.widget.PickerView;
import com.garvovel.lark.R;

public class PickerPopupWindow$$ViewBinder<T extends PickerPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    // castView checks that the pv_select view fits the PickerView field type.
    view = finder.findRequiredView(source, R.id.pv_select, "field 'mPickerView'");
    target.mPickerView = finder.castView(view, R.id.pv_select, "field 'mPickerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mPickerView = null;
  }
}
