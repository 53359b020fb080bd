/*
 * Looks up the toolbar, settings list, summary text and progress bar of AdblockActivity by ID in a
 * source view and assigns them to its fields, and unbind sets the four fields back to null. Each
 * lookup is required, so a layout missing one of these IDs, or with a different view type there,
 * fails at bind time.
 */
package com.garvovel.lark.ui.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class AdblockActivity_ViewBinding implements Unbinder {
  private AdblockActivity target;

  @UiThread
  public AdblockActivity_ViewBinding(AdblockActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mRvSettingList = Utils.findRequiredViewAsType(source, R.id.rv_setting_list, "field 'mRvSettingList'", RecyclerView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    target.mRbDownloadStatusProgress = Utils.findRequiredViewAsType(source, R.id.pbDownloadStatusProgress, "field 'mRbDownloadStatusProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdblockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeat unbind reach the exception above.
    this.target = null;

    target.mToolbar = null;
    target.mRvSettingList = null;
    target.mTvSummary = null;
    target.mRbDownloadStatusProgress = null;
  }
}
