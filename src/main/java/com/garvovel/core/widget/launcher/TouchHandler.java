/*
 * Turns touches on the launcher's paged icon grid, and on an open folder, into page swipes, taps
 * that launch or open apps, deletions in edit mode, and icon drags. onTouch passes every event to
 * onFolderTouch while a folder is open. Both record the down point and arm DelayedTask timers
 * whose nested Runnables start edit mode, start a drag, turn pages at the edges, swap icons, and
 * open or leave folders; these timers are cancelled on movement or release. The launcher's shared
 * selectedTarget, pendingTarget and dragController carry state between the handler, its runnables
 * and the drop callbacks that finish a drag.
 */
package com.garvovel.core.widget.launcher;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

class TouchHandler implements View.OnTouchListener {
    /**
     * When set, move events neither scroll pages nor drive a drag, and release skips deciding
     * which page to settle on.
     */
    boolean     scrollDisabled;
    /**
     * The page under the gesture. Moves re-read it from the scroll position, and the runnables act
     * on it when their timers fire.
     */
    IconPage    activePage;
    /**
     * The folder-open timer armed by DragUpdateRunnable. Undoing a swap or turning a page at an
     * edge cancels it and sets it to null.
     */
    DelayedTask     handler;
    /**
     * Re-armed with a delay of 100 each time the hovered drop target changes. DragUpdateRunnable
     * sets it to null when it runs.
     */
    DelayedTask     swapTimer;
    /**
     * Page index recorded at the down event, and -1 between gestures.
     */
    int         pressedIndex;
    /**
     * Set by DragHoldRunnable once the drag-start delay has passed. The next move within touch
     * slop then calls placeApp to begin the drag.
     */
    boolean     dragging;
    final  AppLauncherView launcher;
    private FolderScrollView scrollView;
    private boolean      folderTouchActive;
    private boolean      pageTouchActive;
    /**
     * Each timer field is null when nothing is armed. Every cancel in this class is followed by
     * setting the field to null, so a null check means the timer is idle.
     */
    private DelayedTask longPressTimer;
    private DelayedTask      hoverTimer;
    private DelayedTask      edgeTimer;
    private DelayedTask dragStartTimer;
    /**
     * The drop target the swap timer was last armed for. Repeated moves over the same item and
     * side keep the running timer instead of restarting it.
     */
    private TouchTarget lastTarget;
    private float        downX;
    private float        downY;
    private int          downScrollX;
    private int          downScrollY;
    /**
     * Created once in the constructor and reused for every timer of the same kind.
     */
    private Runnable     longPressRunnable;
    private Runnable     leftEdgeRunnable;
    private Runnable     rightEdgeRunnable;
    private Runnable     dragStartRunnable;
    private Runnable     swapRunnable;
    Runnable             idleRunnable;
    private Runnable     folderEdgeRunnable;

    TouchHandler(AppLauncherView appLauncherView) {
        launcher = appLauncherView;
        pressedIndex=-1;
        dragging=false;
        lastTarget=new TouchTarget();
        folderTouchActive=false;
        pageTouchActive=false;
        longPressRunnable = new ContentRefreshRunnable(this);
        leftEdgeRunnable = new PreviousPageRunnable(this);
        rightEdgeRunnable = new NextPageRunnable(this);
        dragStartRunnable = new DragHoldRunnable(this);
        swapRunnable = new DragUpdateRunnable(this);
        idleRunnable = new OpenFolderRunnable(this);
        folderEdgeRunnable = new ReleaseDragRunnable(this);
    }

    /**
     * Static forwarder that lets the nested runnables reach the private placeApp.
     */
    static void access$2300(TouchHandler closure, IconPage iconpage, int startindex, int dragIndex, boolean whetherOpenFolder) {
        closure.placeApp(iconpage, startindex, dragIndex, whetherOpenFolder);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Cleared on every event so a drop target found by an earlier move is never read again;
        // findDropTarget fills it in afresh during a drag.
        launcher.pendingTarget.index = -1;
        launcher.pendingTarget.overItem = false;
        launcher.pendingTarget.deleteHit = false;

        //文件夹打开时，交给文件夹处理
        if (launcher.openFolder != null)
            return  onFolderTouch(view, motionevent);
        // The raw action codes are MotionEvent's 0 down, 1 up, 2 move and 3 cancel. Pointer events
        // of a second finger carry other values and fall to default.
        switch (motionevent.getAction()) {
        case 0: // '\0'
            //全程处于拖拽状态，取消此事件
            if (launcher.dragController.isDragging()) {
                // A down that arrives while a drag is still running is refused, so the running
                // drag's state is not reset.
                return false;
            }
            dragging = false;
            lastTarget.index = -1;
            lastTarget.overItem = false;

            launcher.dragController.setSwapPending(false);

            //记录按下时的坐标
            downX = motionevent.getX();
            downY = motionevent.getY();

            // Integer division gives the page: with pageWidth 1080, a scroll of 2160 or a
            // mid-swipe 2700 both give page 2.
            downScrollX = launcher.pageScroll.getScrollX();
            //按下时所在的页码
            pressedIndex = downScrollX / launcher.pageWidth;

            activePage = launcher.getPage(pressedIndex, false);

            pageTouchActive = true;
            folderTouchActive = false;

            if (activePage != null) {
                // Fills selectedTarget with the icon index under the finger, or below 0 for none,
                // and whether its delete mark was hit.
                activePage.findTarget((int) downX, (int) downY, launcher.selectedTarget);
                if (launcher.selectedTarget.index >= 0) {
                    activePage.select(launcher.selectedTarget.index);
                    // In edit mode, pressing an icon away from its delete mark arms the drag start
                    // after 200, as the comment below says. Outside edit mode a delete-mark hit is
                    // ignored.
                    if (activePage.getApp(launcher.selectedTarget.index) != null)
                        if (launcher.pageState.isEditMode()) {
                            //编辑状态下0.2s后开始拖拽
                            if (!launcher.selectedTarget.deleteHit && dragStartTimer == null)
                                dragStartTimer = new DelayedTask(launcher.handler, 200, dragStartRunnable);
                        } else
                            launcher.selectedTarget.deleteHit = false;
                }
            }

            //非编辑状态下开启长按计时
            if (!launcher.pageState.isEditMode() && longPressTimer == null) {
                // A long press outside edit mode runs ContentRefreshRunnable, which turns on edit
                // mode.
                longPressTimer = new DelayedTask(launcher.handler, ViewConfiguration.getLongPressTimeout(), longPressRunnable);
            }

            // Returning true claims the gesture so the later move, up and cancel events arrive
            // here.
            return true;
        case 1: // '\001'
            break;
        case 2: {
            //实时查找当前所在的页码
            int k = launcher.pageScroll.getScrollX() / launcher.pageWidth;
            activePage = launcher.getPage(k, false);

            // 这一步操作相当于ACTION_DOWN
            if (!pageTouchActive) {
                // If this gesture was not yet recorded as a page touch (the flag is cleared on
                // each release and by folder touches), this move records the down point instead.
                downX = motionevent.getX();
                downY = motionevent.getY();
                downScrollX = launcher.pageScroll.getScrollX();
                pressedIndex = k;
                folderTouchActive = false;
                pageTouchActive = true;
            }

            if (!scrollDisabled) {
                if (launcher.pageState.isEditMode()) {
                    // Within slop, after DragHoldRunnable has set dragging, the selected icon is
                    // lifted into a drag. Moving beyond slop first cancels the pending drag start,
                    // so the gesture scrolls the page instead.
                    if (distance(motionevent.getX(), motionevent.getY(), downX, downY) <= launcher.touchSlop) {
                        // 没有进行位移或者位移是在误差内
                        if (activePage != null && dragging)
                            placeApp(activePage, pressedIndex, activePage.getSelectedIndex(), false);
                    } else {
                        // 若是进行了位移则取消点击系列操作
                        if (activePage != null)
                            activePage.clearSelection();
                        if (dragStartTimer != null) {
                            dragStartTimer.cancel();
                            dragStartTimer = null;
                        }
                        launcher.selectedTarget.deleteHit = false;
                    }
                    //拖拽中
                    if (launcher.dragController.isDragging()) {
                        Point point3 = new Point((int) motionevent.getX(), (int) motionevent.getY());
                        //更新当前的拖拽位置
                        launcher.dragController.moveTo(point3.x, point3.y);

                        // Only the area the drag controller reports as dirty is redrawn.
                        launcher.dragLayer.invalidate(launcher.dragController.getDirtyRect());

                        if (activePage != null) {
                            // The last argument is true when a type-2 app is dragged, the type
                            // cast to FolderIcon elsewhere here. The result is -1 at the left
                            // edge, 1 at the right edge and 0 over a target.
                            int macros = activePage.findDropTarget(point3.x, point3.y, launcher.pendingTarget, launcher.dragController.getDragApp().getType() == 2 ? true : false);

                            //到达左边界
                            if (macros == -1) {
                                // The hover timer is created only if absent, so the page turns one
                                // long-press timeout after the finger first reached the edge, not
                                // after its latest move.
                                if (hoverTimer == null) {
                                    hoverTimer = new DelayedTask(launcher.handler, ViewConfiguration.getLongPressTimeout(), leftEdgeRunnable);
                                }
                                return true;
                            }
                            //到达右边界
                            if (macros == 1) {
                                if (hoverTimer == null)
                                    hoverTimer = new DelayedTask(launcher.handler, ViewConfiguration.getLongPressTimeout(), rightEdgeRunnable);
                                return true;
                            }
                            if (macros == 0) {
                                //目标发生变化时，重新开始交换计时
                                if (launcher.pendingTarget.index >= 0 && (lastTarget.index != launcher.pendingTarget.index || lastTarget.overItem != launcher.pendingTarget.overItem)) {
                                    lastTarget.index = launcher.pendingTarget.index;
                                    lastTarget.overItem = launcher.pendingTarget.overItem;
                                    if (swapTimer != null) {
                                        swapTimer.cancel();
                                        swapTimer = null;
                                    }
                                    swapTimer = new DelayedTask(launcher.handler, 100, swapRunnable);

                                }
                            } else {
                                // Any result other than 0 or an edge drops the pending swap. If a
                                // swap was pending, the item and page go back to where the drag
                                // began, the page is laid out again, and the folder-open timer is
                                // cancelled.
                                if (swapTimer != null) {
                                    swapTimer.cancel();
                                    swapTimer = null;
                                }
                                //还原到拖拽开始时的位置
                                if (launcher.dragController.isSwapPending()) {
                                    launcher.dragController.cancelSwap();

                                    launcher.dragController.setItemIndex(launcher.dragController.getOriginIndex());

                                    launcher.dragController.setPageIndex(launcher.dragController.getOriginPage());

                                    activePage.relayout();

                                    if (handler != null) {
                                        handler.cancel();
                                        handler = null;
                                    }

                                }
                            }

                            // Reached only for results that are not edges, so leaving an edge
                            // stops its pending page turn.
                            if (hoverTimer != null) {
                                hoverTimer.cancel();
                                hoverTimer = null;
                            }
                        }

                        return true;
                    }
                    // In edit mode without a drag, the pages follow the finger: a down scroll of
                    // 1080 and a finger moved 200 to the right give scrollTo(880).
                    launcher.pageScroll.scrollTo((int) ((float) downScrollX - (motionevent.getX() - downX)), 0);
                } else {
                    launcher.pageScroll.scrollTo((int) ((float) downScrollX - (motionevent.getX() - downX)), 0);
                    // Once the finger passes touch slop, the long press is cancelled and the
                    // selection cleared, so lifting the finger later is not taken as a tap on the
                    // icon.
                    if (distance(motionevent.getX(), motionevent.getY(), downX, downY) > launcher.touchSlop) {
                        // 若是进行了位移则取消长按等系列操作
                        if (longPressTimer != null) {
                            longPressTimer.cancel();
                            longPressTimer = null;
                        }
                        if (activePage != null) {
                            int i1 = activePage.getSelectedIndex();
                            if (i1 >= 0)
                                activePage.clearSelection();
                        }
                    }
                }
            }

            //滑到首尾页之外时，以一半的距离跟随
            if (isAtEdge()) {
                // Past the first or last page, the scroll follows at half distance: a down scroll
                // of 1080 and a finger moved 300 to the right give 930 instead of 780.
                float diffX =motionevent.getX() - downX;
                launcher.pageScroll.scrollTo((int) ((float) downScrollX - diffX / 2.0F), 0);
                return true;
            }
        }
        default:
            // A move that does not return earlier falls through the end of case 2 into default, so
            // it also returns false.
            return false;
        case 3: // '\003'
            if (activePage != null)
                activePage.clearSelection();
            break;
        }

        //抬起或取消
        if (longPressTimer != null) {
            // Release and cancel cancel these three timers so none of them fires after the finger
            // is gone.
            longPressTimer.cancel();
            longPressTimer =null;
        }
        if (hoverTimer != null) {
            hoverTimer.cancel();
            hoverTimer=null;
        }
        if (dragStartTimer != null) {
            dragStartTimer.cancel();
            dragStartTimer=null;
        }

        // Past an edge, or after a swipe no longer than half a page, access$3300 receives
        // currentPage; the comment below calls this going back to the current page. A longer swipe
        // turns the page: with width 1080 it must exceed 540, and a finger moved to the right goes
        // to the previous page.
        if (isAtEdge()) {
            AppLauncherView.access$3300(launcher, launcher.currentPage);
        } else if (!scrollDisabled && !launcher.dragController.isDragging()) {
            //滑动超过半页则翻页，否则回到当前页
            if ((float) Math.abs(motionevent.getX() - downX) > (float) (launcher.pageWidth / 2))
                if (motionevent.getX() - downX > 0.0F) {
                    launcher.previousPage();
                } else {
                    launcher.nextPage();
                }
            else
                AppLauncherView.access$3300(launcher, launcher.currentPage);
        }

        // Clearing both flags makes the next move of a new gesture record its own down point.
        pageTouchActive = false;
        folderTouchActive = false;
        IconPage iconpage = AppLauncherView.access$2400(launcher, false);
        if (iconpage != null) {
            int selectedIndex = iconpage.getSelectedIndex();
            if (selectedIndex >= 0) {
                AppInfo appinfo = iconpage.getSelectedApp();
                if (appinfo != null) {
                    // A tap needs both offsets under a fixed 10 px, not touchSlop. Outside edit
                    // mode a type-2 app opens as a folder and any other app is launched. In edit
                    // mode a delete-mark hit removes the app from the page and the data source,
                    // and a folder opens only if no drag started.
                    float downZ = downX;
                    float downZA = downY;
                    float newX = motionevent.getX();
                    float newY = motionevent.getY();
                    //视为单击
                    if (Math.abs(newX - downZ) < 10.0F && Math.abs(newY - downZA) < 10.0F) {
                        if (!launcher.pageState.isEditMode()) {
                            if (appinfo.getType() == 2) {
                                launcher.openFolderIndex = selectedIndex;
                                AppLauncherView.access$2500(launcher, (FolderIcon) appinfo);
                            } else {
                                launcher.dataSource.launchApp(appinfo);
                            }
                        } else {
                            if (launcher.selectedTarget.deleteHit) {
                                iconpage.removeItem(launcher.selectedTarget.index);
                                launcher.dataSource.removeApp(appinfo);
                                AppLauncherView.access$2600(launcher, iconpage);
                            } else if (appinfo.getType() == 2 && !dragging) {
                                launcher.openFolderIndex = selectedIndex;
                                AppLauncherView.access$2500(launcher, (FolderIcon) appinfo);
                            }
                        }
                    }
                }
            }
            // The selection is cleared on every release, whether or not it counted as a tap.
            iconpage.clearSelection();
        }
        if (launcher.dragController.isDragging()) {
            //清除其他页面上的放置目标
            for (int i1 = 1; i1 < launcher.getPageCount() + 1; i1++) {
                // Drop targets are cleared on pages 1 to getPageCount(), skipping the page the
                // drag ends on.
                if (i1 != launcher.dragController.getPageIndex())
                    launcher.getPage(i1, false).setDropTarget(null);
            }

            IconPage iconpage1 = launcher.getPage(launcher.dragController.getPageIndex(), false);

            if (iconpage1 != null) {
                Point point2 = iconpage1.getItemPosition(launcher.dragController.getItemIndex());
                AppInfo appinfo = launcher.dragController.getDragApp();
                int dragPosition = launcher.dragController.getItemIndex();
                //把拖拽的图标移动到放置位置
                if (!launcher.dragController.isSwapPending()) {
                    // The slot's x is shifted by whole pages to screen coordinates: drag page 3,
                    // current page 2, width 1080 and slot x 40 give 1120. Without a pending swap,
                    // IconPlaceCallback adds the app once the animation ends; with one, the flag
                    // is cleared, the page is laid out again, and DropAtPageCallback puts the app
                    // at the drag index.
                    launcher.dragController.animateDrop((launcher.dragController.getPageIndex() - launcher.currentPage) * launcher.pageWidth + point2.x, point2.y, new IconPlaceCallback(this, iconpage1, appinfo));
                } else {
                    launcher.dragController.setSwapPending(false);
                    iconpage1.relayout();
                    launcher.dragController.animateSwapDrop((launcher.dragController.getPageIndex() - launcher.currentPage) * launcher.pageWidth + point2.x, point2.y, new DropAtPageCallback(this, iconpage1, dragPosition, appinfo));
                }

            }
        }
        pressedIndex = -1;
        return true;
    }

    //滚动位置是否超出了首页或末页
    private boolean isAtEdge() {
        int i = launcher.pageScroll.getScrollX();
        // Scroll positions below one page width count as an edge. With 5 children of width 1080,
        // anything above 3 * 1080 = 3240 is an edge too.
        if (i < launcher.pageWidth)
            return true;

        int j = launcher.container.getChildCount();
        return i > (j - 2) * launcher.pageWidth;
    }

    /**
     * Lifts the app at dragIndex into a drag, but only if no drag is running. Its slot is emptied
     * in every case where an app is found.
     */
    private void placeApp(IconPage iconpage, int startindex, int dragIndex, boolean whetherOpenFolder) {
        AppInfo appView = iconpage.getApp(dragIndex);

        if (appView == null)
            return;


        iconpage.clearSelection();
        Point point = iconpage.getItemPosition(dragIndex);
        if (!launcher.dragController.isDragging()) {
            if (whetherOpenFolder) {
                //文件夹内的坐标需要加上文件夹的偏移和滚动量
                DragController dragcontroller = launcher.dragController;
                int i5 = point.x;
                // In a folder the drag starts at screen coordinates: folder left 40, top 300, item
                // (120, 500) and scroll 200 give (160, 600).
                dragcontroller.startDrag(appView, launcher.openFolder.getTranslateLeft() + i5, launcher.openFolder.getTranslateTop() + point.y - scrollView.getScrollY(), (int) downX, (int) downY, true);
            } else {
                launcher.dragController.startDrag(appView, point.x, point.y, (int) downX, (int) downY, false);
                // Only page drags record a start page. It is also kept as the origin page, which
                // an undone swap returns to.
                launcher.dragController.setPageIndex(startindex);
                launcher.dragController.setOriginPage(startindex);
            }
            launcher.dragController.setItemIndex(dragIndex);

            // The origin index is what an undone swap restores the item index to.
            launcher.dragController.setOriginIndex(dragIndex);
        }
        // The slot is emptied so the page no longer holds the dragged app; the drop callbacks add
        // it back.
        iconpage.setApp(dragIndex, null);
    }

    private double distance(float f, float f1, float f2, float f3) {
        float f4 = f2 - f;
        float f5 = f3 - f1;
        // Straight-line distance between two points, e.g. (0, 0) and (3, 4) gives 5.
        return Math.sqrt(f4 * f4 + f5 * f5);
    }

    /**
     * Mirrors onTouch for an open folder. Positions are shifted into the folder's content by
     * subtracting its translate offsets and adding its vertical scroll, and the folder scrolls
     * vertically where the grid would turn pages.
     */
    public boolean onFolderTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
        case 0: // '\0'
            if (launcher.dragController.isDragging()) {
                return false;
            }
            this.downX = motionevent.getX();
            this.downY = motionevent.getY();
            dragging = false;
            lastTarget.index = -1;
            lastTarget.overItem = false;
            // The scroll view is fetched again at each down, and its offset is recorded for later
            // coordinate shifts.
            scrollView = launcher.openFolder.getScrollView();
            launcher.dragController.setSwapPending(false);
            downScrollY = scrollView.getScrollY();
            activePage = launcher.getPage(0, true);

            //点在文件夹区域之外则关闭文件夹
            if ((downX < launcher.openFolder.getTranslateLeft() || downY < launcher.openFolder.getTranslateTop() || downX > scrollView.getWidth() + launcher.openFolder.getTranslateLeft() || downY > scrollView.getHeight() + launcher.openFolder.getTranslateTop())) {
                // A down outside the rectangle formed by the folder's translate offset and its
                // scroll view's size closes the folder.
                launcher.closeFolder();
            }

            pageTouchActive = false;
            folderTouchActive = true;

            if (activePage != null) {

                // Content coordinates: down (200, 450), left 40, top 300 and scroll 120 give (160,
                // 270).
                activePage.findTarget((int) downX - launcher.openFolder.getTranslateLeft(), (int) downY - launcher.openFolder.getTranslateTop() + downScrollY, launcher.selectedTarget);
                if (launcher.selectedTarget.index >= 0) {
                    activePage.select(launcher.selectedTarget.index);
                    if (activePage.getApp(launcher.selectedTarget.index) != null) {
                        //命中目标！
                        if (launcher.openFolder.isEditMode()) {
                            if (!launcher.selectedTarget.deleteHit && dragStartTimer == null)
                                dragStartTimer = new DelayedTask(launcher.handler, 200, dragStartRunnable);
                        } else {
                            launcher.selectedTarget.deleteHit = false;
                        }
                    }
                }
            }

            // As on the grid, the long press that starts editing is armed only when the folder is
            // not already in edit mode.
            if (!launcher.openFolder.isEditMode() && this.longPressTimer == null)
                this.longPressTimer = new DelayedTask(launcher.handler, ViewConfiguration.getLongPressTimeout(), this.longPressRunnable);

            return true;
        case 1: // '\001'
            break;
        case 2: // '\002'

            // 这一步操作相当于ACTION_DOWN
            if (!folderTouchActive) {
                // A move that arrives before any folder down was recorded records the down point
                // instead.
                scrollView = launcher.openFolder.getScrollView();
                downX = motionevent.getX();
                downY = motionevent.getY();
                launcher.dragController.setSwapPending(false);
                downScrollY = scrollView.getScrollY();
                activePage = launcher.getPage(0, true);
                folderTouchActive = true;
                pageTouchActive = false;
            }
            if (launcher.openFolder.isEditMode()) {
                //判断移动范围是否属于点击
                if (distance(motionevent.getX(), motionevent.getY(), downX, downY) <= (double) launcher.touchSlop) {
                    if (activePage != null && dragging) {
                        placeApp(activePage, pressedIndex, activePage.getSelectedIndex(), true);
                    }
                } else {
                    if (activePage != null)
                        activePage.clearSelection();
                    if (dragStartTimer != null) {
                        dragStartTimer.cancel();
                        dragStartTimer=null;
                    }
                    launcher.selectedTarget.deleteHit = false;
                }
                //拖拽中
                if (launcher.dragController.isDragging()) {
                    Point point = new Point((int) motionevent.getX(), (int) motionevent.getY());
                    launcher.dragController.moveTo(point.x, point.y);
                    launcher.openFolder.invalidate(launcher.dragController.getDirtyRect());
                    // Dragging outside the folder's rectangle arms edgeTimer, whose
                    // ReleaseDragRunnable closes the folder after a long-press timeout. Coming
                    // back inside cancels it.
                    if (activePage != null) {
                        //在文件夹区域内取消计时，移出文件夹区域则开始计时
                        if (point.x >= launcher.openFolder.getTranslateLeft()
                                && point.y >= launcher.openFolder.getTranslateTop()
                                && point.x <= scrollView.getWidth()+launcher.openFolder.getTranslateLeft()
                                && point.y <= scrollView.getHeight()+launcher.openFolder.getTranslateTop()
                                ) {
                            if (edgeTimer != null){
                                edgeTimer.cancel();
                                edgeTimer=null;
                            }
                        }
                        else if (edgeTimer == null) {
                            edgeTimer = new DelayedTask(launcher.handler, ViewConfiguration.getLongPressTimeout(), folderEdgeRunnable);
                        }
                        //靠近上下边缘时滚动文件夹
                        if (point.y - launcher.openFolder.getTranslateTop() < scrollView.getHeight() / 3) {
                            // Near the top third the folder scrolls up 10 per move event, and past
                            // two thirds it scrolls down 10; with a height of 900 that means below
                            // 300 and above 600. downScrollY is updated so drop-target and
                            // drop-position math use the new offset.
                            this.scrollView.scrollBy(0, -10);
                            downScrollY = scrollView.getScrollY();
                        }

                        if (point.y - launcher.openFolder.getTranslateTop() > scrollView.getHeight() * 2 / 3) {
                            launcher.openFolder.getScrollView().scrollBy(0, 10);
                            downScrollY = scrollView.getScrollY();
                        }
                        // The drop target is looked up in content coordinates, and the last
                        // argument is always false here.
                        int i = activePage.findDropTarget(point.x-launcher.openFolder.getTranslateLeft(), point.y-launcher.openFolder.getTranslateTop() + downScrollY, launcher.pendingTarget, false);
                        if (i == 0) {
                            if ((launcher.pendingTarget.index >= 0) &&
                                    (lastTarget.index != launcher.pendingTarget.index || lastTarget.overItem != launcher.pendingTarget.overItem)) {
                                lastTarget.index = launcher.pendingTarget.index;
                                lastTarget.overItem = launcher.pendingTarget.overItem;
                                if (swapTimer != null) {
                                    swapTimer.cancel();
                                    swapTimer = null;
                                }
                                swapTimer = new DelayedTask(launcher.handler, 100, this.swapRunnable);
                            }
                        } else {
                            if (swapTimer != null) {
                                swapTimer.cancel();
                                swapTimer =null;
                            }
                            //还原到拖拽开始时的位置
                            if (launcher.dragController.isSwapPending()) {
                                launcher.dragController.cancelSwap();
                                launcher.dragController.setItemIndex(launcher.dragController.getOriginIndex());
                                launcher.dragController.setPageIndex(launcher.dragController.getOriginPage());

                                activePage.relayout();

                                if (handler != null) {
                                    handler.cancel();
                                    handler =null;
                                }
                            }
                        }
                        if (hoverTimer != null) {
                            hoverTimer.cancel();
                            hoverTimer = null;
                        }
                    }
                    return true;
                } else {
                    // In edit mode without a drag, the folder follows the finger: downScrollY 100
                    // and a finger moved up 50 give scrollTo(150).
                    scrollView.scrollTo(0, (int) ((float) downScrollY - (motionevent.getY() - downY)));
                    return false;
                }
            } else {
                // Outside edit mode the folder also scrolls, and moving past slop cancels the long
                // press and the selection as on the grid.
                scrollView.scrollTo(0, (int) ((float) downScrollY - (motionevent.getY() - downY)));

                if (distance(motionevent.getX(), motionevent.getY(), downX, downY) > launcher.touchSlop) {
                    if (longPressTimer != null) {
                        longPressTimer.cancel();
                        longPressTimer=null;
                    }
                    if (activePage != null) {
                        int index = activePage.getSelectedIndex();
                        if (index >= 0) {
                            activePage.clearSelection();
                        }
                    }
                }
                return false;
            }
        case 3: // '\003'
            activePage.clearSelection();
            break;
        default :return false;

        }

        //抬起或取消
        pageTouchActive = false;
        // Release and cancel also cancel edgeTimer, which only folder drags arm.
        folderTouchActive = false;
        if (longPressTimer != null) {
            longPressTimer.cancel();
            longPressTimer =null;
        }
        if (hoverTimer != null) {
            hoverTimer.cancel();
            hoverTimer=null;
        }

        if (dragStartTimer != null) {
            dragStartTimer.cancel();
            dragStartTimer=null;
        }

        if (edgeTimer != null){
            edgeTimer.cancel();
            edgeTimer=null;
        }

        //选定item的点击
        IconPage icon = AppLauncherView.access$2400(launcher, true);
        // Inside a folder a tap launches the app outside edit mode, and in edit mode a delete-mark
        // hit removes it. No folder is opened from here.
        if (icon != null) {
            int selectedIndex = icon.getSelectedIndex();
            if (selectedIndex >= 0) {
                AppInfo app = icon.getSelectedApp();
                if (app != null) {
                    float x = motionevent.getX();
                    float y = motionevent.getY();

                    if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
                        if (!launcher.openFolder.isEditMode()) {
                            launcher.dataSource.launchApp(app);
                        } else if (launcher.selectedTarget.deleteHit) {
                            icon.removeItem(launcher.selectedTarget.index);
                            launcher.dataSource.removeApp(app);

                            AppLauncherView.access$2600(launcher, icon);
                        }
                    }

                }
            }
            icon.clearSelection();
        }
        //拖拽结束，把图标移动到放置位置
        if (launcher.dragController.isDragging()) {
            IconPage minicon = launcher.getPage(launcher.dragController.getPageIndex(), true);
            // The slot position is turned back into screen coordinates by adding the folder's
            // offsets and subtracting the recorded scroll. IconMoveCallback adds the app to the
            // folder page once the animation ends.
            Point point = minicon.getItemPosition(launcher.dragController.getItemIndex());
            AppInfo appinfo = launcher.dragController.getDragApp();
            int i2 = point.x+launcher.openFolder.getTranslateLeft();
            int j2 = point.y+launcher.openFolder.getTranslateTop()-downScrollY;
            launcher.dragController.animateDrop(i2, j2,new IconMoveCallback(this,minicon,appinfo));
        }
        pressedIndex = -1;
        return true;
    }

    /**
     * Long-press action: edit mode starts in the open folder if there is one, otherwise on the
     * page state.
     */
    static class ContentRefreshRunnable implements Runnable
    {

    	ContentRefreshRunnable(TouchHandler nt) {
    		outer = nt;
    	}

    	final TouchHandler outer;

    	@Override
    	public void run()
    	{
    		if(outer.launcher.openFolder != null)
    			outer.launcher.openFolder.startEditing();
    		else
    			outer.launcher.pageState.startEditing();
    	}
    }

    /**
     * Ends a drop made while a swap was pending: the app is put at the recorded index, then
     * addIcon(null) is called on the page.
     */
    static class DropAtPageCallback implements DragController.DragEndCallback
    {

    	DropAtPageCallback(TouchHandler touchlisitener, IconPage pg, int idx, AppInfo app) {
    		outer = touchlisitener;
    		target = pg;
    		index = idx;
    		this.app = app;
    	}

    	final TouchHandler outer;
    	final IconPage target;
    	final int index;
    	final AppInfo app;

    	@Override
    	public void onDragEnd(AppInfo info)
    	{
    		target.putIcon(index, app);
    		target.addIcon(null);
    	}
    }

    /**
     * Runs after hovering at the left edge. Any in-progress move over an item is stopped, the
     * selection cleared and the folder-open timer cancelled before the page turns.
     */
    static class PreviousPageRunnable implements Runnable
    {

    	PreviousPageRunnable(TouchHandler touch) {
    		outer = touch;
    	}

    	final TouchHandler outer;

    	@Override
    	public void run()
    	{
    		if(outer.launcher.dragController.isMoving())
    		{
    			outer.launcher.dragController.stopMoving();
    			outer.activePage.clearSelection();
    			if(outer.handler != null)
    			{
    				outer.handler.cancel();
    				outer.handler = null;
    			}
    		}
    		outer.launcher.previousPage();
    	}
    }

    /**
     * Right-edge counterpart of PreviousPageRunnable, ending with nextPage().
     */
    static class NextPageRunnable implements Runnable
    {

    	NextPageRunnable(TouchHandler touch) {
    		outer = touch;
    	}

    	final TouchHandler outer;

    	@Override
    	public void run()
    	{
    		if(outer.launcher.dragController.isMoving())
    		{
    			outer.launcher.dragController.stopMoving();
    			outer.activePage.clearSelection();
    			if(outer.handler != null)
    			{
    				outer.handler.cancel();
    				outer.handler = null;
    			}
    		}
    		outer.launcher.nextPage();
    	}
    }

    /**
     * Runs after the drag-start delay. It sets dragging and asks placeApp to lift the selected
     * icon, passing whether a folder is open.
     */
    static class DragHoldRunnable implements Runnable
    {

    	DragHoldRunnable(TouchHandler touch) {
    		outer = touch;
    	}

    	final TouchHandler outer;

    	@Override
    	public void run()
    	{
    		outer.dragging = true;
    		if(outer.activePage != null)
    			TouchHandler.access$2300(outer, outer.activePage, outer.selectedTarget, outer.activePage.getSelectedIndex(), outer.launcher.openFolder != null);
    	}
    }

    /**
     * Runs when the swap timer fires. It keeps its own last target, compared by index and
     * inFolder, separate from the handler's lastTarget, which compares index and overItem.
     */
    static class DragUpdateRunnable implements Runnable
    {

    	DragUpdateRunnable(TouchHandler touchlisitener) {
    		outer = touchlisitener;
    		lastTarget = new TouchTarget();
    	}

    	final TouchHandler outer;
    	TouchTarget lastTarget;

    	@Override
    	public void run()
    	{
    		if(outer.launcher.pendingTarget.index >= 0)
    		{
    			// A new target first stops any move begun over the previous one.
    			if(lastTarget.index != outer.launcher.pendingTarget.index || lastTarget.inFolder != outer.launcher.pendingTarget.inFolder)
    			{
    				if(outer.launcher.dragController.isMoving())
    				{
    					outer.launcher.dragController.stopMoving();
    					outer.activePage.clearSelection();
    					if(outer.handler != null)
    					{
    						outer.handler.cancel();
    						outer.handler = null;
    					}
    				}
    				lastTarget.index = outer.launcher.pendingTarget.index;
    				lastTarget.inFolder = outer.launcher.pendingTarget.inFolder;
    			}
    			// Off an item, the hovered slot becomes both target and source on the current page
    			// when canDropAt allows it; otherwise the target falls back to the source. With a
    			// folder open, prepareDragOut is called first.
    			if(!outer.launcher.pendingTarget.inFolder)
    			{
    				if(outer.launcher.dragController.isMoving())
    				{
    					outer.launcher.dragController.stopMoving();
    					outer.activePage.clearSelection();
    					if(outer.handler != null)
    					{
    						outer.handler.cancel();
    						outer.handler = null;
    					}
    				}
    				if(outer.activePage.canDropAt(outer.launcher.pendingTarget.index))
    				{
    					if(outer.launcher.openFolder != null)
    						outer.launcher.openFolder.prepareDragOut();
    					outer.launcher.dragController.setTargetIndex(outer.launcher.pendingTarget.index);
    					outer.launcher.dragController.setTargetPage(outer.launcher.currentPage);
    					outer.launcher.dragController.setSourceIndex(outer.launcher.pendingTarget.index);
    					outer.launcher.dragController.setSourcePage(outer.launcher.currentPage);
    				} else
    				{
    					outer.launcher.dragController.setTargetIndex(outer.launcher.dragController.getSourceIndex());
    					outer.launcher.dragController.setTargetPage(outer.launcher.dragController.getSourcePage());
    				}
    			} else
    			if(!outer.launcher.dragController.isMoving())
    			{
    				// Over an item, a move starts once: the item becomes the target and is
    				// highlighted, and a long-press timeout later OpenFolderRunnable may open it.
    				outer.launcher.dragController.startMoving();
    				outer.launcher.dragController.setTargetIndex(outer.launcher.pendingTarget.index);
    				outer.launcher.dragController.setTargetPage(outer.launcher.currentPage);
    				outer.activePage.selectIcon(outer.launcher.pendingTarget.index);
    				if(outer.handler == null)
    				{
    					outer.handler = new DelayedTask(outer.launcher.handler, ViewConfiguration.getLongPressTimeout(), outer.idleRunnable);
    				}
    			}
    		} else
    		{
    			// With no target at all, the target returns to the source.
    			outer.launcher.dragController.setTargetIndex(outer.launcher.dragController.getSourceIndex());
    			outer.launcher.dragController.setTargetPage(outer.launcher.dragController.getSourcePage());
    		}
    		// This runnable is the swap timer's action, so clearing the field lets the next target
    		// change arm a fresh timer.
    		outer.swapTimer = null;
    	}
    }

    /**
     * Opens the hovered app as a folder if it is type 2 on the page returned by access$2400, then
     * marks the folder-open timer as spent.
     */
    static class OpenFolderRunnable implements Runnable
    {

    	OpenFolderRunnable(TouchHandler touch) {
    		outer = touch;
    	}

    	final TouchHandler outer;

    	@Override
    	public void run()
    	{
    		if(outer.launcher.pendingTarget.index >= 0)
    		{
    			AppInfo info = AppLauncherView.access$2400(outer.launcher, false).getIcon(outer.launcher.pendingTarget.index);
    			if(info != null && info.getType() == 2)
    			{
    				FolderIcon icon = (FolderIcon)info;
    				outer.launcher.openFolderIndex = outer.launcher.pendingTarget.index;
    				AppLauncherView.access$2500(outer.launcher, icon);
    			}
    		}
    		outer.handler = null;
    	}
    }

    /**
     * Runs when a dragged icon stays outside the open folder. addIcon(null) is called on the
     * folder page, the folder closes, and addIcon(null) is called on the page returned by
     * access$2400.
     */
    static class ReleaseDragRunnable implements Runnable
    {

    	ReleaseDragRunnable(TouchHandler touch) {
    		outer = touch;
    	}

    	final TouchHandler outer;

    	@Override
    	public void run()
    	{
    		outer.activePage.addIcon(null);
    		outer.launcher.closeFolder();
    		AppLauncherView.access$2400(outer.launcher, false).addIcon(null);
    	}
    }

    /**
     * Ends a drop inside a folder by adding the dragged app to the folder page.
     */
    static class IconMoveCallback implements DragController.DragEndCallback
    {

    	IconMoveCallback(TouchHandler touchlisitener, IconPage pg, AppInfo app) {
    		outer = touchlisitener;
    		target = pg;
    		this.app = app;
    	}

    	final TouchHandler outer;
    	final IconPage target;
    	final AppInfo app;

    	@Override
    	public void onDragEnd(AppInfo info)
    	{
    		target.addIcon(app);
    	}
    }

    /**
     * Ends a grid drop with no pending swap by adding the dragged app to its page.
     */
    static class IconPlaceCallback implements DragController.DragEndCallback
    {

    	IconPlaceCallback(TouchHandler touchlisitener, IconPage pg, AppInfo app) {
    		outer = touchlisitener;
    		target = pg;
    		this.app = app;
    	}

    	final TouchHandler outer;
    	final IconPage target;
    	final AppInfo app;

    	@Override
    	public void onDragEnd(AppInfo info)
    	{
    		target.addIcon(app);
    	}
    }
}
