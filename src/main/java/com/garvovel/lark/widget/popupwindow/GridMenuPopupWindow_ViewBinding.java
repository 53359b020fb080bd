/*
 * Fills GridMenuPopupWindow's grid and cancel fields from its layout, throwing if either id is
 * missing or has the wrong type. No listeners are set here; the window attaches its own in its
 * constructor.
 */
package com.garvovel.lark.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuGirdView = null;
    target.mCancel = null;
  }
}
