/*
 * Connects a SettingMenuAdapter.ViewHolder to the views of one inflated menu cell: the constructor
 * looks up the icon and title views by id and stores them on the holder, and unbind clears both
 * fields again.
 */
package com.gartador.lark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class SettingMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingMenuAdapter.ViewHolder target;

  @UiThread
  public SettingMenuAdapter$ViewHolder_ViewBinding(SettingMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.appImage = Utils.findRequiredViewAsType(source, R.id.app_image, "field 'appImage'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingMenuAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and returns at once.
    if (target == null) {
      return;
    }
    this.target = null;

    target.appImage = null;
    target.appName = null;
  }
}
