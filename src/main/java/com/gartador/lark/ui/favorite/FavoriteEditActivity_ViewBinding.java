/*
 * Looks up FavoriteEditActivity's toolbar, image, name field and save button in the content view
 * and stores them in the activity; unbind reverses this.
 */
package com.gartador.lark.ui.favorite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class FavoriteEditActivity_ViewBinding implements Unbinder {
  private FavoriteEditActivity target;

  @UiThread
  public FavoriteEditActivity_ViewBinding(FavoriteEditActivity target, View source) {
    this.target = target;

    // Lookups run in this order, and the first missing or mistyped view throws
    // IllegalStateException, so the fields after it stay unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditText'", EditText.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteEditActivity target = this.target;
    // Guards against a second unbind; by then the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImageView = null;
    target.mEditText = null;
    target.mBtnSave = null;
  }
}
