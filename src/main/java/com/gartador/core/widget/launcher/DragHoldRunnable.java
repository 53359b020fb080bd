/*
 * Sets the handler's hasPendingSwap flag, then, if a page view is current, starts dragging that
 * page's selected slot from pressedPage, telling startDrag whether a folder is open.
 */
package com.gartador.core.widget.launcher;

class DragHoldRunnable implements Runnable {
    final TouchHandler handler;

    DragHoldRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        this.handler.hasPendingSwap = true;
        if (this.handler.currentPageView != null) {
            this.handler.startDrag(this.handler.currentPageView, this.handler.pressedPage,
                    this.handler.currentPageView.getSelectedIndex(), this.handler.owner.folderView == null ? false : true);
        }
    }
}
