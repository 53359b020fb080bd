package com.gartador.core.widget.launcher;

class NextPageRunnable implements Runnable {
    final TouchHandler handler;

    NextPageRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        if (this.handler.launcher.panelMover.isMoving()) {
            this.handler.launcher.panelMover.stop();

            this.handler.currentPageView.clearSelection();

            if (this.handler.dropTimer != null) {
                this.handler.dropTimer.cancel();
                this.handler.dropTimer = null;
            }
        }

        this.handler.launcher.nextPage();
    }
}
