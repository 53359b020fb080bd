/*
 * What the launcher view asks of its owner: the items to show, a tap on an item, an item removed
 * in edit mode, and a changed order or folder set to be saved.
 */
package com.gartador.core.widget.launcher;

import java.util.List;

public interface LauncherActions {
    List<LauncherItem> loadItems();

    void onItemClick(LauncherItem item);

    void onItemRemoved(LauncherItem item);

    void onItemsChanged();
}
