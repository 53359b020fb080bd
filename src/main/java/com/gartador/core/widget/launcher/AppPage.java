/*
 * A grid of launcher items as the launcher view and its touch handler use it: the home pages
 * (SpringBoardPage) and the inside of an open folder (FolderContentView). On top of the grid
 * contract it holds the drag state of the page: the slot left empty by a picked-up item, the icon
 * a dragged item hovers over, and whether the order changed since the last save.
 */
package com.gartador.core.widget.launcher;

public interface AppPage extends LauncherController {
    /**
     * Drops a dragged item on this page: onto the highlighted icon (making or filling a folder),
     * else into the slot it left, else into the first free slot. With null, ends the drag on this
     * page and closes the gaps it left. Returns false when the page had no room for the item.
     */
    boolean setItem(LauncherItem item);

    boolean isMessed();

    /** The page scrolls out of view: drops its selection and highlight. */
    void hide();

    void highlightSlot(int index);

    /** Highlights the slot holding the item; null clears the highlight. */
    void setHighlight(LauncherItem item);

    /** Drops the highlight and redraws the items in their slots. */
    void resetLayout();
}
