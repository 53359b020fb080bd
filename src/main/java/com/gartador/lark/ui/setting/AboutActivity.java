/*
 * Shows the About screen: the app name, launcher icon, version and a list of about items whose
 * clicks open web pages or start an update check. onCreate binds views with ButterKnife before
 * setupViews fills them and wires a SettingAdapter, loaded through loadAboutItems, with this
 * activity as its click listener. onItemClick routes by the clicked record's name. Two extra text
 * links open the privacy and service-agreement pages in BrowserActivity.
 */
package com.gartador.lark.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.lark.R;
import com.gartador.core.utils.DeviceInfoUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.widget.CustomToolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.gartador.lark.common.AppUpdater;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.ui.browser.BrowserActivity;

public class AboutActivity extends BaseToolbarActivity implements ItemClickListener<SiteRecord> {
    @BindView(com.garvovel.lark.R.id.layout_background)
    protected RelativeLayout m_layoutBackground;
    @BindView(com.garvovel.lark.R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(com.garvovel.lark.R.id.tv_app_name)
    protected TextView mAppName;
    @BindView(com.garvovel.lark.R.id.tv_soft_1)
    protected TextView mSoft;
    @BindView(com.garvovel.lark.R.id.tv_version_name)
    protected TextView mVersionName;
    @BindView(com.garvovel.lark.R.id.rv_setting_list)
    protected RecyclerView rvSettingList;
    @BindView(com.garvovel.lark.R.id.iv_image)
    protected ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garvovel.lark.R.layout.activity_about);
        ButterKnife.bind(this);
        // setupViews uses the bound fields, so it has to follow ButterKnife.bind.
        setupViews();
    }

    private void setupViews() {
        mAppName.setText(getString(R.string.app_name));
        mImageView.setImageResource(com.garvovel.lark.R.mipmap.ic_launcher);
        // 设置列表样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSettingList.setLayoutManager(layoutManager);
        rvSettingList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        SettingAdapter adapter = new SettingAdapter();
        // Items are loaded before the adapter is attached, so the list shows them on its first
        // layout.
        adapter.loadAboutItems();
        adapter.setListener(this);
        rvSettingList.setAdapter(adapter);
        mVersionName.setText(DeviceInfoUtils.getVersionName());
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(com.garvovel.lark.R.string.about_title);
    }

    @Override
    public void onItemClick(SiteRecord key, int position) {
        // Dispatches on the record's name string. Names other than the three handled here do
        // nothing, and a null name throws from the switch.
        switch (key.getName()) {
            case "about_us": {
                // joinPaths combines the site base and the page segment into the URL that the
                // in-app browser opens.
                String url = FileUtils.joinPaths("https://browser.example/", "aboutUs");
                BrowserActivity.startBrowser(this, url, BrowserActivity.OPEN_TYPE_URL);
            }
            break;
            case "update_version": {
                // Creates an AppUpdater bound to this activity and runs its
                // checkForUpdateWithResult check.
                AppUpdater.create(this).checkForUpdateWithResult();
            }
            break;
            case "official_site": {
                // Opens the site root as is, without joining a page segment.
                BrowserActivity.startBrowser(this, "https://browser.example/", BrowserActivity.OPEN_TYPE_URL);
            }
            break;
        }
    }

    /**
     * AboutActivity_ViewBinding attaches this handler and the next one to their text views and
     * calls them on click.
     */
    @OnClick(com.garvovel.lark.R.id.tv_privacy_guide)
    public void onClickPrivacyGuide(View view) {
        String url = FileUtils.joinPaths("https://browser.example/", "privacy");
        BrowserActivity.startBrowser(this, url, BrowserActivity.OPEN_TYPE_URL);
    }

    @OnClick(com.garvovel.lark.R.id.tv_service_agreement)
    public void onClickServiceAgreement(View view) {
        String url = FileUtils.joinPaths("https://browser.example/", "serviceAgreement");
        BrowserActivity.startBrowser(this, url, BrowserActivity.OPEN_TYPE_URL);
    }
}
