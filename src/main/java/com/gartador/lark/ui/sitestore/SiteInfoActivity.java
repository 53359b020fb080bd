/*
 * Shows one optional site's details, fetched by id, and lets the user add that site to their
 * launchers. Callers start it through a startForResult overload, which puts the id in the intent.
 * onCreate binds the views, sets up the toolbar and then calls loadSiteInfo, which asks the site
 * client for the record. On success the callback fills in the logo, name, URL and description,
 * then looks up the site URL among the current user's launchers and either arms the add button or
 * shows it as already added. Tapping the URL text opens it in the in-app browser.
 */
package com.gartador.lark.ui.sitestore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartador.core.utils.ImageLoader;
import com.gartador.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.AppLauncherService;
import com.gartador.lark.httpservice.OptionalSiteServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.model.OptionalSite;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.ui.browser.BrowserActivity;

public class SiteInfoActivity extends BaseToolbarActivity {
    /**
     * The start helpers and loadSiteInfo both use this key, so they must agree on it or the id is
     * read back as 0.
     */
    private static final String OPTIONAL_SITE_ID_EXTRA_KEY = "optionalSiteId";

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @BindView(R.id.img_logo)
    protected ImageView mLogoView;

    @BindView(R.id.tv_site_name)
    protected TextView mSiteNameView;

    @BindView(R.id.tv_site_url)
    protected TextView mSiteUrlView;

    @BindView(R.id.tv_description)
    protected TextView mDescriptionView;

    @BindView(R.id.btn_add)
    protected Button mAddButton;


    /**
     * Both startForResult overloads pass the site id as a long extra and start for a result with the
     * caller's request code.
     */
    public static void startForResult(Activity activity, int requestCode, long optionalSiteId) {
        Intent starter = new Intent(activity, SiteInfoActivity.class);

        starter.putExtra(OPTIONAL_SITE_ID_EXTRA_KEY, optionalSiteId);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * In this variant the intent's context is the fragment's activity, and
     * Fragment.startActivityForResult sends the result to the fragment instead of to the activity.
     */
    public static void startForResult(Fragment fragment, int requestCode, long optionalSiteId) {
        Intent starter = new Intent(fragment.getActivity(), SiteInfoActivity.class);

        starter.putExtra(OPTIONAL_SITE_ID_EXTRA_KEY, optionalSiteId);
        fragment.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_site_info);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; the fields below stay null until then.
        ButterKnife.bind(this);

        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.optional_site_info_title);
        setSupportActionBar(mToolbar);

        // Runs after binding because the load callback writes into the bound views.
        loadSiteInfo();
    }

    @OnClick(R.id.tv_site_url)
    public void onClick(View v) {
        // Opens whatever text the label holds at tap time; this class sets that text only once the
        // load succeeds.
        String url = mSiteUrlView.getText().toString();
        BrowserActivity.startBrowser(this, url, BrowserActivity.OPEN_TYPE_URL);
    }

    private void loadSiteInfo() {
        // A missing extra falls back to id 0, which is still sent to load.
        long optionalSiteId = getIntent().getLongExtra(OPTIONAL_SITE_ID_EXTRA_KEY, 0);

        final OptionalSiteServiceClient siteApi = new OptionalSiteServiceClient();
        siteApi.load(optionalSiteId)
                .enqueue(new ResultCallback<OptionalSite>() {

                    @Override
                    public void onSuccess(final OptionalSite site) {
                        // A null site leaves every view as laid out, and the add button gets no
                        // listener.
                        if (site == null) {
                            return;
                        }

                        // R.drawable.app_default is the placeholder handed to the image loader.
                        ImageLoader.withActivity(SiteInfoActivity.this).loadImage(mLogoView, site.getLogoUrl(), R.drawable.app_default);
                        mSiteNameView.setText(site.getName());
                        mSiteUrlView.setText(site.getSiteUrl());
                        mDescriptionView.setText(site.getDescription());
                        // The launcher lookup and insert run on the thread that delivers the callback.
                        final AppLauncherService launcherService = new AppLauncherService();

                        // Only offer the add action when the site is not yet among the user's launchers
                        if (launcherService.findByUsernameAndUrl(UserSession.getCurrentUsername(), site.getSiteUrl()) == null) {
                            // The listener captures site and launcherService, so a click adds
                            // exactly the record on screen; the site id's long value is narrowed
                            // with intValue before it is boxed.
                            mAddButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    launcherService.addLauncher(new AppLauncher(site.getName(), site.getSiteUrl(), site.getLogoUrl(),
                                            Integer.valueOf(site.getId().intValue())));
                                    // The count update is enqueued with a null callback, so this
                                    // screen does nothing with its outcome.
                                    siteApi.increaseDownloadTimes(site.getId()).enqueue(null);

                                    // Disabling the button right after the add keeps a second tap
                                    // from adding the same launcher again.
                                    mAddButton.setEnabled(false);
                                    mAddButton.setText(R.string.optional_site_added);
                                }
                            });
                        } else {
                            // The current username already has a launcher for this URL, so the
                            // button shows the same disabled "added" state and gets no listener.
                            mAddButton.setEnabled(false);
                            mAddButton.setText(R.string.optional_site_added);
                        }
                    }

                    // Load failures are ignored, which leaves the views unfilled and the add
                    // button without a listener.
                    @Override
                    public void onFailure(Throwable e) {

                    }

                });
    }


}
