/*
 * Shows the site store screen: a toolbar with a search action above a ViewPager whose three pages
 * come from SiteStoreAdapter. Callers open it through start, which expects a result. onCreate sets
 * that result to OK right away, so the caller gets OK however the screen is closed. The search
 * menu item opens SiteSearchActivity on top of this screen.
 */
package com.gartador.lark.ui.sitestore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garvovel.lark.R;
import com.gartador.core.utils.ActivityUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.lark.ui.BaseToolbarActivity;

public class SiteStoreActivity extends BaseToolbarActivity {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @BindView(R.id.vp_sites)
    protected ViewPager mSiteViewPager;

    @BindView(R.id.tab_sites)
    protected TabLayout mSiteTab;

    /**
     * Starts the screen for a result under requestCode, then applies the right-slide transition.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SiteStoreActivity.class);
        activity.startActivityForResult(intent, requestCode);
        ActivityUtils.applyRightSlideTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_store);
        // Must come after setContentView so that the views to bind exist.
        ButterKnife.bind(this);

        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.optional_site_title);
        // The toolbar is configured before it becomes the action bar, and the menu from
        // onCreateOptionsMenu appears in it.
        setSupportActionBar(mToolbar);
        SiteStoreAdapter adapter = new SiteStoreAdapter(getSupportFragmentManager());
        mSiteViewPager.setAdapter(adapter);
        // Set once at creation, whatever the user later does on the screen.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_site_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_search) {
            SiteSearchActivity.start(this);
            // Returns false after opening the search screen instead of passing the item to the
            // superclass.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }
}
