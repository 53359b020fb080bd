/*
 * Connects the three view fields of NotesInArticleActivity to views found by ID in a source view,
 * and sets them back to null on unbind. Each lookup is required, so a missing view or one of the
 * wrong type fails as soon as the binding is built.
 */
package com.garvovel.lark.ui.notebook;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class NotesInArticleActivity_ViewBinding implements Unbinder {
  private NotesInArticleActivity target;

  @UiThread
  public NotesInArticleActivity_ViewBinding(NotesInArticleActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mNotesView = Utils.findRequiredViewAsType(source, R.id.rv_notes, "field 'mNotesView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotesInArticleActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleView = null;
    target.mNotesView = null;
  }
}
