package com.gartador.core.widget.launcher;

class ReleaseDragRunnable implements Runnable {
    final TouchHandler handler;

    ReleaseDragRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        this.handler.currentPageView.setItem(null);
        this.handler.launcher.animateFolderClose();
        this.handler.launcher.getCurrentPage(false).setItem(null);
    }
}
