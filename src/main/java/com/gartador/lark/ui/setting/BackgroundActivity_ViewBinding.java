/*
 * Binds BackgroundActivity's background container, toolbar and grid fields from the root view, and
 * nulls them on unbind. A lookup throws on a missing or mistyped view, and unbind may run only
 * once per binding.
 */
package com.gartador.lark.ui.setting;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class BackgroundActivity_ViewBinding implements Unbinder {
  private BackgroundActivity target;

  @UiThread
  public BackgroundActivity_ViewBinding(BackgroundActivity target, View source) {
    this.target = target;

    target.m_layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'm_layoutBackground'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    // The grid must be a GridView, because the activity sets a ListAdapter and an item-click
    // listener on it.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_background, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_layoutBackground = null;
    target.mToolbar = null;
    target.mGridView = null;
  }
}
