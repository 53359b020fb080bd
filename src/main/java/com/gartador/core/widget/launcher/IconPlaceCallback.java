package com.gartador.core.widget.launcher;

class IconPlaceCallback implements DragView.FinishListener {
    final TouchHandler handler;
    final AppPage page;
    final LauncherItem item;
    /** Slot the item was moved to inside the folder, -1 if it goes back to its own slot. */
    final int index;

    IconPlaceCallback(TouchHandler touchHandler, AppPage page, LauncherItem item) {
        this.handler = touchHandler;
        this.page = page;
        this.item = item;
        this.index = touchHandler.owner.dragController.hasMoved() ? touchHandler.owner.dragController.getTargetIndex() : -1;
    }

    @Override
    public void onFinished(LauncherItem item) {
        if (this.index >= 0) {
            this.page.insertItemAt(this.index, this.item);
        } else {
            this.page.setItem(this.item);
        }
        this.handler.owner.refreshPage(this.page);
    }
}
