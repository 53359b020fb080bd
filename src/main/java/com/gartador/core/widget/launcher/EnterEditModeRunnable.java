package com.gartador.core.widget.launcher;

class EnterEditModeRunnable implements Runnable {
    final TouchHandler handler;

    EnterEditModeRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        if (this.handler.owner.folderView != null)
            this.handler.owner.folderView.startEditing();
        else
            this.handler.owner.editMode.enterEditMode();
    }
}
