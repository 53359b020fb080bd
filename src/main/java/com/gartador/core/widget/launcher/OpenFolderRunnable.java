package com.gartador.core.widget.launcher;

class OpenFolderRunnable implements Runnable {
    final TouchHandler handler;

    OpenFolderRunnable(TouchHandler touchHandler) {
        this.handler = touchHandler;
    }

    @Override
    public void run() {
        if (this.handler.launcher.dragTarget.index > 0) {
            IconItem item = this.handler.launcher.getCurrentPage(false).getItemAt(this.handler.launcher.dragTarget.index);
            if ((item != null) && (item.getType() == 2)) {
                FolderItem folder = (FolderItem) item;
                this.handler.launcher.folderSlot = this.handler.launcher.dragTarget.index;
                this.handler.launcher.openFolder(folder);
            }
        }

        this.handler.dropTimer = null;
    }
}
