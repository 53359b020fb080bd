/*
 * Binds FavoriteSelectActivity's toolbar, magazine list and cancel button to its fields on
 * construction and clears them on unbind, so the activity keeps no view references afterwards.
 */
package com.gartador.lark.ui.favorite;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class FavoriteSelectActivity_ViewBinding implements Unbinder {
  private FavoriteSelectActivity target;

  @UiThread
  public FavoriteSelectActivity_ViewBinding(FavoriteSelectActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    // lv_magazine must be a ListView in this layout; a view of another type with that id throws
    // when cast.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_magazine, "field 'mListView'", ListView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteSelectActivity target = this.target;
    // Unbind may run once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListView = null;
    target.mBtnCancel = null;
  }
}
