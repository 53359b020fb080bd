package com.gartador.core.widget.launcher;

import android.view.ViewConfiguration;

class DragUpdateRunnable implements Runnable {
    DragState lastDrag = new DragState();
    final TouchHandler handler;

    DragUpdateRunnable(TouchHandler touchHandler) {
        handler = touchHandler;
    }

    @Override
    public void run() {
        if (handler.launcher.dragTarget.index >= 0) {
            if ((lastDrag.index != handler.launcher.dragTarget.index) || (lastDrag.hovering != handler.launcher.dragTarget.hovering)) {
                if (handler.launcher.panelMover.isMoving()) {
                    handler.launcher.panelMover.stop();
                    handler.currentPageView.clearSelection();
                    if (handler.dropTimer != null) {
                        handler.dropTimer.cancel();
                        handler.dropTimer = null;
                    }
                }

                lastDrag.index = handler.launcher.dragTarget.index;
                lastDrag.hovering = handler.launcher.dragTarget.hovering;
            }

            if (!handler.launcher.dragTarget.hovering) {
                if (handler.launcher.panelMover.isMoving()) {
                    handler.launcher.panelMover.stop();

                    handler.currentPageView.clearSelection();

                    if (handler.dropTimer != null) {
                        handler.dropTimer.cancel();
                        handler.dropTimer = null;
                    }
                }

                if (handler.currentPageView.canPlace(handler.launcher.dragTarget.index)) {
                    if (handler.launcher.folderView != null) {
                        handler.launcher.folderView.prepareClose();
                    }

                    handler.launcher.panelMover.setDragIndex(handler.launcher.dragTarget.index);
                    handler.launcher.panelMover.setDragPage(handler.launcher.currentPage);

                    handler.launcher.panelMover.setDropIndex(handler.launcher.dragTarget.index);
                    handler.launcher.panelMover.setDropPage(handler.launcher.currentPage);
                } else {
                    handler.launcher.panelMover.setDragIndex(handler.launcher.panelMover.getDragIndex());
                    handler.launcher.panelMover.setDragPage(handler.launcher.panelMover.getDragPage());
                }
            } else if (!handler.launcher.panelMover.isMoving()) {
                handler.launcher.panelMover.start();

                handler.launcher.panelMover.setDragIndex(handler.launcher.dragTarget.index);
                handler.launcher.panelMover.setDragPage(handler.launcher.currentPage);

                handler.currentPageView.highlightSlot(handler.launcher.dragTarget.index);

                if (handler.dropTimer == null) {
                    handler.dropTimer = new DelayedAction(handler.launcher.handler,
                            ViewConfiguration.getLongPressTimeout(), handler.dropAction);
                }
            }
        } else {
            handler.launcher.panelMover.setDragIndex(handler.launcher.panelMover.getDragIndex());
            handler.launcher.panelMover.setDragPage(handler.launcher.panelMover.getDragPage());
        }

        handler.pageTurnTimer = null;
    }
}
