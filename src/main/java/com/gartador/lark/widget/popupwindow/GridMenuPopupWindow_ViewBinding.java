/*
 * Fills a GridMenuPopupWindow's grid and cancel-view fields from its layout by id, failing when
 * either view is missing or of the wrong type. No listeners are attached here, because the popup
 * wires its own. unbind clears both fields and may run only once.
 */
package com.gartador.lark.widget.popupwindow;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class GridMenuPopupWindow_ViewBinding implements Unbinder {
  private GridMenuPopupWindow target;

  @UiThread
  public GridMenuPopupWindow_ViewBinding(GridMenuPopupWindow target, View source) {
    this.target = target;

    target.mMenuGirdView = Utils.findRequiredViewAsType(source, R.id.menu_grid_view, "field 'mMenuGirdView'", GridView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridMenuPopupWindow target = this.target;
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuGirdView = null;
    target.mCancel = null;
  }
}
