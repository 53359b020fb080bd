/*
 * Routes touch events for the launcher. onTouch first resets the owner's shared dropState, then
 * hands every event to handleFolderTouch while a folder view exists, and otherwise handles
 * horizontal page swiping, long press, edit-mode icon dragging and dropping itself. Both paths
 * record the finger's down position and a starting scroll offset on ACTION_DOWN, or on the first
 * MOVE if no DOWN was seen, and drive the owner's dragController, pressState and dropState. Delays
 * are DelayedAction objects on the owner's handler, running Runnables built once in the
 * constructor. The pressTimer, pageTurnTimer, dragTimer and edgeTimer fields are cancelled and set
 * to null when the gesture ends or its condition no longer holds.
 */
package com.gartador.core.widget.launcher;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

class TouchHandler implements View.OnTouchListener {

    /**
     * Holds the pages, scroll views, folder view, drag controller and shared hit-test state that
     * every branch below reads and changes.
     */
    final AppLauncherView owner;
    /**
     * A null timer field means nothing is pending. The null checks before creating one stop
     * repeated MOVE events from stacking up timers.
     */
    private DelayedAction pressTimer;
    private DelayedAction pageTurnTimer;
    /**
     * 拖动目标变化后的延时计时器
     */
    DelayedAction dragTargetTimer;
    DelayedAction openFolderTimer;
    private DelayedAction dragTimer;

    private Runnable longPressAction;
    private Runnable previousPageAction;
    private Runnable nextPageAction;
    private Runnable dragHoldAction;
    /**
     * 页面拖动过渡的行为
     */
    private Runnable dragTargetAction;
    Runnable openFolderAction;
    private Runnable edgeAction;
    private DelayedAction edgeTimer;

    /**
     * The last slot and overIcon flag reported while dragging. The 100 ms drag-target timer is
     * restarted only when dropState differs from this.
     */
    private DragState dragState;

    AppPage currentPageView;
    /*按下位置X*/
    private float downX;
    /*按下位置Y*/
    private float downY;
    /*
    * 开始滚动时的Y值
    * */
    private int startScrollY;

    /*
    * 开始滚动时的X值
    * */
    private int startScrollX;
    /**
     * True if a touch sequence on the launcher pages has started.
     */
    private boolean pageTouched;
    /**
     * True if a touch sequence in the folder view has started.
     */
    private boolean touchActive;
    private FolderScrollView scrollView;
    /**
     * Page index the gesture started on, taken from scroll X / pageWidth. It is reset to -1 when
     * the finger lifts.
     */
    int pressedPage;
    /**
     * Cleared here only on ACTION_DOWN. While it is true, a MOVE still within touch slop starts
     * dragging the selected icon, and in edit mode a tap on a type-2 item does not open it.
     */
    boolean hasPendingSwap;
    /**
     * True while page scrolling and dragging on the launcher pages are suspended.
     */
    boolean dragLocked;

    TouchHandler(AppLauncherView owner) {
        this.owner = owner;

        pressedPage = -1;
        hasPendingSwap = false;

        this.dragState = new DragState();

        touchActive = false;
        pageTouched = false;

        // Each Runnable is created once and receives this handler. The same instances are reused
        // by every DelayedAction scheduled later.
        this.longPressAction = new ContentRefreshRunnable(this);

        this.previousPageAction = new PreviousPageRunnable(this);

        this.nextPageAction = new NextPageRunnable(this);

        this.dragHoldAction = new DragHoldRunnable(this);

        this.dragTargetAction = new DragUpdateRunnable(this);

        this.openFolderAction = new OpenFolderRunnable(this);

        this.edgeAction = new ReleaseDragRunnable(this);
    }

    /**
     * 开始拖动页面中指定位置的图标
     *
     * @param page       图标所在页面
     * @param fromIndex  图标所在页面的索引
     * @param toIndex    图标在页面中的位置
     * @param inFolder 是否在文件夹中拖动
     */
    final void startDrag(AppPage page, int fromIndex, int toIndex, boolean inFolder) {
        // toIndex is the slot used for the item, its position and both target and source indices.
        // fromIndex is recorded as target and source page, and only when not in a folder.
        LauncherItem app = page.getItem(toIndex);
        if (app == null)
            return;
        page.clearSelection();
        Point p = page.getItemPosition(toIndex);
        // An existing drag is not restarted, but the slot is still emptied below.
        if (!owner.dragController.isDragging()) {
            // Folder coordinates are converted to screen space by adding the folder's translation
            // and subtracting the folder's vertical scroll.
            if (inFolder)
                owner.dragController.startDrag(app,
                        p.x + owner.folderView.getTranslateLeft(),
                        p.y + owner.folderView.getTranslateTop() - scrollView.getScrollY(),
                        (int) downX, (int) downY, true);
            else {
                owner.dragController.startDrag(app, p.x, p.y, (int) downX, (int) downY, false);
                owner.dragController.setTargetPage(fromIndex);
                owner.dragController.setSourcePage(fromIndex);
            }
            owner.dragController.setTargetIndex(toIndex);
            owner.dragController.setSourceIndex(toIndex);
        }
        // Empties the slot so the page stops drawing the icon while the drag controller draws it
        // under the finger.
        page.setItemAt(toIndex, null);
    }

    /**
     * 计算两点间的距离
     *
     * @param x1 点1的X坐标
     * @param y1 点1的Y坐标
     * @param x2 点2的X坐标
     * @param y2 点2的Y坐标
     * @return 两点之间的距离
     */
    private double distance(float x1, float y1, float x2, float y2) {
        // Plain Euclidean distance, for example (0,0) to (3,4) gives 5. It is compared against
        // owner.touchSlop.
        float dx = x2 - x1;
        float dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }

    private boolean isScrolledOutOfBounds() {
        // Scroll positions before the first page width, or past (childCount - 2) page widths,
        // count as out of bounds. With 5 children and pageWidth 1000, only 1000..3000 is in range.
        int x = this.owner.pageScrollView.getScrollX();
        if (x < owner.pageWidth)
            return true;
        return x > (this.owner.container.getChildCount() - 2) * owner.pageWidth;
    }

    public boolean handleFolderTouch(View v, MotionEvent event) {
        // Uses getAction without masking, so multi-touch pointer events match no case and fall
        // through to return false.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new press while an icon is being dragged is refused, so the running drag is
                // not reset.
                if (owner.dragController.isDragging())
                    return false;

                downX = event.getX();
                downY = event.getY();

                hasPendingSwap = false;
                dragState.slotIndex = -1;
                dragState.overIcon = false;
                // The scroll view is fetched again each gesture, and startScrollY records the
                // offset used to convert screen Y into folder content Y.
                scrollView = owner.folderView.getScrollView();
                owner.dragController.setMoved(false);
                startScrollY = scrollView.getScrollY();

                currentPageView = owner.getPage(0, true);
                // A press outside the folder's scroll area starts the close animation, but the
                // rest of the DOWN handling still runs.
                if (downX < owner.folderView.getTranslateLeft()
                        || downY < owner.folderView.getTranslateTop()
                        || downX > (owner.folderView.getTranslateLeft() + scrollView.getWidth())
                        || downY > (owner.folderView.getTranslateTop() + scrollView.getHeight()))
                    owner.animateFolderClose();

                pageTouched = false;
                touchActive = true;

                if (null != currentPageView) {
                    // Converts into folder content coordinates. For example, downY 500 with folder
                    // top 200 and scroll 120 hits content Y 420.
                    currentPageView.hitTest(
                            (int) downX - owner.folderView.getTranslateLeft(),
                            (int) downY - owner.folderView.getTranslateTop() + startScrollY,
                            owner.pressState);
                    if (owner.pressState.slotIndex >= 0) {
                        currentPageView.select(owner.pressState.slotIndex);

                        if (currentPageView.getItem(owner.pressState.slotIndex) != null)
                            if (owner.folderView.isEditMode()) {
                                // In edit mode, holding an icon (not its delete badge) for 200 ms
                                // runs dragHoldAction.
                                if (!owner.pressState.onDeleteBadge && dragTimer == null)
                                    dragTimer = new DelayedAction(owner.handler, 200, dragHoldAction);
                            } else
                                // 设置操作状态
                                owner.pressState.onDeleteBadge = false;
                    }

                }

                // Outside edit mode, the long-press timer starts for every press, even one that
                // hit no icon.
                if (!owner.folderView.isEditMode() && pressTimer == null)
                    pressTimer = new DelayedAction(owner.handler, ViewConfiguration.getLongPressTimeout(), longPressAction);

                return true;
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no folder DOWN seen (touchActive false) re-initialises the gesture
                // from this point, so offsets are not computed against stale values.
                if (!touchActive) {
                    //移动开始，重新初始化scrollView相关变量
                    scrollView = owner.folderView.getScrollView();
                    downX = event.getX();
                    downY = event.getY();
                    owner.dragController.setMoved(false);
                    startScrollY = scrollView.getScrollY();
                    currentPageView = owner.getPage(0, true);
                    touchActive = true;
                    pageTouched = false;
                }
                if (owner.folderView.isEditMode()) {
                    // Within the touch slop, a pending swap starts the drag on every such MOVE.
                    // startDrag does not restart an existing drag.
                    if (distance(event.getX(), event.getY(), downX, downY) <= owner.touchSlop) {
                        if (null != currentPageView && hasPendingSwap) {
                            startDrag(currentPageView, pressedPage, currentPageView.getSelectedIndex(), true);
                        }
                    } else {
                        if (null != currentPageView)
                            currentPageView.clearSelection();

                        // Once the finger leaves the slop, the selection and the drag-hold timer
                        // are dropped, so a swipe never turns into a drag or a delete tap.
                        if (null != dragTimer) {
                            dragTimer.cancel();
                            dragTimer = null;
                        }
                        //取消按下选中效果
                        owner.pressState.onDeleteBadge = false;
                    }
                    // 当已经选中App，并且处于拖动状态
                    if (owner.dragController.isDragging()) {
                        //计算手指的位置的坐标
                        Point p = new Point((int) event.getX(), (int) event.getY());
                        owner.dragController.moveTo(p.x, p.y);
                        // Repaints only the drag bounds returned by the controller rather than the
                        // whole folder view.
                        owner.folderView.invalidate(owner.dragController.getDragBounds());
                        if (null != currentPageView) {
                            //文件夹滚动区域的范围
                            boolean isInsideFolder = p.x >= owner.folderView.getTranslateLeft()
                                    && p.y >= owner.folderView.getTranslateTop()
                                    && p.x <= owner.folderView.getTranslateLeft() + scrollView.getWidth()
                                    && p.y <= owner.folderView.getTranslateTop() + scrollView.getHeight();
                            // Dragging outside the folder's scroll area for the long-press timeout
                            // runs edgeAction. Moving back inside cancels it.
                            if (isInsideFolder) {
                                if (null != edgeTimer) {
                                    edgeTimer.cancel();
                                    edgeTimer = null;
                                }
                            } else {
                                if (null == edgeTimer)
                                    edgeTimer = new DelayedAction(owner.handler, ViewConfiguration.getLongPressTimeout(), edgeAction);
                            }
                            //滚轴向上滚动
                            if (p.y - owner.folderView.getTranslateTop() < scrollView.getHeight() / 3) {
                                scrollView.scrollBy(0, -10);
                                startScrollY = scrollView.getScrollY();
                            }
                            //滚轴向下滚动
                            if (p.y - owner.folderView.getTranslateTop() > scrollView.getHeight() * 2 / 3) {
                                owner.folderView.getScrollView().scrollBy(0, 10);
                                startScrollY = scrollView.getScrollY();
                            }
                            // Looks up the drop slot in folder content coordinates. A result of 0
                            // means a target was found, and every other result is handled as
                            // leaving all targets.
                            int result = currentPageView.findDropTarget(p.x - owner.folderView.getTranslateLeft(),
                                    (p.y - owner.folderView.getTranslateTop() + startScrollY),
                                    owner.dropState, false);
                            if (result == 0) {
                                // The 100 ms delay before dragTargetAction restarts only when the
                                // hovered slot or the overIcon flag changes, so holding still over
                                // one slot lets it fire.
                                if (owner.dropState.slotIndex >= 0 && (dragState.slotIndex != owner.dropState.slotIndex || dragState.overIcon != owner.dropState.overIcon)) {
                                    dragState.slotIndex = owner.dropState.slotIndex;
                                    dragState.overIcon = owner.dropState.overIcon;
                                    if (null != dragTargetTimer) {
                                        dragTargetTimer.cancel();
                                        dragTargetTimer = null;
                                    }
                                    dragTargetTimer = new DelayedAction(owner.handler, 100, dragTargetAction);
                                }
                            } else {
                                //脱离目标，结束当前的drag过渡动画
                                if (null != dragTargetTimer) {
                                    dragTargetTimer.cancel();
                                    dragTargetTimer = null;
                                }
                                //撤销已有的移动，还原原始位置
                                if (owner.dragController.hasMoved()) {
                                    owner.dragController.revertMove();
                                    owner.dragController.setTargetIndex(owner.dragController.getSourceIndex());
                                    owner.dragController.setTargetPage(owner.dragController.getSourcePage());
                                    currentPageView.resetLayout();
                                    //取消页面拖动Handler
                                    if (null != openFolderTimer) {
                                        openFolderTimer.cancel();
                                        openFolderTimer = null;
                                    }
                                }
                            }
                            //取消文件夹操作
                            if (null != pageTurnTimer) {
                                pageTurnTimer.cancel();
                                pageTurnTimer = null;
                            }
                        }
                        return true;
                    }
                    else{
                        // Folder content follows the finger vertically. For example, startScrollY
                        // 100 with the finger moved down 30 gives scrollTo(0, 70).
                        scrollView.scrollTo(0, (int)(startScrollY - (event.getY() - downY)));
                    }
                } else {
                    scrollView.scrollTo(0, (int)(startScrollY - (event.getY() - downY)));
                    //手指移动出按下包围区域，取消LongPress
                    if (distance(event.getX(), event.getY(), downX, downY) > owner.touchSlop) {
                        if (null != pressTimer) {
                            pressTimer.cancel();
                            pressTimer = null;
                        }

                        if (null != currentPageView && currentPageView.getSelectedIndex() >= 0)
                            currentPageView.clearSelection();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only CANCEL clears the selection here. UP keeps it so the tap check below can
                // read the selected item.
                if (action == MotionEvent.ACTION_CANCEL && currentPageView != null) {
                    currentPageView.clearSelection();
                }
                pageTouched = false;
                touchActive = false;
                // 取消文件夹的长按行为
                if (null != pressTimer) {
                    pressTimer.cancel();
                    pressTimer = null;
                }

                if (null != pageTurnTimer) {
                    pageTurnTimer.cancel();
                    pageTurnTimer = null;
                }
                if (null != dragTimer) {
                    dragTimer.cancel();
                    dragTimer = null;
                }
                /*
                * 如果拖动离开了文件夹范围
                * 取消拖动过渡的行为
                * */
                if (null != edgeTimer) {
                    edgeTimer.cancel();
                    edgeTimer = null;
                }
                AppPage page = owner.getCurrentPage(true);
                if (null != page) {
                    if (page.getSelectedIndex() >= 0) {
                        LauncherItem app = page.getSelectedApp();
                        if (app != null) {
                            // A tap means under 10 px on each axis, a fixed bound independent of
                            // touchSlop. Outside edit mode a tap clicks the item, and in edit mode
                            // a tap on the delete badge removes the item at pressState.slotIndex.
                            if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                                if (!owner.folderView.isEditMode()) {
                                    owner.actions.onItemClick(app);
                                } else if (owner.pressState.onDeleteBadge) {
                                    page.removeItem(owner.pressState.slotIndex);
                                    owner.actions.onItemRemoved(app);
                                    owner.refreshPage(page);
                                }
                            }
                        }
                    }
                    page.clearSelection();
                }
                // Animates the dragged item to its target slot, in screen coordinates (folder
                // translation added, scroll at release subtracted). IconPlaceCallback receives the
                // page and the item.
                if (owner.dragController.isDragging()) {
                    AppPage currentPage = owner.getPage(owner.dragController.getTargetPage(), true);
                    Point p = currentPage.getItemPosition(owner.dragController.getTargetIndex());
                    LauncherItem dragAppIcon = owner.dragController.getDragItem();

                    owner.dragController.dropAt(p.x + owner.folderView.getTranslateLeft(), p.y + owner.folderView.getTranslateTop() - startScrollY, new IconPlaceCallback(this, currentPage, dragAppIcon));
                }
                // No page is pressed between gestures.
                pressedPage = -1;
                return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Clears the drop result from the previous event before any branch runs, so a stale slot
        // is never reused.
        owner.dropState.slotIndex = -1;
        owner.dropState.overIcon = false;
        owner.dropState.onDeleteBadge = false;
        // While a folder view exists, it takes every event, and the page handling below is
        // skipped.
        if (null != owner.folderView) {
            return handleFolderTouch(v, event);
        }


        AppPage currentPage;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 如果当前处于移动图标的状态，直接返回
                if (owner.dragController.isDragging())
                    return false;
                hasPendingSwap = false;
                dragState.slotIndex = -1;
                dragState.overIcon = false;
                owner.dragController.setMoved(false);
                downX = event.getX();
                downY = event.getY();
                startScrollX = this.owner.pageScrollView.getScrollX();

                // Integer division floors a partly scrolled position. For example, scroll 2500
                // with pageWidth 1000 gives page 2.
                pressedPage = startScrollX / owner.pageWidth;
                currentPageView = owner.getPage(pressedPage, false);

                // pageTouched marks a page gesture and touchActive a folder gesture. A MOVE on the
                // side whose flag is false re-initialises from that event.
                pageTouched = true;
                touchActive = false;

                // 页面存在时检测按下的图标
                currentPage = currentPageView;
                if (null != currentPage) {
                    // Hit-tests with raw view coordinates, because each page is addressed by its
                    // own index rather than by a scroll offset.
                    currentPage.hitTest((int) downX, (int) downY, owner.pressState);
                    if (owner.pressState.slotIndex >= 0) {
                        currentPageView.select(owner.pressState.slotIndex);
                        //可以进行拖拽
                        if (currentPageView.getItem(owner.pressState.slotIndex) != null) {
                            // In edit mode, holding an icon (not its delete badge) for 200 ms runs
                            // dragHoldAction. Outside edit mode, the badge flag is cleared so a
                            // tap cannot delete.
                            if (owner.editMode.isEditing()) {
                                // 判断手指当前是否点击到了某个图标，如果是，那么初始化一个 长按 的事件
                                if (!owner.pressState.onDeleteBadge && this.dragTimer == null)
                                    this.dragTimer = new DelayedAction(this.owner.handler, 200, this.dragHoldAction);
                            } else
                                owner.pressState.onDeleteBadge = false;
                        }
                    }
                }
                if (!owner.editMode.isEditing() && this.pressTimer == null)
                    this.pressTimer = new DelayedAction(this.owner.handler, ViewConfiguration.getLongPressTimeout(), this.longPressAction);

                return true;
            case MotionEvent.ACTION_MOVE:
                // 获取当前滚动位置所在的页面
                currentPageView = owner.getPage(owner.pageScrollView.getScrollX() / owner.pageWidth, false);
                if (!pageTouched) {
                    downX = event.getX();
                    downY = event.getY();
                    startScrollX = owner.pageScrollView.getScrollX();
                    // 获取到scrollView当前页面索引
                    pressedPage = startScrollX / owner.pageWidth;
                    touchActive = false;
                    pageTouched = true;
                }
                // While dragLocked is set, the finger neither scrolls pages nor drags icons. Only
                // the out-of-bounds rubber band below still moves the pages.
                if (!dragLocked) {
                    if (owner.editMode.isEditing()) {
                        // 判断按下时的位置和当前手指滑动的位置的距离是否大于最小滑动距离
                        if (distance(event.getX(), event.getY(), downX, downY) <= owner.touchSlop) {
                            if (null != currentPageView && this.hasPendingSwap) {
                                startDrag(currentPageView, pressedPage, currentPageView.getSelectedIndex(), false);
                            }
                        } else {
                            // 停止计算点击事件（滑动不再算在点击事件之中）
                            if (null != currentPageView)
                                currentPageView.clearSelection();

                            if (null != dragTimer) {
                                dragTimer.cancel();
                                dragTimer = null;
                            }
                            owner.pressState.onDeleteBadge = false;
                        }

                        // 如果正在拖动图标
                        if (owner.dragController.isDragging()) {
                            Point p = new Point((int) event.getX(), (int) event.getY());
                            owner.dragController.moveTo(p.x, p.y);
                            owner.frame.invalidate(owner.dragController.getDragBounds());

                            if (currentPageView != null) {
                                // 根据不同的返回结果，做对应的处理
                                int res = currentPageView.findDropTarget(p.x, p.y, owner.dropState, owner.dragController.getDragItem().getType() == 2);
                                // A result of -1 or 1 schedules previousPageAction or
                                // nextPageAction after the long-press timeout. The early return
                                // skips the cancel below, so the page-turn timer survives while
                                // the finger stays there.
                                if (res == -1) {
                                    if (pageTurnTimer == null) {
                                        pageTurnTimer = new DelayedAction(owner.handler, ViewConfiguration.getLongPressTimeout(), previousPageAction);
                                    }
                                    return true;
                                } else if (res == 1) {
                                    if (pageTurnTimer == null) {
                                        pageTurnTimer = new DelayedAction(owner.handler, ViewConfiguration.getLongPressTimeout(), nextPageAction);
                                    }
                                    return true;
                                } else if (res == 0) {
                                    // The 100 ms delay before dragTargetAction restarts only when
                                    // the hovered slot or the overIcon flag changes.
                                    if (owner.dropState.slotIndex >= 0 && (dragState.slotIndex != owner.dropState.slotIndex || dragState.overIcon != owner.dropState.overIcon)) {
                                        dragState.slotIndex = owner.dropState.slotIndex;
                                        dragState.overIcon = owner.dropState.overIcon;
                                        if (null != dragTargetTimer) {
                                            dragTargetTimer.cancel();
                                            dragTargetTimer = null;
                                        }
                                        dragTargetTimer = new DelayedAction(owner.handler, 100, dragTargetAction);
                                    }
                                } else {
                                    if (null != dragTargetTimer) {
                                        dragTargetTimer.cancel();
                                        dragTargetTimer = null;
                                    }
                                    // Leaving every target undoes a provisional move: the target
                                    // goes back to the source page and index, the layout is reset
                                    // and a pending folder-open is cancelled.
                                    if (owner.dragController.hasMoved()) {
                                        owner.dragController.revertMove();
                                        owner.dragController.setTargetIndex(owner.dragController.getSourceIndex());
                                        owner.dragController.setTargetPage(owner.dragController.getSourcePage());
                                        currentPageView.resetLayout();
                                        if (null != openFolderTimer) {
                                            openFolderTimer.cancel();
                                            openFolderTimer = null;
                                        }
                                    }
                                }
                                // Any result other than -1 or 1 reaches here and ends a pending
                                // page turn.
                                if (pageTurnTimer != null) {
                                    pageTurnTimer.cancel();
                                    pageTurnTimer = null;
                                }
                            }
                            return true;
                        }
                        // In edit mode without a drag, the pages follow the finger. For example,
                        // startScrollX 1000 with the finger moved 200 px right gives scrollTo(800,
                        // 0).
                        owner.pageScrollView.scrollTo((int) (startScrollX - (event.getX() - downX)), 0);
                    } else {
                        owner.pageScrollView.scrollTo((int) (startScrollX - (event.getX() - downX)), 0);
                        if (distance(event.getX(), event.getY(), downX, downY) > owner.touchSlop) {
                            if (null != pressTimer) {
                                pressTimer.cancel();
                                pressTimer = null;
                            }

                            if (null != currentPageView && currentPageView.getSelectedIndex() >= 0) {
                                currentPageView.clearSelection();
                            }
                        }
                    }
                }

                // Past the first or last content page, movement is halved as resistance. For
                // example, startScrollX 1000 with 300 px to the right gives 850. This check runs
                // even while dragLocked is set.
                if (isScrolledOutOfBounds()) {
                    float xOffset = event.getX() - downX;
                    // 越界时滑动距离减半
                    owner.pageScrollView.scrollTo((int) (startScrollX - xOffset / 2f), 0);
                    return true;
                }
                break;
            // CANCEL clears the selection and then deliberately falls through into the UP
            // handling.
            case MotionEvent.ACTION_CANCEL:
                if (null != currentPageView) {
                    currentPageView.clearSelection();
                }
            case MotionEvent.ACTION_UP:
                if (null != pressTimer) {
                    pressTimer.cancel();
                    pressTimer = null;
                }

                if (null != pageTurnTimer) {
                    pageTurnTimer.cancel();
                    pageTurnTimer = null;
                }

                if (null != dragTimer) {
                    dragTimer.cancel();
                    dragTimer = null;
                }
                // Out-of-bounds positions snap back to the current page. Otherwise, a swipe longer
                // than half a page turns the page, for example -600 px with pageWidth 1080 exceeds
                // 540 and calls nextPage.
                if (isScrolledOutOfBounds()) {
                    owner.scrollToPage(owner.currentPage);
                } else if (!this.dragLocked && !owner.dragController.isDragging()) {
                    // 滑动距离超过半屏时翻页，否则回到当前页
                    if (Math.abs(event.getX() - downX) > owner.pageWidth / 2) {
                        if (event.getX() - downX > 0) {
                            owner.previousPage();
                        } else {
                            owner.nextPage();
                        }
                    } else {
                        owner.scrollToPage(owner.currentPage);
                    }
                }
                // 初始化状态
                pageTouched = false;
                touchActive = false;
                // 获取当前选中图标所在的页面
                currentPage = owner.getCurrentPage(false);
                if (null != currentPage) {
                    int index = currentPage.getSelectedIndex();
                    if (index >= 0) {
                        LauncherItem app = currentPage.getSelectedApp();
                        if (app != null) {
                            // A tap is under 10 px on each axis. Outside edit mode, type 2 opens
                            // as a folder and records its slot, and other types are clicked. In
                            // edit mode, the delete badge removes the item, and a type-2 item
                            // opens unless a swap is pending.
                            if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                                if (!owner.editMode.isEditing()) {
                                    if (app.getType() == 2) {
                                        owner.folderSlot = index;
                                        owner.openFolder((FolderLauncherItem) app);
                                    } else {
                                        owner.actions.onItemClick(app);
                                    }
                                } else {
                                    if (owner.pressState.onDeleteBadge) {
                                        // 结束选择
                                        currentPage.removeItem(owner.pressState.slotIndex);
                                        owner.actions.onItemRemoved(app);
                                        owner.refreshPage(currentPage);
                                    }
                                    if (app.getType() == 2 && !this.hasPendingSwap) {
                                        owner.folderSlot = index;
                                        owner.openFolder((FolderLauncherItem) app);
                                    }
                                }
                            }
                        }
                    }
                    currentPage.clearSelection();
                }
                if (owner.dragController.isDragging()) {
                    // Pages are numbered 1..getPageCount() here. Every page except the drop target
                    // loses its highlight.
                    for (int i = 1; i < owner.getPageCount() + 1; i++)
                        if (i != owner.dragController.getTargetPage()) {
                            owner.getPage(i, false).setHighlight(null);
                        }
                    AppPage dropPage = owner.getPage(owner.dragController.getTargetPage(), false);

                    if (dropPage != null) {
                        Point p = dropPage.getItemPosition(owner.dragController.getTargetIndex());
                        LauncherItem dragAppIcon = owner.dragController.getDragItem();
                        int oIndex = owner.dragController.getTargetIndex();

                        if (!owner.dragController.hasMoved()) {
                            // The drop X is relative to the visible page. For example, target page
                            // 3 shown from page 2 with width 1080 and slot x 40 lands at 1120. A
                            // drop without a provisional move uses IconMoveCallback.
                            owner.dragController.dropAt((owner.dragController.getTargetPage() - owner.currentPage) * owner.pageWidth + p.x, p.y, new IconMoveCallback(this, dropPage, dragAppIcon));
                        } else {
                            // After a provisional move, the flag is cleared and the layout is
                            // reset before the drop. DropAtPageCallback receives the target index
                            // read before the drop.
                            owner.dragController.setMoved(false);
                            dropPage.resetLayout();
                            owner.dragController.dropAt((owner.dragController.getTargetPage() - owner.currentPage) * owner.pageWidth + p.x, p.y, new DropAtPageCallback(this, dropPage, oIndex, dragAppIcon));
                        }
                    }
                }
                // No page is pressed between gestures.
                pressedPage = -1;
                return true;
        }
        return false;
    }
}
