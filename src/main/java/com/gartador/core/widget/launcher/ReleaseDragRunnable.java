package com.gartador.core.widget.launcher;

class ReleaseDragRunnable implements Runnable {
    final TouchHandler handler;

    ReleaseDragRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        this.handler.currentPageView.setItem(null);
        this.handler.owner.animateFolderClose();
        this.handler.owner.getCurrentPage(false).setItem(null);
        // The item left the folder: it goes onto the current home page.
        this.handler.owner.dragController.setTargetPage(this.handler.owner.currentPage);
        this.handler.owner.dragController.setMoved(false);
    }
}
