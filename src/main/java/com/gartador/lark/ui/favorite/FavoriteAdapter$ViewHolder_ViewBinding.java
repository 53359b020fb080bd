/*
 * Fills a FavoriteAdapter row holder's cover image, title and caption fields from the row view,
 * and nulls them again on unbind.
 */
package com.gartador.lark.ui.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class FavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.ViewHolder target;

  @UiThread
  public FavoriteAdapter$ViewHolder_ViewBinding(FavoriteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the field named in its message, if the id is
    // absent from the row or the view has another type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'mCaption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAdapter.ViewHolder target = this.target;
    // Unbinding the same holder twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mCaption = null;
  }
}
