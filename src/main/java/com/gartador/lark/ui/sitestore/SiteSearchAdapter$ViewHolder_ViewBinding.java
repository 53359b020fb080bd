/*
 * Connects the annotated view fields of SiteSearchAdapter.ViewHolder to the views of its row. The
 * constructor finds each required view by id in the row, checks its type and assigns it to the
 * holder. unbind clears both the target and those fields, and it may run only once.
 */
package com.gartador.lark.ui.sitestore;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class SiteSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SiteSearchAdapter.ViewHolder target;

  @UiThread
  public SiteSearchAdapter$ViewHolder_ViewBinding(SiteSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with a message naming the field if the row has no view with this id or the view has
    // another type.
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mLogoView'", ImageView.class);
    target.mSiteNameView = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mSiteNameView'", TextView.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mAddButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSearchAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoView = null;
    target.mSiteNameView = null;
    target.mAddButton = null;
  }
}
