package com.gartador.core.widget.launcher;

class ContentRefreshRunnable implements Runnable {
    final TouchHandler handler;

    ContentRefreshRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        if (this.handler.launcher.folderView != null)
            this.handler.launcher.folderView.expand();
        else
            this.handler.launcher.pageStateListener.onSettle();
    }
}
