/*
 * Once the drag view's drop finishes, inserts the stored item at the stored slot, clears the
 * page's held item and lets the owner refresh the pages and drop an emptied folder; the listener's
 * own item argument is unused.
 */
package com.gartador.core.widget.launcher;

class DropAtPageCallback implements DragView.FinishListener {
    final TouchHandler handler;
    final AppPage page;
    final int index;
    final LauncherItem item;

    DropAtPageCallback(TouchHandler touchHandler, AppPage page, int index, LauncherItem item) {
        this.handler = touchHandler;
        this.page = page;
        this.index = index;
        this.item = item;
    }

    @Override
    public void onFinished(LauncherItem item) {
        this.page.insertItemAt(this.index, this.item);
        this.page.setItem(null);
        this.handler.owner.refreshPage(this.page);
    }
}
