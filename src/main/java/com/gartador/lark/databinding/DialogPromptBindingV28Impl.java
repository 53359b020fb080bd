/*
 * Binds the prompt dialog's views and copies a single String hint into its TextInputLayout. The
 * constructor maps the root's views into an eight-slot array, hands them to the parent class and
 * asks for a full rebind. setHint and invalidateAll set bits in mDirtyFlags under the object's
 * lock and request a rebind. executeBindings then takes and clears those bits, and copies mHint
 * into valueLayout only when either bit was set. No observable fields are tracked, so only
 * explicit setHint calls change what is shown.
 */
package com.gartador.lark.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvovel.lark.R;

public class DialogPromptBindingV28Impl extends DialogPromptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed here; they
        // are the root and valueLayout, whose tags the constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_value, 2);
        sViewsWithIds.put(R.id.v_top_line, 3);
        sViewsWithIds.put(R.id.line_vertical, 4);
        sViewsWithIds.put(R.id.iv_line, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
        sViewsWithIds.put(R.id.btn_ok, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPromptBindingV28Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogPromptBindingV28Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[7]
            , null
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (View) bindings[3]
            );
        // The root layout is kept only so its tag can be cleared; no expression writes to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing into them, so any pending
                // hint bit is dropped. Bit 0x2 on its own still passes the 0x3 mask in
                // executeBindings, so the hint is written anyway.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and its value is cast to String, so any other object
        // type throws ClassCastException. For any other id nothing is stored and false is
        // returned.
        if (1 == variableId) {
            setHint((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHint(@Nullable String Hint) {
        this.hint = Hint;
        synchronized(this) {
            // Example: the constructor leaves 0x2 and setHint makes it 0x3. executeBindings copies
            // 0x3 and clears the field; 0x3 & 0x3 is non-zero, so the hint is applied.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hint = this.hint;
        // The mask covers both the hint bit and the full-invalidate bit, so a fresh binding writes
        // the hint even if setHint was never called. In that case it writes null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.valueLayout.setHint(hint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hint
        flag 1 (0x2L): null
    flag mapping end*/
}
