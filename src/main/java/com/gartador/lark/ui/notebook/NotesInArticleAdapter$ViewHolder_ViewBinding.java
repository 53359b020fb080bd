/*
 * Assigns a notes-list row holder's card, content text and comment text fields from the row view,
 * and nulls them on unbind. Each binding instance serves one holder; unbinding twice throws.
 */
package com.gartador.lark.ui.notebook;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class NotesInArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotesInArticleAdapter.ViewHolder target;

  @UiThread
  public NotesInArticleAdapter$ViewHolder_ViewBinding(NotesInArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another class, so the
    // row layout and these ids must stay in step.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_card_view, "field 'mCardView'", CardView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so its fields can still be cleared after the binding drops its own
    // reference.
    NotesInArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mContent = null;
    target.mComment = null;
  }
}
