/*
 * Fills the feedback screen's toolbar, message field and contact field from the layout by id,
 * failing at once if any is absent or of another type. unbind clears them and throws when the
 * bindings were already cleared.
 */
package com.gartador.lark.ui.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind; a non-null value means the bindings are live.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mContentView'", EditText.class);
    target.mContactView = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'mContactView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContentView = null;
    target.mContactView = null;
  }
}
