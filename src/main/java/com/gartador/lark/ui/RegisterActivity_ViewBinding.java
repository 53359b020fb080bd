/*
 * Looks up the eight RegisterActivity views by resource id in the source hierarchy and assigns
 * them to the activity's fields, then nulls all of them on unbind. The lookups run in a different
 * order from the field declarations, but each field is set exactly once, so the order has no
 * effect. unbind works once and throws on a second call.
 */
package com.gartador.lark.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.xw.repo.XEditText;
import com.gartador.core.widget.CustomToolbar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // class. A layout change must therefore keep every id here and its type, including the
    // XEditText fields the click handler reads.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", LinearLayout.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNickname'", XEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", XEditText.class);
    target.mRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'mRepassword'", XEditText.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mRegister'", Button.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobile'", XEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is the bound flag: null after the first unbind, so calling again fails loudly rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScrollView = null;
    target.mContentLayout = null;
    target.mNickname = null;
    target.mPassword = null;
    target.mRepassword = null;
    target.mRegister = null;
    target.mMobile = null;
  }
}
