/*
 * Keeps an ordered list of WebPage entries with a current index, and it behaves like a page stack.
 * Adding a page destroys every entry after the current one. Back and forward first step inside the
 * current page's own history before moving to another entry. setIndex is the one place the index
 * changes, and it remembers the old index so getPrevious can return the page just left.
 */
package com.gartador.lark.browser;

import java.util.ArrayList;
import java.util.List;

/***
 * WebView浏览记录
 */
class WebHistory {

    // 浏览记录
    private List<WebPage> items = new ArrayList<>();
    private int index = -1;
    private int previousIndex = -1;

    /***
     * 向浏览记录中添加一个项
     * @param page  页面
     */
    public void addItem(WebPage page) {
        // A page already in the list (by equals) is ignored, and the index does not move.
        if (items.indexOf(page) < 0) {
            // 将索引移到新增的项
            setIndex(index + 1);
            int size = items.size();
            // Example: items [A,B,C] with index 0. Adding D sets index to 1, removes and destroys
            // C and then B from the end, and appends D. The result is [A,D] with D current.
            if (index <= size) {
                // 如果新增的索引还在总数以内，将之后的项全部删除
                for (int i = size - 1; i >= index; i--) {
                    items.remove(i).destroy();
                }
            }
            // 然后在此索引下增加新的项，对应页面推栈的效果
            items.add(page);
        }
    }

    /***
     * 是否有可以回退的浏览记录，前进的实现和回退类似也通过WebView来实现了，下面方法也一样
     * @return  true/false
     */
    public boolean canGoBack() {
        return items.get(index).canGoBack() || index > 0;
    }

    public boolean canGoForward() {
        return items.get(index).canGoForward() || index < items.size() - 1;
    }

    public void clear() {
        for (WebPage page : items) {
            page.destroy();
        }
        items.clear();
        index = -1;
        previousIndex = -1;
    }

    public List<WebPage> getItems() {
        return items;
    }

    public WebPage getCurrent() {
        return items.get(index);
    }


    public WebPage getPrevious() {
        if (previousIndex >= 0 && previousIndex < items.size()) {
            return items.get(previousIndex);
        }
        return null;
    }

    /***
     * 执行回退操作，先判断当前WebView是否可以回退，如果可略过这次回退，否则跳到上一个记录
     */
    public boolean goBack() {
        // Returns true only when the current entry changed. It returns false when the page took
        // the back step in its own history.
        WebPage current = items.get(index);
        if (current.canGoBack()) {
            current.goBack();
        } else {
            setIndex(index - 1);
            return true;
        }
        return false;
    }

    /***
     * 逻辑也和回退类似
     */
    public boolean goForward() {
        WebPage current = items.get(index);
        if (current.canGoForward()) {
            current.goForward();
        } else {
            setIndex(index + 1);
            return true;
        }
        return false;
    }

    /***
     * 为了回退操作，每次记录wv在浏览记录中的索引
     * @param index 新的索引
     */
    public void setIndex(int index) {
        // Saving the old index first is what lets getPrevious find the entry that was just left.
        this.previousIndex = this.index;
        this.index = index;
    }


    public int size() {
        return items.size();
    }

}
