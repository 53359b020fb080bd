/*
 * Binds FavoriteAdapter.ViewHolder's cover image, title and caption fields to the views iv_cover,
 * tv_title and tv_caption, each required and cast to its declared widget type.
 */
package com.garvovel.lark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

// Generated code from Butter Knife. Do not modify!
public class FavoriteAdapter$ViewHolder$$ViewBinder<T extends FavoriteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIcon'");
    target.mIcon = finder.<ImageView>castView(view, R.id.iv_cover, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_caption, "field 'mCaption'");
    target.mCaption = finder.<TextView>castView(view, R.id.tv_caption, "field 'mCaption'");
  }

  /**
   * Clears all three fields, releasing the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mCaption = null;
  }
}
