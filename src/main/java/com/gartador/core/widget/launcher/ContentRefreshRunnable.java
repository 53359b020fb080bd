/*
 * Turns on edit mode where the user is: the open folder starts editing, otherwise the owner's
 * editMode turns on editing for the home pages.
 */
package com.gartador.core.widget.launcher;

class ContentRefreshRunnable implements Runnable {
    final TouchHandler handler;

    ContentRefreshRunnable(TouchHandler touchHandler) {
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
