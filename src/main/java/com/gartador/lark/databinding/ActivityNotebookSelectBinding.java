/*
 * Holds final references to the notebook selection layout's action bar view and its recycler, set
 * once by the constructor from arguments the subclass supplies.
 */
package com.gartador.lark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityNotebookSelectBinding extends ViewDataBinding {
  @NonNull
  public final View actionBar;

  @NonNull
  public final RecyclerView notebooksRecycler;

  /**
   * The arguments arrive from bindings[1] and bindings[2] in the Impl, in this order.
   */
  protected ActivityNotebookSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionBar, RecyclerView notebooksRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.notebooksRecycler = notebooksRecycler;
  }
}
