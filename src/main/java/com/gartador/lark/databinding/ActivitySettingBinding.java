/*
 * Holds final references to the settings layout's action bar view and settings recycler, both set
 * once by the constructor.
 */
package com.gartador.lark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final View actionBar;

  @NonNull
  public final RecyclerView settingRecycler;

  /**
   * The Impl passes bindings[1] and bindings[2] in this parameter order.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionBar, RecyclerView settingRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.settingRecycler = settingRecycler;
  }
}
