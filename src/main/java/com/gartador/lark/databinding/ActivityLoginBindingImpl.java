/*
 * Binds the login layout, which declares no variables. mapBindings fills a 16-slot array: slot 0
 * holds the root LinearLayout and slots 1 to 15 hold the views listed in sViewsWithIds. The
 * private constructor casts those slots into the base-class fields in parameter order. The
 * dirty-flag methods only track whether the first pass has run, because there are no expressions
 * to bind.
 */
package com.gartador.lark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 15 because slot 0 holds the root layout, which is mapped without an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garvovel.lark.R.id.i_action_bar, 1);
    sViewsWithIds.put(com.garvovel.lark.R.id.layout_content, 2);
    sViewsWithIds.put(com.garvovel.lark.R.id.txt_mobile, 3);
    sViewsWithIds.put(com.garvovel.lark.R.id.v_border1, 4);
    sViewsWithIds.put(com.garvovel.lark.R.id.et_password, 5);
    sViewsWithIds.put(com.garvovel.lark.R.id.v_border2, 6);
    sViewsWithIds.put(com.garvovel.lark.R.id.btn_login, 7);
    sViewsWithIds.put(com.garvovel.lark.R.id.ll_agreement, 8);
    sViewsWithIds.put(com.garvovel.lark.R.id.chk_agree, 9);
    sViewsWithIds.put(com.garvovel.lark.R.id.tv_service_agreement, 10);
    sViewsWithIds.put(com.garvovel.lark.R.id.tv_privacy, 11);
    sViewsWithIds.put(com.garvovel.lark.R.id.riv_wxlogin, 12);
    sViewsWithIds.put(com.garvovel.lark.R.id.riv_qqlogin, 13);
    sViewsWithIds.put(com.garvovel.lark.R.id.riv_weibo_login, 14);
    sViewsWithIds.put(com.garvovel.lark.R.id.tv_sign_up, 15);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots are the 15 id'd views plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is picked by slot, not by position in the table: for example, bindings[7]
    // (btn_login) becomes loginButton, bindings[3] (txt_mobile) becomes mobileEditText and
    // bindings[13] (riv_qqlogin) becomes qqLoginImage.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.CheckBox) bindings[9]
        , (com.xw.repo.XEditText) bindings[5]
        , (android.view.View) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[13]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[14]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (com.xw.repo.XEditText) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        );
    // The root is kept only privately; its tag is cleared before setRootTag associates this
    // binding with the root view.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, even though that pass has nothing to set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the single flag in use.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and discards the value, because the layout has no variables.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is all a pass does here, after which hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
