/*
 * Connects SiteInfoActivity's view fields to the views found under a given root, and routes the
 * URL label's click to the activity's onClick. The constructor looks up each view by id and type
 * and fails when one is missing or has the wrong type. unbind reverses the work: it clears the
 * fields and the stored click view, and it may run only once.
 */
package com.gartador.lark.ui.sitestore;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartador.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class SiteInfoActivity_ViewBinding implements Unbinder {
  private SiteInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View siteUrlView;

  @UiThread
  public SiteInfoActivity_ViewBinding(final SiteInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mLogoView'", ImageView.class);
    target.mSiteNameView = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mSiteNameView'", TextView.class);
    // The URL view is fetched once as a plain View to take the listener, then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_site_url, "field 'mSiteUrlView' and method 'onClick'");
    target.mSiteUrlView = Utils.castView(view, R.id.tv_site_url, "field 'mSiteUrlView'", TextView.class);
    siteUrlView = view;
    // ButterKnife's debouncing listener forwards the click to target.onClick, capturing the
    // activity as it does so.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionView'", TextView.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mAddButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoActivity target = this.target;
    // target is nulled just below, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLogoView = null;
    target.mSiteNameView = null;
    target.mSiteUrlView = null;
    target.mDescriptionView = null;
    target.mAddButton = null;

    siteUrlView.setOnClickListener(null);
    siteUrlView = null;
  }
}
