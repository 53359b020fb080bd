/*
 * Binds a FindTextPopupWindow to its layout. The key field is stored in mTxtFindKey and given a
 * TextWatcher that passes each onTextChanged to findKeyChanged. The up, down and cancel buttons
 * get debounced click listeners that call findUp, findDown and cancel. Every view is kept in a
 * field so unbind can detach exactly the listeners added here.
 */
package com.gartador.lark.widget.popupwindow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class FindTextPopupWindow_ViewBinding implements Unbinder {
  private FindTextPopupWindow target;

  private View findKeyView;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher textWatcher;

  private View findUpView;

  private View findDownView;

  private View cancelView;

  @UiThread
  public FindTextPopupWindow_ViewBinding(final FindTextPopupWindow target, View source) {
    this.target = target;

    View view;
    // One local view reference is reused for every lookup; each result is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.txt_find_key, "field 'mTxtFindKey' and method 'findKeyChanged'");
    target.mTxtFindKey = Utils.castView(view, R.id.txt_find_key, "field 'mTxtFindKey'", EditText.class);
    findKeyView = view;
    // Only onTextChanged forwards to the popup; the before and after callbacks are empty.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.findKeyChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.btn_find_up, "method 'findUp'");
    findUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findUp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_down, "method 'findDown'");
    findDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findDown(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTextPopupWindow target = this.target;
    // target is nulled on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtFindKey = null;

    ((TextView) findKeyView).removeTextChangedListener(textWatcher);
    // The watcher is detached from the field just above before it is dropped here; clearing it
    // first would leave it attached.
    textWatcher = null;
    findKeyView = null;

    findUpView.setOnClickListener(null);
    findUpView = null;
    findDownView.setOnClickListener(null);
    findDownView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
