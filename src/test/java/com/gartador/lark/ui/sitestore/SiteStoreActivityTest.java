/*
 * Exercises the site store against BackendRule's server. The pager's three tabs fill from the
 * server, a category opens its site list, a billboard site is added to home through the details
 * screen, and search finds a site. Lists and the pager are laid out at a fixed screen size before
 * rows are read. Each check on loaded data waits with BackendRule.await because the data arrive
 * asynchronously. Added sites are looked up in the local launcher store under the current
 * username, and download counts are read from the server over plain HTTP.
 */
package com.gartador.lark.ui.sitestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvovel.lark.R;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.AppLauncherService;
import com.gartador.lark.httpservice.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class SiteStoreActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Lays a view out as a screen would, so a list's rows and a pager's pages exist. */
    static <T extends View> T laidOut(T view) {
        // Exact 1080 by 1920 specs give the view a screen-sized area, so a pager creates its pages
        // and a list binds the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    static View row(RecyclerView list, int position) {
        // The list is laid out again before each lookup, so rows bound after data arrived have
        // holders.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private long downloadTimes(long siteId) throws Exception {
        // The site id is posted as a form field to the load endpoint, and downloadTimes is read
        // from the JSON. A missing field reads as 0, because path returns a missing node whose
        // asLong is 0.
        Request request = new Request.Builder().url(backend.server.url() + "rest/open/optionalSite/load")
                .post(new FormBody.Builder().add("id", String.valueOf(siteId)).build()).build();
        String json = new OkHttpClient().newCall(request).execute().body().string();
        return new ObjectMapper().readTree(json).path("downloadTimes").asLong();
    }

    @Test
    public void theThreeTabsListWhatTheServerHolds() throws Exception {
        Activity store = Robolectric.buildActivity(SiteStoreActivity.class).setup().get();
        ViewPager pager = laidOut((ViewPager) store.findViewById(R.id.vp_sites));
        // A ViewPager by default creates only the current page and its neighbours, so page 2 is
        // selected and the main looper idled before its view is read.
        pager.setCurrentItem(2);
        shadowOf(store.getMainLooper()).idle();
        SiteStoreAdapter pages = (SiteStoreAdapter) pager.getAdapter();
        // The first page is a layout that holds the category list, while pages 1 and 2 are lists
        // themselves. That is why the lookups differ.
        final RecyclerView recommended = pages.getItem(0).getView().findViewById(R.id.rv_categories);
        final RecyclerView categories = (RecyclerView) pages.getItem(1).getView();
        final RecyclerView billboard = (RecyclerView) pages.getItem(2).getView();

        // The expected counts follow the server's data: 2 recommended groups, 4 categories and 6
        // billboard sites.
        BackendRule.await(() -> recommended.getAdapter().getItemCount() == 2
                && categories.getAdapter().getItemCount() == 4 && billboard.getAdapter().getItemCount() == 6);
        assertEquals("热门推荐", text(row(recommended, 0), R.id.tv_category_name));
        assertEquals("工具", text(row(categories, 3), R.id.tv_category_name));
        // ranked by downloads: 百度 has the most
        assertEquals("百度", text(row(billboard, 0), R.id.tv_site_name));
        // The store's result is expected to be RESULT_OK even though nothing was added.
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
    }

    @Test
    public void aCategoryOpensItsSites() throws Exception {
        SiteStoreActivity store = Robolectric.buildActivity(SiteStoreActivity.class).setup().get();
        ViewPager pager = laidOut((ViewPager) store.findViewById(R.id.vp_sites));
        // Page 1 neighbours the initial page, so its view exists without being selected.
        final RecyclerView categories = (RecyclerView) ((SiteStoreAdapter) pager.getAdapter()).getItem(1).getView();
        BackendRule.await(() -> categories.getAdapter().getItemCount() == 4);

        // Category row 3 starts SiteListActivity. That activity is then built from the captured
        // intent so it receives the category.
        row(categories, 3).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals(SiteListActivity.class.getName(), opened.getComponent().getClassName());

        SiteListActivity list = Robolectric.buildActivity(SiteListActivity.class, opened).setup().get();
        final RecyclerView sites = list.findViewById(R.id.rv_site_list);
        BackendRule.await(() -> sites.getAdapter().getItemCount() == 2);
        assertEquals("地图", text(row(sites, 0), R.id.tv_site_name));
        assertEquals("天气", text(row(sites, 1), R.id.tv_site_name));
    }

    @Test
    public void addingASiteFromTheBillboardStoresItOnceCountsTheDownloadAndShowsOnItsRow() throws Exception {
        // The server count is read first, so the later check compares against it instead of a
        // fixed number. Earlier downloads of site 5 therefore don't matter.
        long before = downloadTimes(5);
        SiteStoreActivity store = Robolectric.buildActivity(SiteStoreActivity.class).setup().get();
        ViewPager pager = laidOut((ViewPager) store.findViewById(R.id.vp_sites));
        pager.setCurrentItem(2);
        shadowOf(store.getMainLooper()).idle();
        final RecyclerView billboard = (RecyclerView) ((SiteStoreAdapter) pager.getAdapter()).getItem(2).getView();
        BackendRule.await(() -> billboard.getAdapter().getItemCount() == 6);
        row(billboard, 4).performClick(); // 天气, fifth by downloads
        // The details screen is started for a result. Its intent is reused to open the screen
        // twice and to deliver the result back.
        ShadowActivity.IntentForResult details = shadowOf(store).getNextStartedActivityForResult();
        Intent intent = details.intent;
        final SiteInfoActivity info = Robolectric.buildActivity(SiteInfoActivity.class, intent).setup().get();
        final TextView name = info.findViewById(R.id.tv_site_name);
        BackendRule.await(() -> "天气".equals(name.getText().toString()));
        assertEquals("天气预报查询", ((TextView) info.findViewById(R.id.tv_description)).getText().toString());
        // Before the click, no launcher with this URL exists for the current user. After it, one
        // does, and the server's download count has risen by exactly one.
        assertNull(new AppLauncherService().findByUsernameAndUrl(UserSession.getCurrentUsername(), "https://weather.cma.cn/"));

        Button add = info.findViewById(R.id.btn_add);
        add.performClick();
        assertNotNull(new AppLauncherService().findByUsernameAndUrl(UserSession.getCurrentUsername(), "https://weather.cma.cn/"));
        BackendRule.await(() -> downloadTimes(5) == before + 1);
        assertFalse(add.isEnabled());

        // opened again, the site says it is on home already and cannot be added twice
        SiteInfoActivity again = Robolectric.buildActivity(SiteInfoActivity.class, intent).setup().get();
        final Button addAgain = again.findViewById(R.id.btn_add);
        BackendRule.await(() -> addAgain.getText().toString().equals(again.getString(R.string.optional_site_added)));
        assertFalse(addAgain.isEnabled());

        // back on the billboard, its row shows the site added
        shadowOf(store).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertFalse(row(billboard, 4).findViewById(R.id.btn_add).isEnabled());
    }

    @Test
    public void searchFindsASiteByAWordOfItsName() throws Exception {
        SiteSearchActivity search = Robolectric.buildActivity(SiteSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.txt_find_key)).setText("百科");
        // Search runs when the go button is clicked and matches a word inside a site name, giving
        // one result here.
        search.findViewById(R.id.btn_go).performClick();

        final RecyclerView sites = search.findViewById(R.id.rv_site_list);
        BackendRule.await(() -> sites.getAdapter().getItemCount() == 1);
        View found = row(sites, 0);
        assertEquals("维基百科", text(found, R.id.tv_site_name));
        found.findViewById(R.id.btn_add).performClick();
        assertNotNull(new AppLauncherService().findByUsernameAndUrl(UserSession.getCurrentUsername(), "https://zh.wikipedia.org/"));
        // The row is re-read from the list after adding, and its add button must now be disabled.
        assertFalse(row(sites, 0).findViewById(R.id.btn_add).isEnabled());
    }
}
