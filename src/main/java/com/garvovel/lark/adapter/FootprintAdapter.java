/*
 * Pages a ViewPager through a fixed list of prebuilt ListViews, one per page. instantiateItem adds
 * the stored view to the pager and tags it with its position, and destroyItem removes it again, so
 * the same ListView object is reused each time. getItemPosition compares that tag with
 * mCurrentPagerIndex to decide which pages notifyDataSetChanged rebuilds.
 */
package com.garvovel.lark.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

public class FootprintAdapter extends PagerAdapter {

    /**
     * Page to rebuild on the next notify; -1 rebuilds every page.
     */
    private int mCurrentPagerIndex = 0;
    private List<ListView> mListViews;

    public FootprintAdapter(List<ListView> list) {
        super();
        mListViews = list;
    }

    public List<ListView> getListViews() {
        return mListViews;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListView view = mListViews.get(position);
        view.setTag(position);
        ViewPager pager = (ViewPager) container;
        pager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        pager.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object o) {
        View view = (View) o;
        // With index 1 and pages tagged 0, 1 and 2, only page 1 answers POSITION_NONE and is
        // destroyed and re-added; the Integer cast relies on instantiateItem having set the tag.
        if (mCurrentPagerIndex == -1 || mCurrentPagerIndex == (Integer) view.getTag()) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    public void setListViews(List<ListView> listView) {
        mListViews = listView;
        notifyDataSetChanged();
    }

    public void setCurrentPagerIndex(int index) {
        mCurrentPagerIndex = index;
    }

    public int getCurrentPagerIndex() {
        return mCurrentPagerIndex;
    }
}
