package com.gartador.core.widget.launcher;

class PreviousPageRunnable implements Runnable {
    final TouchHandler handler;

    PreviousPageRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        if (this.handler.owner.dragController.isMoving()) {
            this.handler.owner.dragController.stop();

            this.handler.currentPageView.resetLayout();

            if (this.handler.dropTimer != null) {
                this.handler.dropTimer.cancel();
                this.handler.dropTimer = null;
            }
        }

        this.handler.owner.previousPage();
    }
}
