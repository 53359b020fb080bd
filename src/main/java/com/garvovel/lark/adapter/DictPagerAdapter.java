/*
 * Supplies a ViewPager with pages taken from a list of PageItem objects, using each item's view as
 * the page object itself. instantiateItem adds that view to the container and returns it,
 * isViewFromObject compares by identity, and destroyItem casts the object back to a View to remove
 * it. All three depend on the object and the view being the same instance.
 */
package com.garvovel.lark.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garvovel.lark.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of PageItem, each supplying the view shown for its page. The list starts
 * empty, so the pager shows no pages until items are added to it.
 */
public class DictPagerAdapter extends PagerAdapter {
    private List<PageItem> holders = new ArrayList<>();

    @Override
    public int getCount() {
        return holders.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // holders.get throws IndexOutOfBoundsException unless position is below getCount(), which
        // is the list size.
        PageItem pageItem = holders.get(position);
        container.addView(pageItem.getPageView());
        // getPageView() is called twice, so both calls must return the same view for
        // isViewFromObject to match.
        return pageItem.getPageView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public class BaiduFanyiViewHolder implements PageItem {
        @BindView(R.id.tv_source_text)
        protected TextView tvSourceText;
        @BindView(R.id.tv_destination_text)
        protected TextView tvDestinationText;
        private View view;

        @Override
        public View getPageView() {
            return view;
        }


    }

    public class XinhuaViewHolder implements PageItem {

        @BindView(R.id.tv_source_text)
        protected TextView tvSourceText;
        @BindView(R.id.tv_destination_text)
        protected TextView tvDestinationText;
        private View view;

        @Override
        public View getPageView() {
            return view;
        }
    }

    /**
     * Each page type hands the pager the single view that represents its page.
     */
    public interface PageItem {
        public View getPageView();
    }
}
