/*
 * Runs when the open-folder timer fires. If the drag rests on a slot whose item has type 2, the
 * item is cast to a folder, folderSlot records the slot so that closing animates back to it, and
 * the folder opens. The timer reference is cleared in every case.
 */
package com.gartador.core.widget.launcher;

class OpenFolderRunnable implements Runnable {
    final TouchHandler handler;

    OpenFolderRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        if (this.handler.owner.dropState.slotIndex >= 0) {
            LauncherItem item = this.handler.owner.getCurrentPage(false).getItem(this.handler.owner.dropState.slotIndex);
            if ((item != null) && (item.getType() == 2)) {
                FolderLauncherItem folder = (FolderLauncherItem) item;
                this.handler.owner.folderSlot = this.handler.owner.dropState.slotIndex;
                this.handler.owner.openFolder(folder);
            }
        }

        this.handler.openFolderTimer = null;
    }
}
