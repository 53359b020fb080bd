/*
 * Holds typed, final references to the favorite content layout's views: a drawer layout, an action
 * bar view, a progress bar, a swipeable recycler and a plain recycler. The subclass resolves these
 * views and passes them to the constructor, which is the only place the fields are set.
 */
package com.gartador.lark.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityFavoriteContentBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View actionBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRecyclerView favorateRecycler;

  @NonNull
  public final RecyclerView favoriteTreeRecycler;

  /**
   * The parameter order must match the arguments in the Impl constructor; the two recyclers have
   * different types, but the plain View and the ProgressBar arguments are matched only by
   * position.
   */
  protected ActivityFavoriteContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, View actionBar, ProgressBar progressBar,
      SwipeRecyclerView favorateRecycler, RecyclerView favoriteTreeRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.actionBar = actionBar;
    this.progressBar = progressBar;
    this.favorateRecycler = favorateRecycler;
    this.favoriteTreeRecycler = favoriteTreeRecycler;
  }
}
