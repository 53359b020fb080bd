/*
 * Supplies the three site store pages (recommended, categories and billboard) to a ViewPager,
 * together with their tab titles. The fragments and titles are built once in the constructor in
 * the same order, so index i of both lists describes the same page.
 */
package com.gartador.lark.ui.sitestore;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvovel.lark.R;
import com.gartador.core.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SiteStoreAdapter extends FragmentPagerAdapter {

    /**
     * All three fragment instances live as long as the adapter, and getItem returns them directly.
     */
    private List<Fragment> fragments = null;
    private List<CharSequence> titles = new ArrayList<>();

    public SiteStoreAdapter(FragmentManager manager) {
        super(manager);
        fragments = new ArrayList<>();
        fragments.add(RecommendSiteFragment.newInstance());
        fragments.add(SiteCategoryFragment.newInstance());
        fragments.add(SiteBillboardFragment.newInstance());

        // Titles are read from resources at construction, in the same order as the fragments
        // above.
        Resources resources = ResourceHelper.getInstance().getResources();
        titles.add(resources.getString(R.string.optional_site_recommend_title));
        titles.add(resources.getString(R.string.optional_site_category_title));
        titles.add(resources.getString(R.string.optional_site_billboard_title));
    }

    /**
     * Left empty, so pages scrolled out of range are never torn down and the kept instances stay
     * valid for getItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
