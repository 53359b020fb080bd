/*
 * Binds the default prompt dialog layout and pushes the hint variable into its TextInputLayout.
 * setHint stores the value, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the lock, then applies the hint when
 * either bit is set.
 */
package com.gartador.lark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogPromptBindingImpl extends DialogPromptBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are the ConstraintLayout root and the TextInputLayout, which are mapped
    // without ids, so the id table starts at 2.
    sViewsWithIds.put(com.garvovel.lark.R.id.et_value, 2);
    sViewsWithIds.put(com.garvovel.lark.R.id.v_top_line, 3);
    sViewsWithIds.put(com.garvovel.lark.R.id.line_vertical, 4);
    sViewsWithIds.put(com.garvovel.lark.R.id.iv_line, 5);
    sViewsWithIds.put(com.garvovel.lark.R.id.btn_cancel, 6);
    sViewsWithIds.put(com.garvovel.lark.R.id.btn_ok, 7);
  }

  public DialogPromptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots cover indexes 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogPromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (android.view.View) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (android.view.View) bindings[3]
        );
    // Only the two views mapped without ids have their tags cleared; the id'd views keep theirs.
    this.rootLayout.setTag(null);
    this.valueLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is kept apart from the hint's bit 0x1, and both fall inside the 0x3 mask that
      // executeBindings tests.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the "inputHint" variable
    if (1 == variableId) {
      // A non-String value for id 1 makes this cast throw a ClassCastException.
      setHint((java.lang.String) variable);
    }
    else {
      // Any other id is reported as not handled.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHint(@Nullable java.lang.String Hint) {
    // The field is written before the flag is raised, so the pass this schedules reads the new
    // value.
    this.hint = Hint;
    synchronized(this) {
      // Uses OR so that a pending 0x2 from invalidateAll survives a hint change.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers that property id 1, "inputHint" in the name table, has changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one locked step means a setHint that arrives after this
      // point raises a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once, so the value tested and the value applied are the same.
    java.lang.String Hint = hint;
    // For example, right after construction the flags are 0x2 and hint is null, so the view's hint
    // is set to null; after setHint("Name") the flags are 0x1 and "Name" is applied.
    if ((dirtyFlags & 0x3L) != 0) {
      this.valueLayout.setHint(Hint);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
