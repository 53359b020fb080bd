/*
 * Pages through a fixed list of prebuilt ViewGroups for a ViewPager, loading a background image
 * into each page's iv_image when the page is instantiated. The images array is indexed by the same
 * position as the list, so it needs at least as many entries as viewList. Page objects are the
 * views themselves, which isViewFromObject and destroyItem rely on.
 */
package com.garvovel.lark.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvovel.core.util.ImageLoader;
import com.garvovel.lark.R;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private List<ViewGroup> mList;
    private int[] mImages;
    /**
     *
     * @param cx 窗口内容
     * @param viewList View 集合
     * @param images   渲染背景图
     */
    public GuideAdapter(Context cx, List<ViewGroup> viewList,int[] images){
        mList=viewList;
        mImages=images;

    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View) o;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view = mList.get(position);
        ImageView imageView= (ImageView) view.findViewById(R.id.iv_image);
        // The load runs on every instantiation, so a page that is destroyed and created again
        // loads its image again.
        ImageLoader.getInstance().load(imageView, mImages[position]);
        ((ViewPager) container).addView(view);

        return view;
    }
    @Override
    public int getItemPosition(Object object) {
       // The PagerAdapter default returns POSITION_UNCHANGED, so pages are never moved or dropped
       // on notifyDataSetChanged.
       return super.getItemPosition(object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager has no adapter state to save or restore.
        return null;
    }

}
