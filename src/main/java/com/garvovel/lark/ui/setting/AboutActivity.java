/*
 * Shows the about screen: the app name, a label made from the name plus a resource string, the
 * launcher icon, the version name and a list of setting rows. Row taps come back to this activity
 * through ItemClickListener, and onItemClick uses the row key to open a web page or run the update
 * check.
 */
package com.garvovel.lark.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.util.AppInfo;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.DividerItemDecoration;
import com.garvovel.lark.R;
import com.garvovel.lark.common.AppInitializer;
import com.garvovel.lark.common.ConfigHelper;
import com.garvovel.lark.ui.BaseToolbarActivity;
import com.garvovel.lark.ui.browser.BrowserActivity;

public class AboutActivity extends BaseToolbarActivity implements ItemClickListener<SettingItem2>{

    @BindView(R.id.layout_background)
    protected RelativeLayout m_layoutBackground;

    @BindView(R.id.tv_app_name)
    protected TextView mAppName;

    @BindView(R.id.tv_soft_1)
    protected TextView mSoft;

    @BindView(R.id.iv_image)
    protected ImageView mImageView;

    @BindView(R.id.tv_version_name)
    protected TextView mVersionName;

    @BindView(R.id.rv_setting_list)
    protected RecyclerView rvSettingList;
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        // logo
        mAppName.setText(getString(R.string.app_name));
        // The label is the app name, a space, then the about_soft_1 string.
        mSoft.setText(getString(R.string.app_name) + " " + getString(R.string.about_soft_1));
        mImageView.setImageResource(R.mipmap.ic_launcher);

        // setting list
        rvSettingList.setLayoutManager(new LinearLayoutManager(this));
        rvSettingList.addItemDecoration(new DividerItemDecoration(this, 1));
        SettingListAdapter adapter = new SettingListAdapter();
        // The rows are built before the listener is set and the adapter is attached.
        adapter.initItems();
        adapter.setItemClickListener(this);
        rvSettingList.setAdapter(adapter);

        // version name
        mVersionName.setText(AppInfo.getVersionName());

        // set toolbar title
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.about_title);
    }

    @Override
    public void onItemClick(SettingItem2 item, int position) {
        // A key that matches none of the cases does nothing.
        switch (item.getKey()) {
            case "official_site": {
                BrowserActivity.start(this, "https://browser.example/", 1);
                break;
            }
            case "about_us": {
                // The about-us URL is read from config under the key aboutUs; like the site link,
                // it opens with request code 1.
                String url = ConfigHelper.getValue("aboutUs");
                BrowserActivity.start(this, url, 1);
                break;
            }
            case "update_version": {
                // The update check runs through the shared AppInitializer instance obtained for
                // this context.
                AppInitializer.getInstance(this).checkUpdate();
            }
        }
    }

}
