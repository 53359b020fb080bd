/*
 * Binds FavoriteActivity's toolbar and magazine grid from the inflated layout into the activity's
 * fields, and clears those fields again on unbind.
 */
package com.gartador.lark.ui.favorite;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_magazine, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    // A second unbind throws, because the target reference is dropped before the fields are
    // nulled; after unbind the activity holds none of the bound views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mGridView = null;
  }
}
