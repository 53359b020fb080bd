/*
 * Connects five SplashActivity view fields to views looked up by id in the given root, and nulls
 * them again on unbind.
 */
package com.garvovel.lark.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each lookup raises an error naming the field when the id is absent or the view has
        // another type.
        target.m_layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'm_layoutBackground'", RelativeLayout.class);
        target.mAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mAppName'", TextView.class);
        target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
        target.m_imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'm_imgLogo'", ImageView.class);
        target.mAppVision = Utils.findRequiredViewAsType(source, R.id.tv_app_vision, "field 'mAppVision'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is released before its fields are nulled.
        this.target = null;

        target.m_layoutBackground = null;
        target.mAppName = null;
        target.mVersionName = null;
        target.m_imgLogo = null;
        target.mAppVision = null;
    }
}
