/*
 * Contract for a launcher grid controller. It covers index-based reading, insertion, replacement
 * and removal of items, a single-selection model, and hit-testing and dropping at pixel
 * coordinates against a DragState. It also lets callers switch an editing mode on and off and
 * mark the layout as messed.
 */
package com.gartador.core.widget.launcher;

import android.graphics.Point;

public interface LauncherController {
    void addItem(LauncherItem launcherItem);

    void clearAll();

    void clearSelection();

    void deselectAt(int index);

    int findDropTarget(int x, int y, DragState dropTarget, boolean isFolder);

    int getIconsCount();

    LauncherItem getItem(int index);

    LauncherItem getSelectedApp();

    int getSelectedIndex();

    Point getItemPosition(int index);

    void insertItemAt(int index, LauncherItem launcherItem);

    void hitTest(int x, int y, DragState dropTarget);

    boolean isFull();

    boolean isSelectable(int index);

    void removeItem(int index);

    void select(int index);

    void setItemAt(int index, LauncherItem launcherItem);

    void setMessed(boolean messed);

    void startEditing();

    void stopEditing();
}
