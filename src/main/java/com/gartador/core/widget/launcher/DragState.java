/*
 * Result of a hit test or drop search on a launcher page: the slot under the finger, whether the
 * finger rests on the icon itself (so a drop there merges into a folder), and whether the touch
 * landed on the delete badge of an icon in edit mode.
 */
package com.gartador.core.widget.launcher;

public class DragState {
    /** Slot index in the page, -1 when no slot is under the point. */
    public int slotIndex = -1;
    /** True when the point rests on an icon that can take the dragged item into a folder. */
    public boolean overIcon = false;
    /** True when the touch hit the delete badge of the icon. */
    public boolean onDeleteBadge = false;
}
