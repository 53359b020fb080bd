/*
 * Binds the card, content and comment views of one NotesInArticleAdapter row to its ViewHolder
 * fields, and releases them on unbind. Each lookup is required, so an item layout that lacks one
 * of the three IDs, or has the wrong view type there, fails at bind time.
 */
package com.garvovel.lark.ui.notebook;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class NotesInArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotesInArticleAdapter.ViewHolder target;

  @UiThread
  public NotesInArticleAdapter$ViewHolder_ViewBinding(NotesInArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_card_view, "field 'mCardView'", CardView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
  }

  @Override
  public void unbind() {
    NotesInArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here is what makes any later unbind call reach the exception above.
    this.target = null;

    target.mCardView = null;
    target.mContent = null;
    target.mComment = null;
  }
}
