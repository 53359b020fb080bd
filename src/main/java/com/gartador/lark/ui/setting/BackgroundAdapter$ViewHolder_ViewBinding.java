/*
 * Wires a background grid cell's views into its view holder and later detaches them. The
 * constructor looks up the image, check-mark and name views in the given row by id and stores them
 * in the holder's fields. unbind clears those fields and can run only once.
 */
package com.gartador.lark.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class BackgroundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BackgroundAdapter.ViewHolder target;

  @UiThread
  public BackgroundAdapter$ViewHolder_ViewBinding(BackgroundAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mBackground = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mBackground'", ImageView.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'mYes'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mYes = null;
    target.mName = null;
  }
}
