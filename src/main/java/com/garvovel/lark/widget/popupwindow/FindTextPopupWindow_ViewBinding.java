/*
 * Connects FindTextPopupWindow to the views of its layout. The constructor fills the keyword field
 * and adds a text watcher that forwards each change to findKeyChanged. It also routes clicks on
 * the up, down and cancel buttons to findUp, findDown and cancel. Each view that gets a listener
 * is kept in a field so that unbind can remove that listener. unbind also clears the keyword field
 * and throws if called a second time.
 */
package com.garvovel.lark.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.core.widget.ClearEditText;
import com.garvovel.lark.R;

public class FindTextPopupWindow_ViewBinding implements Unbinder {
  private FindTextPopupWindow target;

  private View findKeyView;

  private TextWatcher findKeyTextWatcher;

  private View findUpView;

  private View findDownView;

  private View cancelView;

  @UiThread
  public FindTextPopupWindow_ViewBinding(final FindTextPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_find_key, "field 'mTxtFindKey' and method 'findKeyChanged'");
    target.mTxtFindKey = Utils.castView(view, R.id.txt_find_key, "field 'mTxtFindKey'", ClearEditText.class);
    findKeyView = view;
    // Only onTextChanged forwards, and it passes the full new text, so typing "ab" calls
    // findKeyChanged with "a" and then with "ab". The watcher is held in a field because removing
    // it needs the same instance.
    findKeyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.findKeyChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(findKeyTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_find_up, "method 'findUp'");
    findUpView = view;
    // A debouncing listener drops a second click that arrives before the main thread has run the
    // re-enable posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findUp(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_down, "method 'findDown'");
    findDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findDown(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTextPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtFindKey = null;

    ((TextView) findKeyView).removeTextChangedListener(findKeyTextWatcher);
    findKeyTextWatcher = null;
    findKeyView = null;
    findUpView.setOnClickListener(null);
    findUpView = null;
    findDownView.setOnClickListener(null);
    findDownView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
