/*
 * Binds AppFragment's root RelativeLayout and its AppLauncherView to their layout ids. bind finds
 * each required view in the inflated view passed as source, casts it and assigns it. unbind nulls
 * both fields so the fragment drops its views.
 */
package com.garvovel.lark.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvovel.core.widget.launcher.AppLauncherView;
import com.garvovel.lark.R;

public class AppFragment$$ViewBinder<T extends AppFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_app, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.rl_app, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.appLauncherView, "field 'mAppLauncherView'");
    target.mAppLauncherView = finder.castView(view, R.id.appLauncherView, "field 'mAppLauncherView'");
  }

  @Override public void unbind(T target) {
    target.mLayout = null;
    target.mAppLauncherView = null;
  }
}
