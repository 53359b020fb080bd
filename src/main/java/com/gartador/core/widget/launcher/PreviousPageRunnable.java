/*
 * Before turning back a page, stops any hover over an icon, resets the page layout and cancels the
 * open-folder timer, because the hovered slot is on the page being left.
 */
package com.gartador.core.widget.launcher;

class PreviousPageRunnable implements Runnable {
    final TouchHandler handler;

    PreviousPageRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        if (this.handler.owner.dragController.isHoveringIcon()) {
            this.handler.owner.dragController.stopHover();

            this.handler.currentPageView.resetLayout();

            if (this.handler.openFolderTimer != null) {
                this.handler.openFolderTimer.cancel();
                this.handler.openFolderTimer = null;
            }
        }

        this.handler.owner.previousPage();
    }
}
