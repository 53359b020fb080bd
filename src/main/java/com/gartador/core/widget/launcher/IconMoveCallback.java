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
        this.page.setItem(this.item);
        this.handler.owner.refreshPage(this.page);
    }
}
