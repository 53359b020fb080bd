/*
 * Callback that hands a clicked item and its adapter position to whoever listens.
 */
package com.gartador.lark.ui.setting;

public interface ItemClickListener<T> {
    void onItemClick(T item,int position);
}
