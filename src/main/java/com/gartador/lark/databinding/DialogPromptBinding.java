/*
 * Holds view references for the prompt dialog layout, plus a bindable hint string. setHint is
 * abstract, so each variant implementation stores the hint and schedules its own rebind. Both bind
 * methods go through ViewDataBinding.bind with R.layout.dialog_prompt, which reaches
 * DataBinderMapperImpl. There the root's tag picks the v28 or default implementation, and any
 * other tag throws. rootLayout is the one field marked @Nullable, unlike the other views.
 */
package com.gartador.lark.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogPromptBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @Nullable
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText valueEditText;

  @NonNull
  public final View lineView;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final TextInputLayout valueLayout;

  @NonNull
  public final View topLineView;

  /**
   * Read by the implementation's executeBindings; it changes only through setHint.
   */
  @Bindable
  protected String hint;

  /**
   * Implementations must pass the views in this parameter order; the two Buttons and the two plain
   * Views are told apart only by position.
   */
  protected DialogPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button okButton, ConstraintLayout rootLayout,
      TextInputEditText valueEditText, View lineView, Guideline verticalGuideline,
      TextInputLayout valueLayout, View topLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.rootLayout = rootLayout;
    this.valueEditText = valueEditText;
    this.lineView = lineView;
    this.verticalGuideline = verticalGuideline;
    this.valueLayout = valueLayout;
    this.topLineView = topLineView;
  }

  /**
   * Each implementation stores the value and marks the binding dirty, so the hint reaches the view
   * on the next binding pass.
   */
  public abstract void setHint(@Nullable String hint);

  public static DialogPromptBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns one of the DialogPromptBinding subclasses for this
    // layout id; an untagged root throws a RuntimeException instead.
    return (DialogPromptBinding)ViewDataBinding.bind(component, view, com.garvovel.lark.R.layout.dialog_prompt);
  }
}
