/*
 * After the drop animation, hands the stored item to its page's setItem and falls back to other
 * pages when that fails, then has the owner refresh the original page; the listener's item
 * argument is unused.
 */
package com.gartador.core.widget.launcher;

class IconMoveCallback implements DragView.FinishListener {
    final TouchHandler handler;
    final AppPage page;
    final LauncherItem item;

    IconMoveCallback(TouchHandler touchHandler, AppPage page, LauncherItem item) {
        this.handler = touchHandler;
        this.page = page;
        this.item = item;
    }

    @Override
    public void onFinished(LauncherItem item) {
        if (!this.page.setItem(this.item)) {
            // The page is full: the item goes to the first page with room, or a new one.
            boolean placed = false;
            for (SpringBoardPage other : this.handler.owner.getPages()) {
                // placed stops further attempts once one page has accepted the item, and the
                // original page is skipped because it already refused.
                if (!placed && other != this.page) {
                    placed = other.setItem(this.item);
                }
            }
            SpringBoardPage extra = placed ? null : this.handler.owner.addPage();
            if (extra != null) {
                extra.setItem(this.item);
            }
        }
        this.handler.owner.refreshPage(this.page);
    }
}
