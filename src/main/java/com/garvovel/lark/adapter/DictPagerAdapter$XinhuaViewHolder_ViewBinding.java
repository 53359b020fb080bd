/*
 * Does the same wiring as the BaiduFanyi binding, for a DictPagerAdapter.XinhuaViewHolder: both
 * TextViews are looked up by id under the source view when the binding is built. unbind() nulls
 * the stored target first and then the holder's two fields, so only the first call has an effect.
 */
package com.garvovel.lark.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class DictPagerAdapter$XinhuaViewHolder_ViewBinding implements Unbinder {
  private DictPagerAdapter.XinhuaViewHolder target;

  @UiThread
  public DictPagerAdapter$XinhuaViewHolder_ViewBinding(DictPagerAdapter.XinhuaViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up the id under source; the string names the field for its error message.
    target.tvSourceText = Utils.findRequiredViewAsType(source, R.id.tv_source_text, "field 'tvSourceText'", TextView.class);
    target.tvDestinationText = Utils.findRequiredViewAsType(source, R.id.tv_destination_text, "field 'tvDestinationText'", TextView.class);
  }

  @Override
  public void unbind() {
    DictPagerAdapter.XinhuaViewHolder target = this.target;
    // Nulling the reference first makes a repeated unbind() a no-op.
    this.target = null;
    if (target == null) {
      return;
    }
    target.tvSourceText = null;
    target.tvDestinationText = null;
  }
}
