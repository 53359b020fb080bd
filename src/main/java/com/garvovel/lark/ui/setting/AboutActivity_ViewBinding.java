/*
 * Finds the seven views that AboutActivity declares with @BindView in a source view and assigns
 * them to its fields, then sets them all back to null on unbind. Each lookup is required, so a
 * layout that lacks one of these IDs, or holds the wrong view type there, fails as soon as the
 * binding is built. The binding keeps the activity as its target until unbind, and a second unbind
 * throws.
 */
package com.garvovel.lark.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.m_layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'm_layoutBackground'", RelativeLayout.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mAppName'", TextView.class);
    target.mSoft = Utils.findRequiredViewAsType(source, R.id.tv_soft_1, "field 'mSoft'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
    target.rvSettingList = Utils.findRequiredViewAsType(source, R.id.rv_setting_list, "field 'rvSettingList'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the check above catches a repeat call.
    this.target = null;

    target.m_layoutBackground = null;
    target.mAppName = null;
    target.mSoft = null;
    target.mVersionName = null;
    target.rvSettingList = null;
    target.mImageView = null;
    target.mToolbar = null;
  }
}
