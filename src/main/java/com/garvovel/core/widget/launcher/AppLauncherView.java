/*
 * Hosts a horizontally paged app launcher: it loads app entries from an AppDataSource, splits them
 * into fixed-size page arrays and shows each array as a SpringBoardPage in a scrolling container.
 * The container always holds one empty phantom page before and one after the real pages, so real
 * pages sit at child indices 1..getPageCount() and page N is shown at scroll offset N * pageWidth.
 * Flings, broadcasts and the TouchHandler drive paging, folder opening and closing, and edit mode
 * through shared state: currentPage, openFolder and pageState. initialize must run first; pages
 * are built only after the first layout pass has measured the content frame.
 */
package com.garvovel.core.widget.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Point;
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

import com.garvovel.core.util.KeyboardUtils;
import com.garvovel.lark.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.f_2;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Vector;

/**
 * 主页View，管理所有的应用页面
 * 整体为FrameLayout
 */
public class AppLauncherView extends FrameLayout{
    /**
     * Scrolls horizontally over container; its scroll offset, not currentPage, is what
     * getCurrentPageIndex reads.
     */
    PageScrollView pageScroll;
    private DotView pageDots;
    private RelativeLayout touchController;
    private RelativeLayout springboardContainer;
    FolderOverlay openFolder;
    FrameLayout contentFrame;
    DragController dragController;
    LinearLayout container;

    AppDataSource dataSource;
    int pageWidth;
    private int pageHeight;
    private Vector< AppInfo[] > iconPages;
    private AnimationFactory animationFactory;
    /**
     * Child index of the shown page in container; 1 is the first real page, because index 0 is the
     * leading phantom.
     */
    int currentPage = 1;
    Handler handler;
    float touchSlop;
    /**
     * An index of -1 means no pending icon, which makes openFolder fall back to the page's
     * selected index.
     */
    TouchTarget pendingTarget = new TouchTarget();
    private LauncherConfig config;
    TouchTarget selectedTarget = new TouchTarget();
    private GestureDetector gestureDetector;
    /**
     * Icon position that closeFolder animates the folder back to; -1 until another class sets it.
     */
    int openFolderIndex = -1;

    /**
     * Moves edit mode between the springboard pages and the open folder; openFolder and
     * closeFolder hand the editing state across through it.
     */
    LauncherState pageState = new LauncherState() {
        @Override
        public void startEditing() {
            scrollToPage(2);
            // 有打开的文件夹时只让文件夹进入编辑模式，否则添加空白页并让所有页面进入编辑模式
            if (openFolder != null) {
                openFolder.startEditing();
            } else {
                addPage();
                // The bound runs to childCount - 2, so it covers every real page, including the
                // blank page addPage may have just appended.
                for (int i = 1; i < container.getChildCount() - 1; i++) {
                    getPage(i, false).startEditing();
                }
            }
        }

        @Override
        public void stopEditing() {
            scrollToPage(currentPage);

            // Walks backwards so removeViewAt does not shift the indices of pages still to be
            // visited.
            for (int i = container.getChildCount() - 2; i >= 1; i--) {
                IconPage icons = getPage(i, false);
                icons.stopEditing();

                // if we have now made the page completely empty, remove it
                if (icons.getIconsCount() == 0) {
                    container.removeViewAt(i);
                    // After a removal the old index may now be the trailing phantom; e.g. with 3
                    // pages (5 children) and page 3 removed, pageCount + 1 = 3 equals the shown
                    // index, so the view steps back to page 2.
                    if (getCurrentPageIndex() == i && getCurrentPageIndex() == getPageCount() + 1) {
                            previousPage();
                    }
                }
            }
            pageDots.setPages(getPageCount());
        }
    };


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
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        // Flips pages for any fling that is mostly horizontal and fast enough, wherever it lands
        // in this view.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            float deltaX = e2.getX() - e1.getX();
            float deltaY = e2.getY() - e1.getY();
            // Vertical over horizontal distance; a purely vertical fling gives an infinite
            // gradient and a zero-length one gives NaN, and neither passes the check below.
            float gradient = Math.abs( deltaY / deltaX);

            // Example: deltaX = -300, deltaY = 60 gives 0.2, and with velocityX of 250 the swipe
            // is leftward, so nextPage runs.
            if ( gradient < 0.5f ) {
                if (Math.abs(velocityX) >= 200) {
                    if (deltaX < 0) {
                        nextPage();
                    } else {
                        if (deltaX > 0) {
                            previousPage();
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Static bridges that let other classes in this package, such as TouchHandler, reach the
     * private page, folder and scroll methods.
     */
    static IconPage access$2400(AppLauncherView view, boolean isFolder) {
        return view.getCurrentPage(isFolder);
    }

    static void access$2500(AppLauncherView view, FolderIcon folder) {
        view.openFolder(folder);
    }

    static void access$2600(AppLauncherView view, IconPage page) {
        view.removeEmptyFolder(page);
    }

    static void access$3300(AppLauncherView view, int page) {
        view.scrollToPage(page);
    }

    public AppLauncherView(Context context) {
        super(context);
    }

    public AppLauncherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppLauncherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every event is shown to the gesture detector before normal dispatch; its result is ignored,
     * so flings never stop child views from also seeing the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 全局检测左右滑动翻页
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void initialize(AppDataSource dataSource) {
        this.dataSource = dataSource;
        Context context = getContext();

        // Order matters: config and animationFactory must exist before pageDots.setup and
        // DragController use them.
        config = LauncherConfig.getInstance();
        animationFactory = new AnimationFactory(context, config);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // 初始化主视图
        View view = View.inflate(context, R.layout.app_launcher_view, null);
        container = view.findViewById(R.id.container);
        pageScroll = view.findViewById(R.id.pageView);
        pageDots = view.findViewById(R.id.dotView);
        touchController = view.findViewById(R.id.touchController);
        springboardContainer = view.findViewById(R.id.springboard_container);
        contentFrame = view.findViewById(R.id.frame);

        pageDots.setup(config, animationFactory);

        // 等View渲染完成后拿到该View的宽高
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once: it removes itself so a later relayout does not rebuild every page.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Page sizes are known only after layout, which is why setupPages, and with it the
                // first loadApps, is deferred to here.
                pageWidth = contentFrame.getWidth();
                pageHeight = contentFrame.getHeight();
                config.measure(contentFrame);
                setupPages();
            }
        });

        // 初始化长按处理
        handler = new Handler();

        // 拖拽应用时的图片控制
        ImageView panel = (ImageView) view.findViewById(R.id.panelMoving);
        dragController = new DragController(panel, config, animationFactory, handler);


        // 初始化广播
        IntentFilter intentFilter = new IntentFilter("RECEIVER_ADD_APP");
        intentFilter.addAction("LOAD_ICON");
        // Registered on the view's context; releaseReceiver must be called to undo it, and Android
        // throws if it is unregistered twice.
        context.registerReceiver(receiver, intentFilter);

        // 初始化手势监听
        gestureDetector = new GestureDetector(context, gestureListener);

        // 桌面应用触摸监听
        touchController.setOnTouchListener(touchListener);

        addView(view);
    }

    private void setupPages() {
        // 初始化承载应用的集合
        iconPages = new Vector< >();

        loadApps();
    }

    /**
     * Each array holds columns * rows slots and is appended to iconPages at once, so page N's
     * array is iconPages.get(N - 1).
     */
    private AppInfo[] createPageArray() {
        AppInfo[] current = new AppInfo[LauncherConfig.columns * LauncherConfig.rows];
        iconPages.add(current);
        return current;
    }

    /**
     * Returns false while iconPages is still null, which is the case until the first layout pass
     * has run setupPages.
     */
    public boolean loadApps() {
        if (iconPages == null) {
            return false;
        } else {
            // 重新读取应用信息
            f_2.a(new Object()).b(new Function < Object, List < AppInfo > >() {
                @Override
                public List<AppInfo> apply(Object o) throws Exception {
                    return fetchApps(o);
                }

                public List< AppInfo > fetchApps(Object obj) {
                    return dataSource.queryApps();
                }
            }).b(io.reactivex.g.a_2.b()).a(AndroidSchedulers.mainThread()).a(new Consumer< List< AppInfo > >() {
                @Override
                public void accept(List< AppInfo > currentApps) throws Exception {
                    clearAndFill(currentApps);
                }

                // Resets pages, views and currentPage together so that no stale page survives a
                // reload.
                public void clearAndFill(List< AppInfo > currentApps) {
                    // 刷新
                    iconPages.clear();
                    container.removeAllViews();
                    currentPage = 1;
                    fillPages(currentApps);
                }
            });
            return true;
        }
    }

    private void fillPages(List<AppInfo> list) {
        // 初始化两个虚拟的page
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(this.pageWidth, -1);
        LinearLayout phantomPage1 = new LinearLayout(getContext());
        phantomPage1.setBackground(null);
        container.addView(phantomPage1, pageParams);
        // The second phantom becomes the trailing child; real pages are later inserted in front of
        // it.
        phantomPage1 = new LinearLayout(getContext());
        phantomPage1.setBackground(null);
        container.addView(phantomPage1, pageParams);

        // Guarantees at least one real page, even when the app list is empty.
        ensurePageExists(1);
        for (int i = 0; i < list.size(); i++) {
            // Example with pageSize 20: app 45 (i = 44) goes to page 3, slot 4.
            int page = (i / LauncherConfig.pageSize) + 1;
            int position = i % LauncherConfig.pageSize;

            // make sure we have enough page arrays to hold this page
            ensurePageExists(page);
            AppInfo[] current = iconPages.get(page - 1);

            // Skips apps whose slot would exceed columns * rows if pageSize is larger than the
            // array.
            if (position < current.length) {
                if (current[position] == null) {
                    current[position] = list.get(i);	
                }
            }
        }

        // fill in visible pages
        for (int i = 0; i < iconPages.size(); i++) {
            SpringBoardPage springboard = new SpringBoardPage(this.getContext());
            springboard.setup(this.config, this.animationFactory);
            springboard.setIcons(iconPages.get(i));
            // Inserting at childCount - 1 keeps the trailing phantom last.
            container.addView(springboard, container.getChildCount() -1, pageParams);
        }
        // Posted so the scroll applies after the new children are laid out; offset pageWidth skips
        // the leading phantom and shows page 1.
        pageScroll.post(new Runnable() {
            @Override
            public void run() {
                pageScroll.scrollTo(pageWidth, 0);
                pageScroll.setVisibility(View.VISIBLE);
            }
        });
        this.pageDots.setPages(getPageCount());
        this.pageDots.setCurrentPage(0);
    }

    public void releaseReceiver() {
        getContext().unregisterReceiver(receiver);
    }

    /**
     * Clears the touch state of the page being left, then scrolls one page back; dot indices are
     * currentPage - 1 because dots count only real pages.
     */
    public void previousPage() {
        IconPage page = getCurrentPage(false);
        if (page != null) {
            page.resetTouchState();
        }

        if (--currentPage <= 1) {// never go back before the first real page
            currentPage = 1;
        }

        pageScroll.smoothScrollTo(currentPage * pageWidth, 0);
        pageDots.setCurrentPage(currentPage-1);

    }

    public void nextPage() {
        IconPage page = getCurrentPage(false);
        if (page != null) {
            page.resetTouchState();
        }

        // Clamps to the last real page; e.g. 3 pages give 5 children, so currentPage stops at 3.
        if (++currentPage > container.getChildCount() -2 ) {// never scroll past the last page
            currentPage = container.getChildCount() -2;
        }

        pageScroll.smoothScrollTo(currentPage * pageWidth, 0);
        pageDots.setCurrentPage(currentPage-1);
    }

    /**
     * Returns true when the back press was used: editing is stopped first, then an open folder is
     * closed, and changes are saved only if edit mode was left.
     */
    public boolean handleBack() {
        boolean handled = true;
        if (pageState.isEditing()) {
            pageState.stopEditing();
            saveMessedPages();
        } else if (openFolder != null) {
            // close the folder
            if (openFolder.isEditing()) {
                openFolder.stopEditing();
                saveMessedPages();
            }
            closeFolder();
        } else {// don't handle
            handled = false;
        }
        return handled;
    }

    /**
     * Makes sure the launcher is in the “home state”, which includes showing the standard 'springboard' pages
     * and closing any open folders.
     */
    public void resetToHome() {
        // Folder is closed before editing stops, so closeFolder's end callback acts on the
        // springboard state.
        closeFolder();
        if (pageState.isEditing()) {
            pageState.stopEditing();
        }

        currentPage = 1;
        scrollToPage(currentPage);
    }

    /**
     * Slots stay null for any real-page child that is not a SpringBoardPage.
     */
    public SpringBoardPage[] getPages() {
        int count = getPageCount();
        SpringBoardPage[] data = new SpringBoardPage[count];
        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i+1);
            if (view instanceof SpringBoardPage) {
                data[i] = (SpringBoardPage) view;
            }
        }
        return data;
    }

    /**
     * With isFolder true and a folder open, the folder content is returned whatever the index;
     * otherwise only indices 1..getPageCount() give a page, and anything else gives null.
     */
    public IconPage getPage(int index, boolean isFolder) {
        if (isFolder && openFolder != null) {
            return openFolder.getContentView();
        }
        if(index > 0 && index <= getPageCount()) {
            View view = container.getChildAt(index);
            if (view instanceof SpringBoardPage) {
                return (SpringBoardPage) view;
            }
        }
        return null;
    }

    final int getPageCount() {
        return container.getChildCount() - 2;
    }

    public int getCurrentPageIndex() {
        // Integer division rounds down; e.g. scrollX 1500 with pageWidth 1080 reports page 1
        // mid-scroll.
        return this.pageScroll.getScrollX() / this.pageWidth;
    }

    /**
     * Adds a blank page only when the last page has icons, so there is never more than one empty
     * trailing page; returns null otherwise.
     */
    public SpringBoardPage addPage() {
        SpringBoardPage springboard = null;
        IconPage lastPage = getPage(getPageCount(), false);
        if (lastPage != null && lastPage.getIconsCount() != 0) {
            springboard = new SpringBoardPage(this.getContext());
            springboard.setup(this.config, this.animationFactory);
            LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(this.pageWidth, -1);
            container.addView(springboard, container.getChildCount() - 1, pageParams);
            pageDots.setPages(getPageCount());
        }
        return springboard;
    }


    /**
     * Does nothing if a folder is already open.
     */
    private void openFolder(FolderIcon folder) {
        if (openFolder == null) {// have we already opened it?
            SpringBoardPage page = (SpringBoardPage) getCurrentPage(false);

            // compute the location the folder icon is opening from
            final Point loc = page.getIconPosition(pendingTarget.index != -1 ? pendingTarget.index : page.getSelectedIndex());

            // hide the dots while the folder is open
            pageDots.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            openFolder = folder.createView(this.getContext());
            // The view is added only when it has no parent, so a folder view created already
            // attached is not added twice.
            if (openFolder.getParent() == null) {
                this.springboardContainer.addView(openFolder, params);
            }
            openFolder.setup(this.config, this.animationFactory, pageHeight);

            // animate from the icon in the springboard to the full screen
            Animation anim = this.animationFactory.createFolderAnimation(loc.x, loc.y, pageWidth, pageHeight, true);
            openFolder.startAnimation(anim);

            // make the springboard icons fade away
            Animation fade = this.animationFactory.createFadeAnimation(false);
            page.startAnimation(fade);
            page.clearSelection();
            page.addIcon(null);

            // The folder takes over edit mode from the springboard, which then leaves edit mode
            // below.
            if (this.pageState.isEditing()) {
                openFolder.startEditing(); // enter edit mode if we are in edit mode
            } else {
                openFolder.stopEditing();
            }

            this.pageState.stopEditing();
        }
    }

    final void closeFolder() {
        SpringBoardPage page = (SpringBoardPage) getCurrentPage(false);

        // as long as an animation is not already occurring, start the closing animation
        Transformation trans = new Transformation();
        // getTransformation returns true while an animation is still running, so closing starts
        // only after the open animation has finished.
        if (openFolder != null && !openFolder.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), trans)) {
            Point loc = page.getIconPosition(this.openFolderIndex);
            Animation anim = animationFactory.createFolderAnimation(loc.x, loc.y, pageWidth, pageHeight, false);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Read before the view is removed: an editing folder hands edit mode back to
                    // the springboard.
                    boolean onlyPlaceholder = openFolder.isEditing();
                    springboardContainer.removeView(openFolder);
                    openFolder = null;

                    IconPage page = getCurrentPage(false);
                    if (onlyPlaceholder) {
                        pageState.startEditing();
                    }
                    page.addIcon(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            if (openFolder != null) {
                openFolder.startAnimation(anim);
            }


            // make the springboard icons fade in
            Animation fade = animationFactory.createFadeAnimation(true);
            page.startAnimation(fade);

            // show the dots again
            pageDots.setVisibility(View.VISIBLE);
        }
        // Runs on every call, even when no folder is open.
        KeyboardUtils.hideSoftInput(contentFrame, true);
    }

    /**
     * Scrolls and moves the dots but leaves currentPage unchanged.
     */
    private void scrollToPage(int page) {
        pageScroll.smoothScrollTo(page * pageWidth, 0);
        pageDots.setCurrentPage(page-1);
    }


    private void removeEmptyFolder(IconPage page) {
        if(page instanceof FolderContentView) {
            FolderContentView folder = (FolderContentView)page;
            if (folder.getIconsCount() == 0) {// if we have now made the folder empty, delete it
                dataSource.deleteFolder(folder.getFolderInfo());
            }
        }
    }

    /**
     * Clears the messed flag on the open folder and on each real page, and writes to the data
     * source only once, only if any flag was set.
     */
    private void saveMessedPages() {
        boolean isChanged = false;
        IconPage folder;
        // getPage(0, true) works here only because a folder is open; index 0 alone would return
        // null.
        if(openFolder != null && (folder = getPage(0, true)).isMessed()) {
            folder.setMessed(false);
            isChanged = true;
        }

        for(int i = 1; i < (getPageCount() + 1); ++i) {
            IconPage page = getPage(i, false);
            if(page.isMessed()) {
                page.setMessed(false);
                isChanged = true;
            }
        }

        if(isChanged) {
            dataSource.save();
        }
    }

    private IconPage getCurrentPage(boolean isFolder) {
        return getPage(currentPage, isFolder);
    }

    /**
     * Adds at most one array per call.
     */
    private void ensurePageExists(int page) {
        if (iconPages.size() < page) {
            createPageArray();
        }
    }

    /**
     * 广播接收者：在最后一页加入“添加”按钮，或刷新图标。
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("RECEIVER_ADD_APP".equals(intent.getAction())) { // 增加添加按钮
                    // Appends the add button to the last real page, starting a new page when that
                    // page is full; a full page has icons, so addPage returns a page here.
                    SpringBoardPage currentPage = (SpringBoardPage) getPage(getPageCount(), false);
                    if (currentPage.getIconsCount() >= LauncherConfig.pageSize) {
                        currentPage = addPage();
                    }

                    AppInfo appInfo = new AppInfo();
                    appInfo.setTitle("添加");
                    appInfo.setId(10000);
                    appInfo.setIconBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_app));
                    currentPage.addIcon(appInfo);
                    currentPage.invalidate();
            } else if ("LOAD_ICON".equals(intent.getAction())) {
                // Forces a redraw of whatever is visible: every real page, or just the folder
                // content while a folder is open.
                if (openFolder == null) {
                    int pageIndex = 1;

                    while (pageIndex < getPageCount() + 1) {
                        SpringBoardPage page = (SpringBoardPage) getPage(pageIndex, false);
                        page.invalidate();
                        ++pageIndex;
                    }
                } else {
                    FolderContentView contentView = (FolderContentView) getPage(0, true);
                    contentView.invalidate();
                }
            }
        }
    };

    /**
     * 触摸监听
     */
    private View.OnTouchListener touchListener = new TouchHandler(this);

}
