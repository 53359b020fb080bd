/*
 * The items of an open folder, laid out like a home page but only as many rows as the folder
 * needs. Every change of the grid is written back to the folder's item list.
 */
package com.gartador.core.widget.launcher;

import android.content.Context;
import android.graphics.Point;

import java.util.Arrays;
import java.util.List;

public class FolderContentView extends SpringBoardPage {
    private FolderLauncherItem folderInfo;

    public FolderContentView(Context context) {
        super(context);
        pageEdges = false;
    }

    public void setInfo(FolderLauncherItem folderInfo) {
        this.folderInfo = folderInfo;
        List<LauncherItem> items = folderInfo.getItems();
        setIcons(items.toArray(new LauncherItem[0]));
        setMessed(false);
    }

    public FolderLauncherItem getFolderInfo() {
        return folderInfo;
    }

    @Override
    protected void onIconsChanged() {
        List<LauncherItem> items = folderInfo.getItems();
        items.clear();
        for (LauncherItem icon : icons) {
            if (icon != null) {
                items.add(icon);
            }
        }
        super.onIconsChanged();
    }

    /** A folder takes any number of items: the grid grows by a row when it is full. */
    @Override
    public void insertItemAt(int index, LauncherItem launcherItem) {
        if (isFull()) {
            icons = Arrays.copyOf(icons, icons.length + LayoutConfig.columns);
            requestLayout();
        }
        super.insertItemAt(index, launcherItem);
    }

    private int columnWidth() {
        return getWidth() / LayoutConfig.columns;
    }

    @Override
    public Point getItemPosition(int index) {
        int col = index % LayoutConfig.columns;
        int row = index / LayoutConfig.columns;
        return new Point(col * columnWidth() + (columnWidth() - config.cellSize) / 2,
                config.gapY + row * (config.cellHeight + config.gapY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, (icons.length + LayoutConfig.columns - 1) / LayoutConfig.columns);
        int height = config.gapY + rows * (config.cellHeight + config.gapY);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
