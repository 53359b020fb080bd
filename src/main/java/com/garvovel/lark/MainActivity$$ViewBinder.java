/*
 * Wires MainActivity's two view fields to the views with ids tab_pager and tab_indicator, casting
 * each to its widget type, and clears both again on unbind.
 */
package com.garvovel.lark;

import android.view.View;

import butterknife.ButterKnife;

import com.garvovel.core.widget.IconTabPageIndicator;
import com.garvovel.core.widget.ScrollViewPager;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is used for both fields, so neither view is optional; the quoted string names
   * the field in any error it raises.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_pager, "field 'mViewPager'");
    target.mViewPager = finder.<ScrollViewPager>castView(view, R.id.tab_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'mTabIndicator'");
    target.mTabIndicator = finder.<IconTabPageIndicator>castView(view, R.id.tab_indicator, "field 'mTabIndicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabIndicator = null;
  }
}
