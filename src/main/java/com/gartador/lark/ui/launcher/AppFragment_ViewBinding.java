/*
 * Connects AppFragment's background layout and launcher view fields to the views in its inflated
 * root, acting as a ButterKnife Unbinder, and clears them on unbind. A missing or mistyped
 * required view fails in the constructor with the field name in the message. A second unbind
 * throws IllegalStateException. After unbind the fields are null, the case AppFragment's null
 * checks on mAppLauncherView handle.
 */
package com.gartador.lark.ui.launcher;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.launcher.AppLauncherView;

public class AppFragment_ViewBinding implements Unbinder {
    private AppFragment target;

    @UiThread
    public AppFragment_ViewBinding(AppFragment target, View view) {
        this.target = target;

        target.mLayoutBackground = Utils.findRequiredViewAsType(view, R.id.layout_background, "field 'mLayoutBackground'", RelativeLayout.class);
        target.mAppLauncherView = Utils.findRequiredViewAsType(view, R.id.appLauncherView, "field 'mAppLauncherView'", AppLauncherView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutBackground = null;
        target.mAppLauncherView = null;
    }
}
