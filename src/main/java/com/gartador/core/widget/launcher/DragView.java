/*
 * Moves a floating ImageView that shows the launcher item being dragged, and runs its pick-up,
 * drop, return, show and hide animations. startDrag stores the item, records where the touch sits
 * inside the view, and renders the item into a reusable bitmap. moveTo then follows the
 * finger. dropAt or animateReturn ends the drag, handing the item to a FinishListener when the
 * animation completes. All rendering shares one softly cached bitmap, which paintInto redraws
 * before every animation.
 */
package com.gartador.core.widget.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class DragView {
    private AnimationFactory animations;
    /**
     * Soft reference, so the drag bitmap can be reclaimed under memory pressure; obtainBitmap
     * recreates it when that happens.
     */
    private SoftReference<Bitmap> bitmapCache;
    private boolean dragging = false;
    private int targetPage;
    private int targetIndex;
    private int sourcePage;
    private int sourceIndex;
    /** The order was changed by the drag: the item goes to the target slot, not back. */
    private boolean moved = false;
    /** The item hovers over an icon, so a drop makes a folder. */
    private boolean hovering = false;
    private int index;
    private int offsetY;
    private int offsetX;
    private Handler handler;
    private LauncherItem item;
    public static interface FinishListener {
        void onFinished(LauncherItem launcherItem);
    }
    /**
     * Posted through the handler rather than run inline. It hides the view and drops its image
     * only after the return animation's end callback has finished.
     */
    private Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            view.setVisibility(View.GONE);
            view.setImageDrawable(null);
        }
    };
    /**
     * Recorded by startDrag but not read anywhere in this class.
     */
    private boolean keepSource;
    private LayoutConfig layout;
    /**
     * Set to 1 by startDrag, 2 by dropAt and 4 by animateReturn, and reset to 0 only when the
     * return animation ends.
     */
    private int state = 0;
    private ImageView view;


    public DragView(ImageView view, LayoutConfig layoutConfig, AnimationFactory factory, Handler handler) {
        this.layout = layoutConfig;
        this.animations = factory;
        this.handler = handler;
        this.view = view;
    }


    /**
     * Clears the whole bitmap to transparent with SRC mode, since a reused cached bitmap still
     * holds the previous frame. It then draws the item offset by (maxSlotWidth, maxGap), leaving a
     * margin for decorations around the cell.
     */
    private void paintInto(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0, PorterDuff.Mode.SRC);
        Paint paint = this.animations.getPaint();
        this.item.draw(this.layout, this.animations, canvas, this.layout.maxSlotWidth, this.layout.maxGap, this.animations.getDrawMode(), paint);
    }

    /**
     * Size is (cellSize + columnGap) by (rowGap + topOffset + cellHeight). Those values come from
     * LayoutConfig.measureContainer, so calling this before measurement can give a degenerate
     * size.
     */
    private Bitmap obtainBitmap() {
        Bitmap bitmap;
        if (this.bitmapCache != null && this.bitmapCache.get() != null) {
            bitmap = this.bitmapCache.get();
        } else {
            LayoutConfig layoutConfig = this.layout;
            int height = layoutConfig.rowGap + layoutConfig.topOffset;
            int width = layoutConfig.getCellSize();
            bitmap = Bitmap.createBitmap(width + layoutConfig.columnGap, height + layoutConfig.cellHeight, Bitmap.Config.ARGB_8888);
            this.bitmapCache = new SoftReference<>(bitmap);
        }
        return bitmap;
    }

    /**
     * Clears the item and resets target and index to -1. Detaching the old drawable's callback
     * stops it from invalidating the view after the image is removed.
     */
    public LauncherItem releaseItem() {
        LauncherItem releasedItem = item;
        item = null;
        targetPage = -1;
        targetIndex = -1;
        index = -1;
        dragging = false;
        hovering = false;
        Drawable drawable = view.getDrawable();
        view.setImageDrawable(null);
        view.setVisibility(View.GONE);
        if (drawable != null) {
            drawable.setCallback(null);
        }
        return releasedItem;
    }

    /**
     * Converts the absolute target into a translation from the view's drawn origin. For example, x
     * = 300 with view left 250 and maxSlotWidth 20 gives a translation of 30. Without a listener
     * the item is never released here, and hasItem stays true.
     */
    public void dropAt(int x, int y, final FinishListener listener) {
        Bitmap bmp = obtainBitmap();
        paintInto(bmp);
        int target_x = x - (this.view.getLeft() + this.layout.maxSlotWidth);
        int target_y = y - (this.view.getTop() + this.layout.maxGap);
        Animation animation = this.animations.createDropAnimation(target_x, target_y);
        if (listener != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationEnd(Animation animation) {
                    animation.setAnimationListener(null);
                    // Removing the listener first keeps a reused Animation from firing this
                    // callback again.
                    listener.onFinished(releaseItem());
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationRepeat(Animation animation) {

                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationStart(Animation animation) {

                }
            });
        }
        view.startAnimation(animation);
        state = 2;
    }

    /**
     * Marks dragging before the redraw and animation. The listener only detaches itself when the
     * animation ends.
     */
    public void animateShow() {
        setDragging(true);
        paintInto(obtainBitmap());
        Animation animation = this.animations.createShowAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {

            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    public void animateHide() {
        setDragging(false);
        paintInto(obtainBitmap());
        Animation animation = this.animations.createHideAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {

            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Extends the view's rectangle upward by maxGap to match the top margin paintInto leaves above
     * the item.
     */
    public Rect getDragBounds() {
        return new Rect(view.getLeft(), view.getTop() - layout.maxGap, view.getRight(), view.getBottom());
    }

    public int getTargetPage() {
        return targetPage;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public int getSourcePage() {
        return sourcePage;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public LauncherItem getDragItem() {
        return item;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean hasItem() {
        return item != null;
    }

    /**
     * State 4 is set before the animation starts. When it ends, the item is cleared before the
     * listener is called, so the listener owns it and hasItem already reports false.
     */
    public void animateReturn(int x, int y, FinishListener finishListener) {
        Animation animation = animations.createReturnAnimation(x, y, view.getLeft(), view.getTop());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                state = 0;
                final LauncherItem launcherItem = item;
                item = null;
                if (finishListener != null) {
                    finishListener.onFinished(launcherItem);
                }

                handler.post(hideAction);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        state = 4;

        paintInto(obtainBitmap());

        view.startAnimation(animation);
        // Cleared right away, not when the animation ends, so isDragging is false while the return
        // is still playing.
        dragging = false;
    }

    /**
     * Subtracting the offsets from startDrag keeps the touch point at the same spot inside the
     * view. Calling layout as well as updating margins moves the view immediately instead of
     * waiting for the next layout pass.
     */
    public void moveTo(int x, int y) {
        int x0 = x - offsetX;
        int y0 = y - offsetY;

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = x0;
        lp.topMargin = y0;
        view.setLayoutParams(lp);
        view.layout(x0, y0, x0 + view.getWidth(), y0 + view.getHeight());
    }


    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void setTargetPage(int targetPage) {
        this.targetPage = targetPage;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public boolean hasMoved() {
        return moved;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    /** Drops the pending change of order; the caller points the target back at the source. */
    public void revertMove() {
        moved = false;
    }

    public boolean isHoveringIcon() {
        return hovering;
    }

    /** The dragged item starts hovering over an icon. */
    public void startHover() {
        hovering = true;
    }

    /** The dragged item leaves the icon it hovered over. */
    public void stopHover() {
        hovering = false;
    }

    /**
     * Positions the view so the item drawn by paintInto lines up with its slot. For example, slotX
     * = 100 with maxSlotWidth 12 gives left 88, and touchX 110 then gives offsetX 22. The view is
     * sized to the bitmap and made visible before the pick-up animation starts.
     */
    public void startDrag(LauncherItem launcherItem, int slotX, int slotY, int touchX, int touchY, boolean keepSource) {
        item = launcherItem;
        dragging = true;
        hovering = false;
        this.keepSource = keepSource;
        int left = slotX - this.layout.maxSlotWidth;  //左边距
        int top = slotY - this.layout.maxGap;        //高边距
        this.offsetX = touchX - left;
        this.offsetY = touchY - top;
        Bitmap bmp = obtainBitmap();
        paintInto(bmp);

        this.view.setImageBitmap(bmp);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.view.getLayoutParams();
        layoutParams.width = bmp.getWidth();
        layoutParams.height = bmp.getHeight();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        this.view.setLayoutParams(layoutParams);

        this.view.layout(left, top, layoutParams.width + left, layoutParams.height + top);
        this.view.setVisibility(View.VISIBLE);
        this.view.startAnimation(this.animations.createPickUpAnimation());
        state = 1;
    }

}
