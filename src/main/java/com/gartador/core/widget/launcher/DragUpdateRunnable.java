/*
 * Works out the drag target again from the owner's dropState each time it runs. Resting on an icon
 * (overIcon) starts a hover, highlights the slot, marks the drag as not moved and arms a
 * long-press-timeout timer for the handler's openFolderAction. Moving into a gap ends any hover,
 * cancels that timer and, if the slot is selectable, makes it the target and marks the drag as
 * moved. Any change of slot or of overIcon ends the current hover first, so the timer restarts for
 * the new slot.
 */
package com.gartador.core.widget.launcher;

import android.view.ViewConfiguration;

class DragUpdateRunnable implements Runnable {
    /**
     * The state acted on by the previous run, compared with dropState to notice a new slot or a
     * switch between icon and gap.
     */
    DragState lastDrag = new DragState();
    final TouchHandler handler;

    DragUpdateRunnable(TouchHandler touchHandler) {
        handler = touchHandler;
    }

    @Override
    public void run() {
        if (handler.owner.dropState.slotIndex >= 0) {
            if ((lastDrag.slotIndex != handler.owner.dropState.slotIndex) || (lastDrag.overIcon != handler.owner.dropState.overIcon)) {
                if (handler.owner.dragController.isHoveringIcon()) {
                    handler.owner.dragController.stopHover();
                    handler.currentPageView.resetLayout();
                    if (handler.openFolderTimer != null) {
                        handler.openFolderTimer.cancel();
                        handler.openFolderTimer = null;
                    }
                }

                lastDrag.slotIndex = handler.owner.dropState.slotIndex;
                lastDrag.overIcon = handler.owner.dropState.overIcon;
            }

            if (!handler.owner.dropState.overIcon) {
                if (handler.owner.dragController.isHoveringIcon()) {
                    handler.owner.dragController.stopHover();

                    handler.currentPageView.resetLayout();

                    if (handler.openFolderTimer != null) {
                        handler.openFolderTimer.cancel();
                        handler.openFolderTimer = null;
                    }
                }

                if (handler.currentPageView.isSelectable(handler.owner.dropState.slotIndex)) {
                    if (handler.owner.folderView != null) {
                        // Flags the folder's order as changed so that a later save picks it up.
                        handler.owner.folderView.markMessed();
                    }

                    handler.owner.dragController.setTargetIndex(handler.owner.dropState.slotIndex);
                    handler.owner.dragController.setTargetPage(handler.owner.currentPage);

                    // IconPlaceCallback reads this flag: moved means insert at the target index,
                    // not moved means put the item back in its own slot.
                    handler.owner.dragController.setMoved(true);
                } else {
                    // A slot that can't take the item leaves the previous target in place.
                    handler.owner.dragController.setTargetIndex(handler.owner.dragController.getTargetIndex());
                    handler.owner.dragController.setTargetPage(handler.owner.dragController.getTargetPage());
                }
            } else if (!handler.owner.dragController.isHoveringIcon()) {
                handler.owner.dragController.startHover();
                handler.owner.dragController.setMoved(false);

                handler.owner.dragController.setTargetIndex(handler.owner.dropState.slotIndex);
                handler.owner.dragController.setTargetPage(handler.owner.currentPage);

                handler.currentPageView.highlightSlot(handler.owner.dropState.slotIndex);

                // Only one timer exists at a time, and it is cancelled whenever the hover ends.
                if (handler.openFolderTimer == null) {
                    handler.openFolderTimer = new DelayedAction(handler.owner.handler,
                            ViewConfiguration.getLongPressTimeout(), handler.openFolderAction);
                }
            }
        } else {
            // Outside every slot, the target stays as it was.
            handler.owner.dragController.setTargetIndex(handler.owner.dragController.getTargetIndex());
            handler.owner.dragController.setTargetPage(handler.owner.dragController.getTargetPage());
        }

        // Clears the handler's reference to this pending run.
        handler.dragTargetTimer = null;
    }
}
