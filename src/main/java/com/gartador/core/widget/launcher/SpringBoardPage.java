/*
 * One page of the home grid: a fixed number of slots (LayoutConfig.columns x rows) drawn on a
 * canvas. Items are kept packed from the first slot; during a drag the slot of the picked-up item
 * stays empty until the drop. In edit mode every removable item shows its delete badge.
 */
package com.gartador.core.widget.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * A drag runs through the page in this order. setItemAt(index, null) empties the picked-up slot
 * and records it as the hole. highlightSlot or setHighlight marks the icon the finger rests on.
 * setItem(item) at the drop merges into that icon, refills the hole or appends the item.
 * setItem(null) ends a drag that drops nothing on this page.
 */
public class SpringBoardPage extends View implements AppPage {
    protected LayoutConfig config;
    protected AnimationFactory animations;
    /**
     * Slots in grid order, row by row; null is an empty slot, and the array length is the page's
     * capacity.
     */
    protected LauncherItem[] icons = new LauncherItem[0];
    /**
     * The slot drawn with the dark selection mark, -1 for none; getItem turns -1 into a null
     * selected app.
     */
    private int selectedIndex = -1;
    /**
     * The icon the dragged item would merge with on drop; it is found again by identity, so it
     * follows the item if slots shift.
     */
    private LauncherItem highlighted;
    /**
     * The slot emptied by a picked-up item, -1 when there is none; every compact clears it,
     * because packing removes the hole.
     */
    private int holeIndex = -1;
    private boolean editing = false;
    /**
     * Set by every insert, removal and merge; only setMessed clears it.
     */
    private boolean messed = false;
    /** Whether the page's left and right edges turn the page while dragging. */
    protected boolean pageEdges = true;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpringBoardPage(Context context) {
        super(context);
    }

    /**
     * Slots are allocated only when none exist yet, so an array given to setIcons before init
     * keeps its length.
     */
    public void init(LayoutConfig config, AnimationFactory animations) {
        this.config = config;
        this.animations = animations;
        if (icons.length == 0) {
            icons = new LauncherItem[LayoutConfig.pageSize];
        }
    }

    public LauncherItem[] getIcons() {
        return icons;
    }

    /**
     * The page keeps and edits the passed array itself, so later moves show in the caller's array
     * too; its length becomes the capacity.
     */
    public void setIcons(LauncherItem[] icons) {
        this.icons = icons;
        invalidate();
    }

    /** Called after the items of the page changed. */
    protected void onIconsChanged() {
        invalidate();
    }

    /**
     * Stable packing: non-null items move to the front in their order and the tail is nulled, e.g.
     * [A, null, B, null] becomes [A, B, null, null].
     */
    private void compact() {
        int j = 0;
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] != null) {
                icons[j++] = icons[i];
            }
        }
        for (; j < icons.length; j++) {
            icons[j] = null;
        }
        holeIndex = -1;
    }

    /** Index of the "add" tile or other fixed item, which stays last; -1 if none. */
    private int fixedIndex() {
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] != null && icons[i].isFixed()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void addItem(LauncherItem launcherItem) {
        // Packing first makes the item count equal to the first free slot. Example: [A, B, add,
        // null] has count 3 and fixed index 2, so a new site X goes to slot 2 and the add tile
        // moves on, giving [A, B, X, add].
        compact();
        int index = getIconsCount();
        int fixed = fixedIndex();
        if (fixed >= 0 && !launcherItem.isFixed()) {
            index = fixed;
        }
        insertItemAt(index, launcherItem);
    }

    @Override
    public void clearAll() {
        for (int i = 0; i < icons.length; i++) {
            icons[i] = null;
        }
        holeIndex = -1;
        onIconsChanged();
    }

    @Override
    public void clearSelection() {
        selectedIndex = -1;
        invalidate();
    }

    @Override
    public void deselectAt(int index) {
        if (selectedIndex == index) {
            clearSelection();
        }
    }

    /** The slot whose cell contains (x, y), or -1. */
    private int slotAt(int x, int y) {
        for (int i = 0; i < icons.length; i++) {
            Point p = getItemPosition(i);
            Rect rect = config.getCellRect(p.x, p.y);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * -1 / 1 when the point is at the left / right edge of the page, 0 when it is over a slot
     * (the slot, or the first free one after the items, goes into dropTarget), 2 elsewhere.
     * isFolder: the dragged item is a folder, which cannot go into another folder.
     */
    @Override
    public int findDropTarget(int x, int y, DragState dropTarget, boolean isFolder) {
        // The edge zones are a third of a cell wide; with pageEdges off, as on folder pages, the
        // edges never turn the page.
        int edge = config.cellSize / 3;
        if (pageEdges && x < edge) {
            return -1;
        }
        if (pageEdges && x > getWidth() - edge) {
            return 1;
        }
        int slot = slotAt(x, y);
        if (slot < 0) {
            return 2;
        }
        LauncherItem item = getItem(slot);
        // A drop beyond the last item is pulled back to the first free slot: with 3 items, a drop
        // on slot 7 gives slotIndex 3.
        dropTarget.slotIndex = Math.min(slot, getIconsCount());
        dropTarget.overIcon = false;
        // Merging needs a removable target icon and a dragged item that is not a folder, and it
        // happens only where pageEdges is on, so folder pages never build a folder inside a
        // folder.
        if (item != null && !item.isFixed() && !isFolder && pageEdges) {
            Point p = getItemPosition(slot);
            int margin = config.iconSize / 5;
            // The core spans the cell's width by the icon's height, inset by a fifth of the icon
            // size on each side; the label strip below lies outside it, so a drop there moves the
            // item instead of merging it.
            Rect core = new Rect(p.x + margin, p.y + margin, p.x + config.cellSize - margin, p.y + config.iconSize - margin);
            dropTarget.overIcon = core.contains(x, y);
        }
        return 0;
    }

    @Override
    public int getIconsCount() {
        int count = 0;
        for (LauncherItem icon : icons) {
            if (icon != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public LauncherItem getItem(int index) {
        // Out-of-range indexes, including -1, give null instead of throwing.
        return index >= 0 && index < icons.length ? icons[index] : null;
    }

    @Override
    public LauncherItem getSelectedApp() {
        return getItem(selectedIndex);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Top-left corner of the slot's cell in page coordinates. */
    @Override
    public Point getItemPosition(int index) {
        int col = index % LayoutConfig.columns;
        int row = index / LayoutConfig.columns;
        // Each column is preceded by one gap, so column c sits after c+1 gaps and c cells; with 4
        // columns, index 5 is column 1, row 1, at x = leftOffset + 2 * columnGap + cellSize.
        int x = config.leftOffset + config.columnGap * (col + 1) + config.cellSize * col;
        int y = config.topOffset + config.rowGap * (row + 1) + config.cellHeight * row;
        return new Point(x, y);
    }

    /** Puts the item at index, closing the gap left by a drag and moving later items on. */
    @Override
    public void insertItemAt(int index, LauncherItem launcherItem) {
        // Closing the hole first keeps it from counting as a gap between items, so the clamp below
        // works on a packed array.
        if (holeIndex >= 0) {
            compact();
        }
        int count = getIconsCount();
        // A full page returns without inserting the item and without marking itself changed.
        if (count >= icons.length) {
            return;
        }
        int fixed = fixedIndex();
        // Clamping to the item count keeps the items packed, and no item goes after the fixed
        // tile.
        index = Math.max(0, Math.min(index, count));
        if (fixed >= 0 && index > fixed) {
            index = fixed;
        }
        // Shifts slots index to count-1 right by one; count is below the length, so the last moved
        // item lands at most in the final slot. Example: count 3 and index 1 move slots 1 and 2 to
        // slots 2 and 3.
        System.arraycopy(icons, index, icons, index + 1, count - index);
        icons[index] = launcherItem;
        messed = true;
        onIconsChanged();
    }

    @Override
    public void hitTest(int x, int y, DragState dropTarget) {
        // overIcon is left as it was; only the fields this test sets are reset.
        dropTarget.slotIndex = -1;
        dropTarget.onDeleteBadge = false;
        int slot = slotAt(x, y);
        LauncherItem item = getItem(slot);
        if (item == null) {
            return;
        }
        dropTarget.slotIndex = slot;
        // Only removable, non-folder items in edit mode can report a badge hit.
        if (editing && !item.isFixed() && item.getType() != 2) {
            Point p = getItemPosition(slot);
            // The badge disc has radius smallIconSize at the cell's top-left corner, and the touch
            // square reaches 1.5 radii each way: smallIconSize 10 gives a 30 by 30 square.
            int r = config.smallIconSize * 3 / 2;
            dropTarget.onDeleteBadge = Math.abs(x - p.x) <= r && Math.abs(y - p.y) <= r;
        }
    }

    @Override
    public boolean isFull() {
        // An empty hole counts as free, since it holds null.
        return getIconsCount() >= icons.length;
    }

    /** Whether the dragged item can be put at index on this page. */
    @Override
    public boolean isSelectable(int index) {
        // True while the item picked up from this page has left its slot empty, or while room
        // remains.
        return index >= 0 && index < icons.length && (holeIndex >= 0 || !isFull());
    }

    @Override
    public void removeItem(int index) {
        if (getItem(index) == null) {
            return;
        }
        icons[index] = null;
        // Packing closes the gap, and the selection is dropped because the later items have moved
        // down one slot.
        compact();
        selectedIndex = -1;
        messed = true;
        onIconsChanged();
    }

    @Override
    public void select(int index) {
        selectedIndex = index;
        invalidate();
    }

    /** Sets a slot; a null empties it and marks it as the slot of a picked-up item. */
    @Override
    public void setItemAt(int index, LauncherItem launcherItem) {
        // Out-of-range indexes are ignored; placing a non-null item keeps any hole already
        // recorded.
        if (index < 0 || index >= icons.length) {
            return;
        }
        icons[index] = launcherItem;
        if (launcherItem == null) {
            holeIndex = index;
        }
        onIconsChanged();
    }

    @Override
    public void setMessed(boolean messed) {
        this.messed = messed;
    }

    @Override
    public boolean isMessed() {
        return messed;
    }

    @Override
    public void startEditing() {
        editing = true;
        invalidate();
    }

    @Override
    public void stopEditing() {
        editing = false;
        selectedIndex = -1;
        invalidate();
    }

    @Override
    public boolean setItem(LauncherItem item) {
        // A null item ends a drag that dropped nothing here: the highlight is removed and any hole
        // left by the pick-up is closed by packing.
        if (item == null) {
            highlighted = null;
            if (holeIndex >= 0) {
                compact();
                onIconsChanged();
            }
            return true;
        }
        int target = indexOf(highlighted);
        highlighted = null;
        // A merge happens only when the highlighted icon is still on this page and the dragged
        // item is neither fixed nor a folder. A new folder takes the target's name and holds the
        // target first, then the dragged item.
        if (target >= 0 && !item.isFixed() && item.getType() != 2) {
            LauncherItem onto = icons[target];
            if (onto instanceof FolderLauncherItem) {
                ((FolderLauncherItem) onto).addItem(item);
            } else {
                FolderLauncherItem folder = new FolderLauncherItem();
                folder.setName(onto.getName());
                folder.addItem(onto);
                folder.addItem(item);
                icons[target] = folder;
            }
            messed = true;
            onIconsChanged();
        } else if (holeIndex >= 0 && icons[holeIndex] == null) {
            icons[holeIndex] = item;
            holeIndex = -1;
            onIconsChanged();
        } else {
            addItem(item);
        }
        // False only when the item neither sits on the page nor went into a folder, as when
        // addItem found the page full.
        return indexOf(item) >= 0 || target >= 0;
    }

    private int indexOf(LauncherItem item) {
        // Matches by identity, not equals.
        if (item != null) {
            for (int i = 0; i < icons.length; i++) {
                if (icons[i] == item) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void hide() {
        selectedIndex = -1;
        resetLayout();
    }

    @Override
    public void highlightSlot(int index) {
        setHighlight(getItem(index));
    }

    @Override
    public void setHighlight(LauncherItem item) {
        highlighted = item;
        invalidate();
    }

    @Override
    public void resetLayout() {
        highlighted = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before init there is no config, so nothing is drawn.
        if (config == null) {
            return;
        }
        Paint paint = animations.getPaint();
        for (int i = 0; i < icons.length; i++) {
            LauncherItem item = icons[i];
            if (item == null) {
                continue;
            }
            Point p = getItemPosition(i);
            // A merge target gets a light mark and the selection a dark one; the highlight colour
            // wins when both apply. The mark spans the cell's width and the icon's height, padded
            // by tinyGap.
            if (i == selectedIndex || item == highlighted) {
                markPaint.setColor(item == highlighted ? Color.argb(120, 255, 255, 255) : Color.argb(90, 0, 0, 0));
                float pad = config.tinyGap;
                canvas.drawRoundRect(new RectF(p.x - pad, p.y - pad, p.x + config.cellSize + pad, p.y + config.iconSize + pad),
                        config.dp(12), config.dp(12), markPaint);
            }
            // Edit mode passes DRAW_EDIT, so removable items draw their delete badges.
            item.draw(config, animations, canvas, p.x, p.y, editing ? LauncherItem.DRAW_EDIT : 0, paint);
        }
    }
}
