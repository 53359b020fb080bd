/*
 * Binds AdblockActivity's toolbar, settings list, summary text and progress bar fields from the
 * root view, and nulls all four on unbind. A missing or mistyped view makes the constructor throw,
 * and a second unbind throws too.
 */
package com.gartador.lark.ui.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class AdblockActivity_ViewBinding implements Unbinder {
  private AdblockActivity target;

  @UiThread
  public AdblockActivity_ViewBinding(AdblockActivity target, View source) {
    this.target = target;

    // Each quoted field name is used only in the exception message when a lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mRvSettingList = Utils.findRequiredViewAsType(source, R.id.rv_setting_list, "field 'mRvSettingList'", RecyclerView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    target.mRbDownloadStatusProgress = Utils.findRequiredViewAsType(source, R.id.pbDownloadStatusProgress, "field 'mRbDownloadStatusProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the four fields can still be cleared after the binding drops its
    // own reference.
    AdblockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvSettingList = null;
    target.mTvSummary = null;
    target.mRbDownloadStatusProgress = null;
  }
}
