/*
 * Shows launcher items as horizontally scrolled pages. The container holds a blank view, then
 * pages 1 to n, then another blank, so page n is child n and sits at scroll x = n × pageWidth.
 * init must run first: it inflates the layout, registers the broadcast receiver and waits for the
 * first layout to read the page size. reload then fetches items through actions.loadItems on an IO
 * thread and rebuilds the pages on the main thread. Edit mode, opening and closing a folder, and
 * paging share currentPage, folderView and dropState, which TouchHandler and the launcher
 * runnables read and change directly; release unregisters the receiver.
 */
package com.gartador.core.widget.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvovel.lark.R;
import com.gartador.core.utils.KeyboardUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Vector;

/**
 * The constructors only call super, so nothing works until init has run; dispatchTouchEvent also
 * needs the gesture detector that init creates.
 */
public class AppLauncherView extends FrameLayout {
    private RelativeLayout touchController;
    private RelativeLayout springboardContainer;
    /**
     * Holds the blank leading view, the pages and the blank trailing view; page indices used
     * elsewhere are child indices in this layout.
     */
    LinearLayout container;
    FrameLayout frame;
    PageScrollView pageScrollView;
    private DotView dotView;

    /**
     * 页面宽高，布局完成后从frame获取
     */
    int pageWidth;
    private int pageHeight;

    /**
     * The one-based page on screen, equal to its child index in container; 0 would be the leading
     * blank, which previousPage never reaches.
     */
    int currentPage = 1;
    /**
     * The slot under the dragged item; a slotIndex of -1 means none, and openFolder then falls
     * back to the page's selected slot.
     */
    DragState dropState = new DragState();
    /** What the finger pressed: the slot and whether it hit a delete badge. */
    DragState pressState = new DragState();
    /**
     * Non-null only while a folder is open; getPage, enterEditMode, onBackPressed and the receiver
     * branch on it.
     */
    FolderView folderView;
    LauncherActions actions = null;
    /**
     * One slot array per page, used only while buildPages fills the pages; it is null until the
     * first layout, which is how reload knows pages can't be built yet.
     */
    private Vector<LauncherItem[]> pageSlots;
    private LayoutConfig config;
    Handler handler;
    float touchSlop; /*触摸误差*/
    /*打开的文件夹所在位置*/
    int folderSlot = -1;
    DragView dragController;
    private AnimationFactory animations;
    private GestureDetector gestureDetector;
    /**
     * Lets init and release unregister only a receiver that is actually registered, since
     * unregistering one that isn't registered throws.
     */
    private boolean receiverRegistered = false;

    public AppLauncherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppLauncherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Appends an empty columns × rows array for a new page and returns it.
     */
    private LauncherItem[] addPageSlots() {
        LauncherItem[] slots = new LauncherItem[LayoutConfig.columns * LayoutConfig.rows];
        pageSlots.add(slots);
        return slots;
    }

    /**
     * Closes the open folder with an animation back to folderSlot's position. When the animation
     * ends, the folder view is detached and nulled, home edit mode resumes if the folder was
     * editing, and the page's held item is cleared. The keyboard call at the end runs whether or
     * not a folder was open.
     */
    final void animateFolderClose() {
        SpringBoardPage currentPage = (SpringBoardPage) getCurrentPage(false);
        Transformation t = new Transformation();

        // getTransformation returns false once the current animation has no frames left, so a
        // close request made while the folder is still opening does nothing.
        if (folderView != null && !folderView.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), t)) {
            Point point = currentPage.getItemPosition(this.folderSlot);
            Animation a = this.animations.createFolderAnimation(point.x, point.y,
                    pageWidth, pageHeight, false);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Read before the view is nulled below; after that the folder's edit state
                    // could no longer be read.
                    boolean wasEditing = folderView.isEditMode();
                    springboardContainer.removeView(folderView);
                    folderView = null;

                    AppPage page = getCurrentPage(false);
                    if (wasEditing) {
                        editMode.enterEditMode();
                    }

                    page.setItem(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });

            if (folderView != null) {
                folderView.startAnimation(a);
            }

            // Animates the home page back in; openFolder animated it out with the false flag.
            currentPage.startAnimation(this.animations.createPageAnimation(true));
            dotView.setVisibility(View.VISIBLE);
        }
        KeyboardUtils.toggleKeyboard(frame, true);
    }

    /**
     * Asks actions to remove the folder item once its content page has no icons left; home pages
     * are ignored.
     */
    final void removeEmptyFolder(AppPage page) {
        if (page instanceof FolderContentView) {
            FolderContentView contentView = (FolderContentView) page;
            if (contentView.getIconsCount() == 0) {
                this.actions.onItemRemoved(contentView.getFolderInfo());
            }
        }
    }

    /**
     * Adds at most one array per call, so callers must never ask for an index more than one past
     * the current size; buildPages meets this because its page index grows by one for each
     * pageSize items.
     */
    private void ensurePageSlots(int index) {
        if (pageSlots.size() < index)
            addPageSlots();
    }

    /**
     * With inFolder true and a folder open, this returns the folder's content page whatever
     * currentPage is.
     */
    final AppPage getCurrentPage(boolean inFolder) {
        return getPage(currentPage, inFolder);
    }

    /**
     * Creating pageSlots here is what lets reload proceed, so pages are first built only after the
     * first layout has measured pageWidth.
     */
    private void initPages() {

        pageSlots = new Vector<>();
        reload();

    }

    /**
     * Clears the messed flag on the open folder's page and on each home page, and calls
     * onItemsChanged once if any flag was set, so several changed pages cause a single save.
     */
    private void refreshMessedPages() {
        boolean needToSave = false;
        if (folderView != null) {
            AppPage folderPage = getPage(0, true);
            if (folderPage.isMessed()) {
                folderPage.setMessed(false);
                needToSave = true;
            }
        }

        int count = getPageCount();
        for (int i = 1; i < count + 1; i++) {
            AppPage page = getPage(i, false);
            if (page.isMessed()) {
                page.setMessed(false);
                needToSave = true;
            }
        }

        if (needToSave)
            this.actions.onItemsChanged();
    }

    /**
     * Does nothing when a folder is already open. The folder animates in from the slot a drag is
     * over, or from the page's selected slot when dropState has none. Edit mode moves into the
     * folder: the folder starts or stops editing to match the home pages, then home edit mode
     * ends, which also removes empty home pages.
     */
    final void openFolder(FolderLauncherItem folderInfo) {
        if (folderView != null) {
            return;
        }
        SpringBoardPage currentPage = (SpringBoardPage) getCurrentPage(false);
        Point point = currentPage.getItemPosition(dropState.slotIndex == -1 ? currentPage.getSelectedIndex() : dropState.slotIndex);
        this.dotView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        folderView = folderInfo.getFolderView(getContext());
        // A reused folder view may still be attached, and adding a view that already has a parent
        // throws, hence the check.
        if (folderView.getParent() == null) {
            springboardContainer.addView(folderView, lp);
        }
        folderView.setup(config, animations, pageHeight);


        Animation anim = this.animations.createFolderAnimation(point.x, point.y,
                pageWidth, pageHeight, true);
        folderView.startAnimation(anim);
        currentPage.startAnimation(animations.createPageAnimation(false));

        currentPage.clearSelection();
        currentPage.setItem(null);

        if (editMode.isEditing()) {
            folderView.startEditing();
        } else {
            folderView.stopEditing();
        }

        editMode.exitEditMode();
    }

    /**
     * page is one-based and the dots are zero-based: page 2 with pageWidth 1080 scrolls to x 2160
     * and marks dot 1.
     */
    final void scrollToPage(int page) {
        this.pageScrollView.smoothScrollTo(pageWidth * page, 0);

        this.dotView.setCurrentPage(page - 1);
    }

    /**
     * Item i lands on page i / pageSize + 1 at slot i % pageSize; with pageSize 20, item 45 goes
     * to page 3, slot 5. A slot is filled only if it exists in the array and is still empty.
     */
    private void buildPages(List<LauncherItem> items) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout blankPage = new LinearLayout(getContext());
        blankPage.setBackground(null);
        this.container.addView(blankPage, params);
        blankPage = new LinearLayout(getContext());
        blankPage.setBackground(null);
        this.container.addView(blankPage, params);

        // Guarantees one page even when the item list is empty.
        ensurePageSlots(1);

        int count = items.size();
        for (int i = 0; i < count; i++) {
            int pageIndex = i / LayoutConfig.pageSize + 1;
            int slotIndex = i % LayoutConfig.pageSize;

            ensurePageSlots(pageIndex);

            LauncherItem[] slots = pageSlots.get(pageIndex - 1);
            if (slotIndex < slots.length && slots[slotIndex] == null) {
                slots[slotIndex] = items.get(i);
            }
        }

        count = pageSlots.size();
        for (int i = 0; i < count; i++) {
            SpringBoardPage page = new SpringBoardPage(getContext());
            page.init(this.config, this.animations);
            page.setIcons(pageSlots.get(i));

            // Index childCount - 1 is the trailing blank, so each page goes just before it and
            // after the pages already added.
            this.container.addView(page, this.container.getChildCount() - 1, params);
        }

        // Posted so that the jump to page 1 happens after the new children are laid out, and the
        // scroll view becomes visible only then.
        pageScrollView.post(new Runnable() {
            @Override
            public void run() {
                pageScrollView.scrollTo(pageWidth, 0);
                pageScrollView.setVisibility(View.VISIBLE);
            }
        });

        this.dotView.setPages(getPageCount());
        this.dotView.setCurrentPage(0);
    }

    // 首尾各有一个空白页
    final int getPageCount() {
        // Max covers an empty container before the first build, which has no blanks and so gives 0
        // rather than -2.
        return Math.max(0, this.container.getChildCount() - 2);
    }

    /**
     * Returns null without adding anything when there are no pages or the last page is empty, so
     * at most one empty page trails the others. The new page goes before the trailing blank, and
     * the dot count is updated.
     */
    public SpringBoardPage addPage() {
        AppPage lastPage = getPage(getPageCount(), false);
        if (lastPage == null || lastPage.getIconsCount() == 0) {
            return null;
        }

        SpringBoardPage page = new SpringBoardPage(getContext());
        page.init(config, animations);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        this.container.addView(page, this.container.getChildCount() - 1, params);

        dotView.setPages(getPageCount());

        return page;
    }

    /**
     * Home pages are valid from 1 to getPageCount(); index 0, the blanks, out-of-range indices and
     * children that aren't SpringBoardPage all give null. With inFolder and an open folder, the
     * index is ignored.
     */
    public AppPage getPage(int pageIndex, boolean inFolder) {
        if (inFolder && folderView != null) {
            return folderView.getContentView();
        }

        AppPage page = null;
        if ((pageIndex > 0) && (pageIndex <= getPageCount())) {
            View pageView = this.container.getChildAt(pageIndex);
            if (pageView instanceof SpringBoardPage)
                page = (SpringBoardPage) pageView;

        }

        return page;
    }

    /**
     * Pages are not built here: the layout listener waits for the frame's size, which pageWidth,
     * pageHeight and config.measureContainer need, and then calls initPages.
     */
    public void init(LauncherActions actions) {
        this.actions = actions;

        Context context = getContext();
        this.config = LayoutConfig.getInstance();
        this.animations = new AnimationFactory(context, this.config);

        /*获取触摸误差*/
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        View view = View.inflate(context, R.layout.app_launcher_view, null);

        this.container = view.findViewById(R.id.container);
        this.pageScrollView = view.findViewById(R.id.pageView);
        this.dotView = view.findViewById(R.id.dotView);
        this.touchController = view.findViewById(R.id.touchController);
        this.springboardContainer = view.findViewById(R.id.springboard_container);
        this.frame = view.findViewById(R.id.frame);

        this.dotView.bind(this.config, this.animations);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver observer = container.getViewTreeObserver();
                // Removed at once so that pages are built only on the first layout; later rebuilds
                // go through reload.
                observer.removeOnGlobalLayoutListener(this);
                pageWidth = frame.getWidth();
                pageHeight = frame.getHeight();
                config.measureContainer(frame);
                initPages();
            }
        });
        this.handler = new Handler();
        ImageView panelMoving = view.findViewById(R.id.panelMoving);
        this.dragController = new DragView(panelMoving, this.config, this.animations, this.handler);

        IntentFilter filter = new IntentFilter("RECEIVER_ADD_APP");
        filter.addAction("LOAD_ICON");
        // A second init first drops the earlier registration so the same receiver is not
        // registered twice.
        if (receiverRegistered) {
            context.unregisterReceiver(this.receiver);
        }
        // On Android O and later, the not-exported flag keeps broadcasts from other apps away from
        // this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this.receiver, filter);
        }
        receiverRegistered = true;

        // The detector is fed from dispatchTouchEvent, while drags go through the touch
        // controller's listener.
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.touchController.setOnTouchListener(this.touchListener);
        addView(view);
    }

    /**
     * Returns true when back was used. Leaving home edit mode saves the changed pages; with a
     * folder open, its edit mode ends with a save and then the folder closes. Returns false
     * otherwise, so the caller can handle back itself.
     */
    public boolean onBackPressed() {
        boolean isHandle = true;

        if (this.editMode.isEditing()) {
            this.editMode.exitEditMode();

            refreshMessedPages();
        } else if (this.folderView != null) {
            if (this.folderView.isEditMode()) {
                this.folderView.stopEditing();
                refreshMessedPages();
            }

            animateFolderClose();
        } else {
            isHandle = false;
        }

        return isHandle;
    }

    public void resetToFirstPage() {
        // Runs even with no folder open, in which case it only toggles the keyboard.
        animateFolderClose();

        if (this.editMode.isEditing()) {
            this.editMode.exitEditMode();
        }

        this.currentPage = 1;
        scrollToPage(this.currentPage);
    }

    /**
     * Returns false before the first layout, while pageSlots is still null. Otherwise the items
     * load on an IO thread and the pages are rebuilt on the main thread; true means the load was
     * started, not that it has finished.
     */
    public boolean reload() {
        if (pageSlots == null) return false;
        Observable.just(new Object())
                .map(new io.reactivex.functions.Function<Object, List<LauncherItem>>() {
                    @Override
                    public List<LauncherItem> apply(Object o) {
                        return actions.loadItems();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<LauncherItem>>() {
                    @Override
                    public void accept(List<LauncherItem> items) {
                        // Clearing the slots and every child, blanks included, lets buildPages
                        // start from an empty container; currentPage matches the scroll to page 1
                        // that it posts.
                        pageSlots.clear();
                        container.removeAllViews();
                        currentPage = 1;
                        buildPages(items);
                    }
                });
        return true;
    }

    /**
     * Hides the page being left, then steps back, clamped at 1 so the leading blank is never
     * shown.
     */
    public void previousPage() {
        AppPage previousPage = getCurrentPage(false);
        if (previousPage != null)
            previousPage.hide();

        this.currentPage -= 1;
        if (currentPage <= 1) {
            this.currentPage = 1;
        }

        this.pageScrollView.smoothScrollTo(currentPage * pageWidth, 0);

        this.dotView.setCurrentPage(currentPage - 1);
    }

    public void nextPage() {
        AppPage previousPage = getCurrentPage(false);
        if (previousPage != null)
            previousPage.hide();

        this.currentPage += 1;
        // Clamped to childCount - 2, the last real page: with 3 pages the container has 5
        // children, and currentPage stops at 3.
        if (currentPage > this.container.getChildCount() - 2) {
            this.currentPage = this.container.getChildCount() - 2;
        }

        this.pageScrollView.smoothScrollTo(currentPage * pageWidth, 0);

        this.dotView.setCurrentPage(currentPage - 1);
    }

    /**
     * Unregisters only while registered, so a second call does nothing.
     */
    public void release() {
        Context context = getContext();
        if (receiverRegistered) {
            context.unregisterReceiver(this.receiver);
            receiverRegistered = false;
        }
    }

    /** True while an icon is dragged or an animation runs, when the pages must not be rebuilt. */
    public boolean isBusy() {
        return (dragController != null && dragController.isDragging()) || (config != null && config.animating);
    }

    /** Leaves edit mode and closes an open folder at once, saving what was changed. */
    public void stop() {
        // Before the first layout there are no pages to save or close.
        if (pageSlots == null) {
            return;
        }
        // Saved before the folder view is removed, because refreshMessedPages checks the folder
        // page only while folderView is set.
        refreshMessedPages();
        if (folderView != null) {
            folderView.stopEditing();
            folderView.clearAnimation();
            springboardContainer.removeView(folderView);
            folderView = null;
            dotView.setVisibility(View.VISIBLE);
            AppPage page = getCurrentPage(false);
            // Cancels the page animation that openFolder started.
            if (page != null) {
                ((View) page).clearAnimation();
            }
        }
        if (this.editMode.isEditing()) {
            this.editMode.exitEditMode();
        }
    }

    /** After a drop or a delete: closes the gaps on all pages and drops an emptied folder. */
    final void refreshPage(AppPage page) {
        removeEmptyFolder(page);
        for (SpringBoardPage boardPage : getPages()) {
            if (boardPage != null) {
                boardPage.setItem(null);
            }
        }
        ((View) page).invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentPageIndex() {
        // Derived from the scroll position, so it is a child index like currentPage but can differ
        // from it during a smooth scroll: scrollX 2160 with pageWidth 1080 gives 2. It is
        // meaningful only once the first layout has set pageWidth.
        return pageScrollView.getScrollX() / pageWidth;
    }

    /**
     * Entry i holds page i + 1, skipping the leading blank; an entry stays null if that child is
     * not a SpringBoardPage.
     */
    public SpringBoardPage[] getPages() {
        int count = getPageCount();
        SpringBoardPage[] pages = new SpringBoardPage[count];
        for (int i = 0; i < count; i++) {
            View pageView = this.container.getChildAt(i + 1);
            if (pageView instanceof SpringBoardPage) {
                pages[i] = (SpringBoardPage) pageView;
            }
        }

        return pages;
    }

    /**
     * Entering edit mode edits only the folder when one is open. Otherwise it adds a trailing
     * empty page when the last page has icons, as a drop target, and starts editing on each home
     * page. Exiting always works on the home pages.
     */
    ItemState editMode = new ItemState() {
        @Override
        public void enterEditMode() {
            setState(2);

            if (folderView != null) {
                folderView.startEditing();
            } else {
                addPage();

                int count = getPageCount();
                for (int i = 1; i < count + 1; i++) {
                    AppPage page = getPage(i, false);
                    page.startEditing();
                }
            }
        }

        @Override
        public void exitEditMode() {
            setState(0);

            // Walks from the last page down so that removing a page does not shift pages not yet
            // visited. With 3 pages and an empty page 3 on screen, page 3 is removed, the count
            // drops to 2, the scroll index 3 equals 2 + 1, and previousPage runs.
            for (int i = container.getChildCount() - 2; i >= 1; i--) {
                AppPage page = getPage(i, false);
                page.stopEditing();

                if (page.getIconsCount() == 0) {
                    container.removeViewAt(i);

                    if (getCurrentPageIndex() == i) {
                        if (getCurrentPageIndex() == getPageCount() + 1) {
                            previousPage();
                        }
                    }
                }
            }

            // The dots are updated once, after all removals.
            dotView.setPages(getPageCount());
        }
    };

    /**
     * TouchHandler gets this view and, like the launcher runnables that hold it, reads and changes
     * this view's package-private fields.
     */
    private View.OnTouchListener touchListener = new TouchHandler(this);

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent down, MotionEvent current, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        // Ignored while an item is dragged, so releasing a drag does not also turn the page. A
        // fling counts as horizontal when |dy / dx| < 0.5 and |velocityX| ≥ 200 pixels per second:
        // dx -300 and dy 90 give 0.3, so with velocityX -800 the next page shows. A purely
        // vertical fling has dx 0, which makes the ratio infinite or NaN and fails the test.
        @Override
        public boolean onFling(MotionEvent down, MotionEvent current, float velocityX, float velocityY) {
            if (dragController.isDragging()) {
                return false;
            }
            float dx = current.getX() - down.getX();
            float dy = current.getY() - down.getY();

            if (Math.abs(dy / dx) < 0.5f && Math.abs(velocityX) >= 200) {
                if (dx < 0) {
                    nextPage();
                } else if (dx > 0) {
                    previousPage();
                }

                return true;
            }

            return false;
        }
    };

    /**
     * RECEIVER_ADD_APP appends an add item to the last page, or to a new page when the last one
     * already holds pageSize icons or more. LOAD_ICON only redraws: the folder content when a
     * folder is open, otherwise every home page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("RECEIVER_ADD_APP".equals(intent.getAction())) {
                SpringBoardPage page = (SpringBoardPage) getPage(getPageCount(), false);
                if (page.getIconsCount() >= LayoutConfig.pageSize) {
                    page = addPage();
                }
                LauncherItem addIcon = new LauncherItem();
                addIcon.setTitle("添加");
                addIcon.setItemId(10000);
                addIcon.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.add_app));
                page.setItem(addIcon);
                page.invalidate();

            } else if ("LOAD_ICON".equals(intent.getAction())) {
                if (folderView == null) {
                    int count = getPageCount();
                    for (int i = 1; i < count + 1; i++) {
                        SpringBoardPage page = (SpringBoardPage) getPage(i, false);
                        page.invalidate();
                    }
                } else {
                    FolderContentView folderContentView = (FolderContentView) getPage(0, true);
                    folderContentView.invalidate();
                }
            }
        }
    };
}
