/*
 * Binds BackgroundAdapter.ViewHolder's image, check-mark and name fields to the views with ids
 * iv_image, iv_yes and tv_name, casting each to ImageView or TextView as declared.
 */
package com.garvovel.lark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

// Generated code from Butter Knife. Do not modify!
public class BackgroundAdapter$ViewHolder$$ViewBinder<T extends BackgroundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mBackground'");
    target.mBackground = finder.<ImageView>castView(view, R.id.iv_image, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.iv_yes, "field 'mYes'");
    target.mYes = finder.<ImageView>castView(view, R.id.iv_yes, "field 'mYes'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.<TextView>castView(view, R.id.tv_name, "field 'mName'");
  }

  /**
   * Nulls all three fields, so the holder keeps no reference to the cell's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBackground = null;
    target.mYes = null;
    target.mName = null;
  }
}
