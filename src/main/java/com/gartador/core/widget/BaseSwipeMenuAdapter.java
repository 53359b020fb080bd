package com.gartador.core.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the adapters of lists whose rows get swipe menus (SwipeRecyclerView); T is the row's
 * item type. The swipe menus themselves come from the SwipeRecyclerView.
 */
public abstract class BaseSwipeMenuAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
