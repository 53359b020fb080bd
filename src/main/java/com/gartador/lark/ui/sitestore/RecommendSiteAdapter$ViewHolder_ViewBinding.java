/*
 * Fills the list, name and more-button fields of a RecommendSiteAdapter row holder by looking each
 * view up by id in the row view, and unbind clears them again. It registers no listeners, so
 * unbind only nulls fields; a second call throws because target is already null.
 */
package com.gartador.lark.ui.sitestore;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class RecommendSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendSiteAdapter.ViewHolder target;

  @UiThread
  public RecommendSiteAdapter$ViewHolder_ViewBinding(RecommendSiteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent from the row or the
    // view has another type.
    target.mSiteRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_site_list, "field 'mSiteRecyclerView'", RecyclerView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mNameView'", TextView.class);
    target.mMoreView = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'mMoreView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSiteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiteRecyclerView = null;
    target.mNameView = null;
    target.mMoreView = null;
  }
}
