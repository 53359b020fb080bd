package com.gartador.lark.ui.footprint;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The adapter class for the pager.
 */
public class FootprintPagerAdapter extends PagerAdapter {

    private List<RecyclerView> mRecyclerViews;
    private int mCurrentPagerIndex = 0;

    /**
     * Creates a new PagerAdapter instance.
     *
     * @param views The list of views of the pages.
     */
    public FootprintPagerAdapter(List<RecyclerView> views) {
        mRecyclerViews = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mRecyclerViews.size();
    }

    /**
     * Gets the current pager index.
     *
     * @return The current pager index.
     */
    public int getCurrentPagerIndex() {
        return mCurrentPagerIndex;
    }

    /**
     * Gets the recycler view of the pager by the specified index.
     *
     * @param index The index of the pager.
     * @return The recycler view of the pager
     */
    public RecyclerView getItem(int index) {
        return mRecyclerViews.get(index);
    }

    @Override
    public int getItemPosition(Object object) {
        final View view = (View) object;
        if (mCurrentPagerIndex == -1 || mCurrentPagerIndex == ((Integer) view.getTag())) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    /**
     * Gets the list of recycler views of all the pages.
     *
     * @return The list of recycler views of all the pages.
     */
    public List<RecyclerView> getViews() {
        return mRecyclerViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = mRecyclerViews.get(position);
        recyclerView.setTag(position);
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Sets the current pager index.
     *
     * @param index The pager index.
     */
    public void setCurrentPagerIndex(int index) {
        mCurrentPagerIndex = index;
    }

    /**
     * Set this adapter's page view list.
     */
    public void setViews(List<RecyclerView> views) {
        mRecyclerViews = views;
        notifyDataSetChanged();
    }
}
