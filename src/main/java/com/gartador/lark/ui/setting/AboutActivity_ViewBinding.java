package com.gartador.lark.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

/**
 * Binds AboutActivity's seven view fields and attaches click handlers to the service-agreement and
 * privacy-guide text views, forwarding clicks to the activity's methods. It keeps its own
 * references to those two clickable views because unbind needs them to remove the listeners after
 * the activity's fields are nulled. Each binding pairs with one unbind; a second unbind throws.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View serviceAgreementView;

  private View privacyGuideView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Reused for each clickable-view lookup below.
    View view;
    target.m_layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'm_layoutBackground'", RelativeLayout.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mAppName'", TextView.class);
    target.mSoft = Utils.findRequiredViewAsType(source, R.id.tv_soft_1, "field 'mSoft'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
    target.rvSettingList = Utils.findRequiredViewAsType(source, R.id.rv_setting_list, "field 'rvSettingList'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    // findRequiredView throws if the id is absent; the method text only names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onClickServiceAgreement'");
    serviceAgreementView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
    // opens one page rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickServiceAgreement(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_guide, "method 'onClickPrivacyGuide'");
    privacyGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrivacyGuide(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Copies target to a local so its fields can still be cleared after the binding drops its own
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_layoutBackground = null;
    target.mAppName = null;
    target.mSoft = null;
    target.mVersionName = null;
    target.rvSettingList = null;
    target.mImageView = null;
    target.mToolbar = null;

    // Removing the listeners drops the anonymous handlers, which hold target, from the views
    // before the references are released.
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    privacyGuideView.setOnClickListener(null);
    privacyGuideView = null;
  }
}
