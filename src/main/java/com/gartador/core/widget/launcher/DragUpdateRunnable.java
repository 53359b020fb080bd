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
        if (handler.owner.dropState.pageIndex >= 0) {
            if ((lastDrag.pageIndex != handler.owner.dropState.pageIndex) || (lastDrag.isInvalid != handler.owner.dropState.isInvalid)) {
                if (handler.owner.dragController.isMoving()) {
                    handler.owner.dragController.stop();
                    handler.currentPageView.resetLayout();
                    if (handler.dropTimer != null) {
                        handler.dropTimer.cancel();
                        handler.dropTimer = null;
                    }
                }

                lastDrag.pageIndex = handler.owner.dropState.pageIndex;
                lastDrag.isInvalid = handler.owner.dropState.isInvalid;
            }

            if (!handler.owner.dropState.isInvalid) {
                if (handler.owner.dragController.isMoving()) {
                    handler.owner.dragController.stop();

                    handler.currentPageView.resetLayout();

                    if (handler.dropTimer != null) {
                        handler.dropTimer.cancel();
                        handler.dropTimer = null;
                    }
                }

                if (handler.currentPageView.isSelectable(handler.owner.dropState.pageIndex)) {
                    if (handler.owner.folderView != null) {
                        handler.owner.folderView.prepareClose();
                    }

                    handler.owner.dragController.setTargetIndex(handler.owner.dropState.pageIndex);
                    handler.owner.dragController.setTargetPage(handler.owner.currentPage);

                    handler.owner.dragController.setMoved(true);
                } else {
                    handler.owner.dragController.setTargetIndex(handler.owner.dragController.getTargetIndex());
                    handler.owner.dragController.setTargetPage(handler.owner.dragController.getTargetPage());
                }
            } else if (!handler.owner.dragController.isMoving()) {
                handler.owner.dragController.start();
                handler.owner.dragController.setMoved(false);

                handler.owner.dragController.setTargetIndex(handler.owner.dropState.pageIndex);
                handler.owner.dragController.setTargetPage(handler.owner.currentPage);

                handler.currentPageView.highlightSlot(handler.owner.dropState.pageIndex);

                if (handler.dropTimer == null) {
                    handler.dropTimer = new DelayedAction(handler.owner.handler,
                            ViewConfiguration.getLongPressTimeout(), handler.dropAction);
                }
            }
        } else {
            handler.owner.dragController.setTargetIndex(handler.owner.dragController.getTargetIndex());
            handler.owner.dragController.setTargetPage(handler.owner.dragController.getTargetPage());
        }

        handler.pageTurnTimer = null;
    }
}
