/*
 * Operations for adding, removing, clearing and listing a container's launcher items.
 */
package com.gartador.core.widget.launcher;

import java.util.List;

public interface LauncherActions {
    void add(LauncherItem item);

    void clear();

    List<LauncherItem> getItems();

    void remove(LauncherItem item);
}
