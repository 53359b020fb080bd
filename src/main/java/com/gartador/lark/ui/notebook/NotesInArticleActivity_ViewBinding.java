/*
 * Connects NotesInArticleActivity's toolbar, title text and notes list fields to their views under
 * the given root view, and nulls them again on unbind. Each binding instance serves one activity,
 * and unbind may run only once.
 */
package com.gartador.lark.ui.notebook;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class NotesInArticleActivity_ViewBinding implements Unbinder {
  private NotesInArticleActivity target;

  @UiThread
  public NotesInArticleActivity_ViewBinding(NotesInArticleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // field name appears only in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mNotesView = Utils.findRequiredViewAsType(source, R.id.rv_notes, "field 'mNotesView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesInArticleActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleView = null;
    target.mNotesView = null;
  }
}
