/*
 * Connects a DictPagerAdapter.BaiduFanyiViewHolder to its two TextViews under a source view, and
 * releases them again on unbind. The constructor fills both fields in one pass on the UI thread.
 * unbind() clears its own target reference before touching the holder, so a second call returns
 * early.
 */
package com.garvovel.lark.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class DictPagerAdapter$BaiduFanyiViewHolder_ViewBinding implements Unbinder {
  private DictPagerAdapter.BaiduFanyiViewHolder target;

  @UiThread
  public DictPagerAdapter$BaiduFanyiViewHolder_ViewBinding(DictPagerAdapter.BaiduFanyiViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up the id under source; the string names the field for its error message.
    target.tvSourceText = Utils.findRequiredViewAsType(source, R.id.tv_source_text, "field 'tvSourceText'", TextView.class);
    target.tvDestinationText = Utils.findRequiredViewAsType(source, R.id.tv_destination_text, "field 'tvDestinationText'", TextView.class);
  }

  @Override
  public void unbind() {
    DictPagerAdapter.BaiduFanyiViewHolder target = this.target;
    // Cleared before the fields, so any later unbind() sees null and does nothing.
    this.target = null;
    if (target == null) {
      return;
    }
    target.tvSourceText = null;
    target.tvDestinationText = null;
  }
}
