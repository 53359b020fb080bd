/*
 * Assigns the appImage and appName fields of a ShareMenuAdapter.ViewHolder from the source view,
 * using the ids app_image and app_name through Utils.a. unbind() clears the stored target first
 * and then both fields, so only the first call does anything.
 */
package com.garvovel.lark.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class ShareMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareMenuAdapter.ViewHolder target;

  @UiThread
  public ShareMenuAdapter$ViewHolder_ViewBinding(ShareMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.appImage = Utils.a(source, R.id.app_image, "field 'appImage'", ImageView.class);
    target.appName = Utils.a(source, R.id.app_name, "field 'appName'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareMenuAdapter.ViewHolder target = this.target;
    // Clearing the reference up front turns any later unbind() into an early return.
    this.target = null;
    if (target == null) {
      return;
    }
    target.appImage = null;
    target.appName = null;
  }
}
