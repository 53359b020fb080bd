/*
 * A GridView that lets the user long-press an item and drag a floating copy of it to reorder the
 * grid. A touch-down in dispatchTouchEvent snapshots the item and schedules longPressRunnable.
 * When that fires, the item is hidden and a translucent overlay is added through WindowManager.
 * onTouchEvent then moves the overlay, and reorderIfNeeded reports each cell change to
 * OnItemChangeListener and tells the DragAdapter which cell to hide. animateReorder slides the
 * shifted neighbours, and autoScrollRunnable scrolls near the edges. Lifting or cancelling the
 * touch calls stopDrag, which shows the cell again and removes the overlay; the adapter must
 * implement DragAdapter.
 */
package com.garvovel.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class DragGridView extends GridView {
    private int downX;
    private int downY;
    private int scrollDownBound;
    private int scrollUpBound;
    /**
     * Screen offset of this grid (raw minus local coordinates from the touch-down), added to local
     * coordinates so the overlay, which is positioned in screen terms, lines up with the grid.
     */
    private int rawOffsetY;
    private int rawOffsetX;
    /**
     * Finger position inside the pressed item, kept so the overlay keeps the same grab point
     * instead of jumping its corner to the finger.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    private int statusBarHeight;
    private int horizontalSpacing;
    private int columnWidth;
    /**
     * Column count that animateReorder uses to find row ends; it holds a fixed count from
     * setNumColumns or the value onMeasure computes.
     */
    private int numColumns;

    /**
     * Latest drag position in grid coordinates, written on each move and read by
     * autoScrollRunnable to pick the scroll direction.
     */
    private int currentX;
    private int currentY;

    private DragAdapter dragAdapter;
    private ImageView dragImage;
    /**
     * True only when setNumColumns got a fixed count; onMeasure then leaves numColumns alone.
     */
    private boolean numColumnsSet;
    private Bitmap dragBitmap;
    /**
     * Adapter position that currently holds the dragged item; it starts at the pressed cell and
     * follows each reorder.
     */
    private int dragPosition;
    /**
     * Milliseconds the finger must stay on one item before dragging starts.
     */
    private long longPressDelay = 1000;
    private boolean isDragging = false;
    private OnItemChangeListener changeListener;
    private WindowManager windowManager;
    private WindowManager.LayoutParams dragImageParams;
    private View dragView = null;

    private Vibrator vibrator;
    private Handler handler = new Handler();
    /**
     * Cleared while a reorder animation runs, so a second swap can't start mid-animation.
     */
    private boolean canReorder = true;
    /**
     * 长按被触发时执行个runnable
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Setting isDragging, together with the overlay created below, makes onTouchEvent take
            // over the following move and up events.
            isDragging = true;
            vibrator.vibrate(50);
            // 隐藏拖拽item之前的位置
            dragView.setVisibility(View.INVISIBLE);
            // The overlay is placed from the down point, so with the offsets taken at touch-down
            // it lands exactly over the hidden cell.
            showDragImage(dragBitmap, downX, downY);
        }
    };

    /**
     * Keeps scrolling while the finger stays outside the bounds set on touch-down. With a 1000 px
     * tall grid, currentY above 800 scrolls down 20 px and below 200 scrolls up 20 px, re-posting
     * every 25 ms. In between it stops re-posting and scrolls by 0.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int verticalScrollOffset = 0;
            if (getFirstVisiblePosition() == 0 || getLastVisiblePosition() == getCount() - 1) {
                handler.removeCallbacks(this);
            }
            if (currentY > scrollDownBound) {
                verticalScrollOffset = 20;
                handler.postDelayed(autoScrollRunnable, 25);
            } else if (currentY < scrollUpBound) {
                verticalScrollOffset = -20;
                handler.postDelayed(autoScrollRunnable, 25);
            } else {
                handler.removeCallbacks(this);
            }
            smoothScrollBy(verticalScrollOffset, 10);
        }
    };

    /**
     * 构造器
     *
     * @param context     上下文
     * @param attrs       属性集合
     * @param defStyleRes 样式文件
     */
    public DragGridView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = getStatusBarHeight(context);
        // numColumnsSet is still false here unless the super constructor called setNumColumns
        // with a fixed count through the override; otherwise the column count is worked out in onMeasure.
        if (!numColumnsSet) {
            // 默认自适应列数
            numColumns = AUTO_FIT;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The superclass has already taken the adapter when this type check runs; a
        // non-DragAdapter still throws, and dragAdapter stays unset.
        if (!(adapter instanceof DragAdapter)) {
            throw new IllegalStateException("the adapter must be implements DragGridAdapter");
        }
        dragAdapter = (DragAdapter) adapter;
    }


    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // AUTO_FIT clears the flag, so onMeasure goes back to computing the count itself.
        numColumnsSet = numColumns != AUTO_FIT;
        this.numColumns = numColumns;
    }

    @Override
    public void setColumnWidth(int columnWidth) {
        super.setColumnWidth(columnWidth);
        // Cached, like horizontalSpacing below, because onMeasure needs it to compute the column
        // count.
        this.columnWidth = columnWidth;
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mirrors auto-fit. After padding, a 1000 px width with columnWidth 300 gives 3 columns,
        // but with spacing 60 the total is 3*300+2*60 = 1020 > 1000, so it drops to 2. A width
        // below one column still gives 1, and no column width gives 2. The result only goes into
        // this field for animateReorder; the grid lays itself out through super.onMeasure.
        if (!numColumnsSet) {
            int columns;
            if (columnWidth > 0) {
                int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int totalWidth = Math.max(widthSize - getPaddingLeft() - getPaddingRight(), 0);
                columns = totalWidth / columnWidth;
                if (columns > 0) {
                    while (columns != 1 && columnWidth * columns + (columns - 1) * horizontalSpacing > totalWidth) {
                        --columns;
                    }
                } else {
                    columns = 1;
                }
                this.numColumns = columns;
            } else {
                this.numColumns = 2;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                dragPosition = pointToPosition(downX, downY);
                // A press outside any item, or on the last data position, lets the grid handle the
                // touch normally and never schedules a drag.
                if (dragPosition == AdapterView.INVALID_POSITION || dragPosition == dragAdapter.getDataCount() - 1) {
                    return super.dispatchTouchEvent(ev);
                }
                // Scheduled before the snapshot below; the later MOVE and UP handling cancels it
                // if the finger leaves the item or lifts first.
                handler.postDelayed(longPressRunnable, longPressDelay);
                // Children are indexed from the first visible position, so it is subtracted to get
                // the pressed cell's view.
                dragView = getChildAt(dragPosition - getFirstVisiblePosition());
                // 计算手指在item内的偏移量
                touchOffsetY = downY - dragView.getTop();
                touchOffsetX = downX - dragView.getLeft();
                // 计算控件相对屏幕的偏移量
                rawOffsetY = (int) (ev.getRawY() - downY);
                // Example: downX 150 with the item's left at 100 gives touchOffsetX 50, and rawX
                // 170 gives rawOffsetX 20. The overlay's x is then 150 - 50 + 20 = 120, the item's
                // left edge on screen.
                rawOffsetX = (int) (ev.getRawX() - downX);
                // 预设拖动可滚动的界限
                scrollUpBound = getHeight() / 5;
                // With a 1000 px tall grid these are 200 and 800; autoScrollRunnable compares
                // currentY against them.
                scrollDownBound = getHeight() * 4 / 5;
                // 根据downView创建图片
                dragView.setDrawingCacheEnabled(true);
                // Copies the drawing cache, so the bitmap stays valid after the cache is destroyed
                // just below.
                dragBitmap = Bitmap.createBitmap(dragView.getDrawingCache());
                // 清理缓存
                dragView.setDrawingCacheEnabled(false);
                dragView.destroyDrawingCache();
                break;
            // onTouchEvent only ends a drag on UP, so a cancel during a drag restores the hidden
            // cell and removes the overlay here, then falls through to the shared cleanup.
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    stopDrag();
                    isDragging = false;
                }
                // fall through
            case MotionEvent.ACTION_UP:
                // Lifting before the delay ends cancels the pending drag start.
                handler.removeCallbacks(longPressRunnable);
                // 停止自动滚动
                handler.removeCallbacks(autoScrollRunnable);
                // 防止dragBitmap是空时调用dragBitmap.isRecycled()出现空指针
                if (dragBitmap != null && !dragBitmap.isRecycled()) {
                    // 回收dragBitmap内存
                    dragBitmap.recycle();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // 移出item范围则取消长按事件
                if (!isPointInView(dragView, moveX, moveY)) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Edges count as inside; a null view, as before any touch-down has set dragView, counts as
     * outside.
     */
    private boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int viewX = view.getLeft();
        int viewY = view.getTop();
        // 不在水平范围内
        if (x < viewX || x > viewX + view.getWidth()) {
            return false;
        }
        // 不在垂直范围内
        return !(y < viewY || y > viewY + view.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Before the long press completes, or without an overlay, the grid scrolls and clicks as
        // usual. During a drag every event is consumed, so the grid does not scroll under the
        // finger.
        if (!isDragging || dragImage == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                stopDrag();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Local coordinates are stored for autoScrollRunnable before the overlay and the
                // order are updated.
                currentX = (int) ev.getX();
                currentY = (int) ev.getY();
                updateDragPosition(currentX, currentY);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 在指定位置显示一个ImageView
     *
     * @param bitmap bitmap
     * @param x      位置x
     * @param y      位置y
     */
    private void showDragImage(Bitmap bitmap, int x, int y) {
        // New parameters are made for each drag; updateDragPosition later edits these same
        // parameters in place.
        dragImageParams = new WindowManager.LayoutParams();
        dragImageParams.format = PixelFormat.TRANSLUCENT;
        dragImageParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragImageParams.x = x - touchOffsetX + rawOffsetX;
        // Same formula as updateDragPosition, shifted up by the status bar height from
        // getStatusBarHeight.
        dragImageParams.y = y - touchOffsetY + rawOffsetY - statusBarHeight;
        dragImageParams.alpha = 0.55f;
        dragImageParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dragImageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so the overlay never takes input and move events keep
        // reaching this grid.
        dragImageParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        dragImage = new ImageView(getContext());
        dragImage.setImageBitmap(bitmap);
        windowManager.addView(dragImage, dragImageParams);
    }

    // 从界面移除dragImage
    private void removeDragImage() {
        if (dragImage != null) {
            windowManager.removeView(dragImage);
            // Clearing the field makes onTouchEvent stop treating events as a drag and keeps the
            // same view from being removed twice.
            dragImage = null;
        }
    }

    /**
     * 调整dragImage位置并且启动重排序和自动滚动
     *
     * @param x x
     * @param y y
     */
    private void updateDragPosition(int x, int y) {
        dragImageParams.x = x - touchOffsetX + rawOffsetX;
        dragImageParams.y = y - touchOffsetY + rawOffsetY - statusBarHeight;
        // Only reached from onTouchEvent, which has already checked that the overlay exists.
        windowManager.updateViewLayout(dragImage, dragImageParams);

        // 判断是否需要重排序
        reorderIfNeeded(x, y);
        // 判断是否需要自动滑动
        handler.removeCallbacks(autoScrollRunnable);
        // Removing before posting keeps a single scroll loop running, however many move events
        // arrive.
        handler.post(autoScrollRunnable);
    }

    /**
     * 在移动过程中判断是否需要重排序
     *
     * @param x x
     * @param y y
     */
    private void reorderIfNeeded(int x, int y) {
        final int position = pointToPosition(x, y);
        // Nothing happens over the same cell, between cells, on the last data position, or while
        // an animation runs.
        if (position == dragPosition || position == AdapterView.INVALID_POSITION || position == dragAdapter.getDataCount() - 1 || !canReorder) {
            return;
        }
        if (changeListener != null) {
            // The listener gets the old and new positions before dragPosition and the hidden cell
            // change.
            changeListener.onItemMoved(dragPosition, position);
        }
        final int draggedFrom = dragPosition;
        dragPosition = position;
        dragAdapter.setHiddenPosition(position);
        final ViewTreeObserver observer = getViewTreeObserver();
        // The animation waits for the next pre-draw, so it runs on the children as laid out at
        // that point. The listener removes itself so it fires once, and returning true lets that
        // frame draw.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                animateReorder(draggedFrom, position);
                return true;
            }
        });
    }

    /**
     * 创建移动动画
     *
     * @param view          view
     * @param startTranslationX startTranslationX
     * @param endTranslationX   endTranslationX
     * @param startTranslationY startTranslationY
     * @param endTranslationY   endTranslationY
     * @return AnimatorSet
     */
    private AnimatorSet createSlideAnimator(View view, float startTranslationX, float endTranslationX,
                                            float startTranslationY, float endTranslationY) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", startTranslationX,
                endTranslationX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", startTranslationY,
                endTranslationY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY);
        return animatorSet;
    }

    /**
     * item拖到指定位置时回掉方法
     *
     * @param draggedFrom 拖拽的起点
     * @param draggedTo   拖拽的终点
     */
    private void animateReorder(final int draggedFrom, final int draggedTo) {
        boolean isForward = draggedTo > draggedFrom;
        List<Animator> resultList = new LinkedList<>();
        if (isForward) {
            // Moving forward, each cell from draggedFrom to draggedTo - 1 slides in from one cell
            // later. pos is incremented before the test, so pos % numColumns == 0 picks a
            // last-column cell, which starts in the first column of the next row: with 3 columns,
            // the view at position 2 starts 2 widths left and 1 height down. Other cells start one
            // width to the right.
            for (int pos = draggedFrom; pos < draggedTo; ) {
                View view = getChildAt(pos - getFirstVisiblePosition());
                System.out.println(pos);
                pos++;
                // Cells scrolled off screen have no child view and are skipped.
                if (view == null) {
                    continue;
                }
                if (pos % numColumns == 0) {
                    resultList.add(createSlideAnimator(view, -view.getWidth() * (numColumns - 1), 0, view.getHeight(), 0));
                } else {
                    resultList.add(createSlideAnimator(view, view.getWidth(), 0, 0, 0));
                }
            }
        } else {
            // Moving back, each cell from draggedFrom down to draggedTo + 1 slides in from one
            // cell earlier. A first-column cell starts in the last column of the row above: with 3
            // columns, position 3 starts 2 widths right and 1 height up. Other cells start one
            // width to the left.
            for (int pos = draggedFrom; pos > draggedTo; pos--) {
                View view = getChildAt(pos - getFirstVisiblePosition());
                if (view == null) {
                    continue;
                }
                if ((pos + numColumns) % numColumns == 0) {
                    resultList.add(createSlideAnimator(view, view.getWidth() * (numColumns - 1), 0, -view.getHeight(), 0));
                } else {
                    resultList.add(createSlideAnimator(view, -view.getWidth(), 0, 0, 0));
                }
            }
        }
        AnimatorSet resultSet = new AnimatorSet();
        resultSet.playTogether(resultList);
        // All slides run together for 300 ms; canReorder is false from start to end, so
        // reorderIfNeeded ignores moves in that window.
        resultSet.setDuration(300);
        resultSet.setInterpolator(new AccelerateDecelerateInterpolator());
        resultSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                canReorder = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                canReorder = true;
            }
        });
        resultSet.start();
    }

    // 恢复被隐藏的item并移除拖拽图像
    private void stopDrag() {
        // dragPosition has followed every reorder, so this shows the cell where the item was
        // dropped; an off-screen cell has no view and relies only on the adapter reset below.
        View view = getChildAt(dragPosition - getFirstVisiblePosition());
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        dragAdapter.setHiddenPosition(AdapterView.INVALID_POSITION);
        removeDragImage();
    }

    /**
     * 返回手机状态栏的高度
     *
     * @param context 上下文
     * @return status_bar_height > 0 是有效值  否则无效
     */
    private static int getStatusBarHeight(Context context) {
        // The context must be an Activity, or the cast throws. The top of the visible display
        // frame is used. When that is 0, the height is read through reflection from the platform's
        // internal dimension resource, and if reflection fails 0 is returned.
        Rect frame = new Rect();
        Activity activity = (Activity) context;
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int top = frame.top;
        if (top == 0) {
            try {

                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                top = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
			}
		}
		return top;
	}

	public void setOnChangeListener(OnItemChangeListener listener) {
		// May be null; reorderIfNeeded checks it before calling.
		this.changeListener = listener;
	}

	/**
	 * 拖拽适配器需实现的接口
	 */
	public interface DragAdapter {

		/**
		 * The last index of this count is never dragged or dropped on, so the grid treats that
		 * position as fixed.
		 */
		int getDataCount();

		/**
		 * Receives the cell to hide during a drag, and INVALID_POSITION when the drag ends.
		 */
		void setHiddenPosition(int position);
	}

	public interface OnItemChangeListener {

		/**
		 * Called once per cell change during a drag, with the dragged item's previous and new
		 * positions.
		 */
		void onItemMoved(int startPosition, int endPosition);
	}

}
