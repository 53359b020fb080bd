/*
 * Shows the about screen: app name, version, logo and a rounded list of three entries. onCreate
 * inflates the layout and binds the views before initViews, which fills the texts, loads the logo,
 * builds the list and wires its clicks. A click on an entry is resolved by its title string. Two
 * titles open a web page in WebViewActivity through openUrl, and one shows the update popup.
 */
package com.garvovel.lark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.util.AppUtils;
import com.garvovel.core.widget.CornerListView;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.garvovel.lark.adapter.SettingAdapter;
import com.garvovel.lark.common.ImageLoader;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.widget.popupwindow.UpdatePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseToolbarActivity {

    @Bind(R.id.tv_app_name)
    protected TextView mAppName;
    @Bind(R.id.tv_soft_1)
    protected TextView mSoft;
    @Bind(R.id.tv_version_name)
    protected TextView mVersionName;
    @Bind(R.id.clv_about)
    protected CornerListView mCornerListView;
    @Bind(R.id.iv_image)
    protected ImageView mImageView;
    @Bind(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // bind must run after setContentView so the ids can be found, and before initViews, which
        // reads every bound field.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Builds three items with ids 1 to 3, each of type 1, unchecked and with no value. The title
     * is the key the click listener switches on; the shown text comes from the subtitle string
     * resource.
     */
    private List<SettingAdapter.SettingItem> buildItems() {
        List<SettingAdapter.SettingItem> items = new ArrayList<>();
        SettingAdapter.SettingItem item = new SettingAdapter.SettingItem();

        item.setId(new Long(1));
        item.setTitle("official");
        item.setSubtitle(getString(R.string.about_official));
        item.setType(1);
        item.setChecked(false);
        item.setValue(null);
        items.add(item);

        // The local is pointed at a fresh object for each entry; reusing the first object would
        // put one item into the list three times.
        item = new SettingAdapter.SettingItem();
        item.setId(new Long(2));
        item.setTitle("about");
        item.setSubtitle(getString(R.string.about_us));
        item.setType(1);
        item.setChecked(false);
        item.setValue(null);
        items.add(item);

        item = new SettingAdapter.SettingItem();
        item.setId(new Long(3));
        item.setTitle("update");
        item.setSubtitle(getString(R.string.about_update));
        item.setType(1);
        item.setChecked(false);
        item.setValue(null);
        items.add(item);

        return items;
    }

    private void initViews() {
        mAppName.setText(getString(R.string.app_name));
        // Joins the app name, a space and the about_soft_1 text into one line.
        mSoft.setText(getString(R.string.app_name) + " " + getString(R.string.about_soft_1));

        // The logo is loaded as a square whose side is the default_size dimension in pixels, with
        // R.drawable.logo passed alongside a null second argument.
        final int size = getResources().getDimensionPixelSize(R.dimen.default_size);
        ImageLoader.with(this)
                .load(mImageView, null, R.drawable.logo, size, size);

        final SettingAdapter adapter = new SettingAdapter(this, buildItems());
        mCornerListView.setAdapter(adapter);

        mCornerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds only while SettingAdapter hands back SettingItem objects from
                // getItemAtPosition.
                SettingAdapter.SettingItem item = (SettingAdapter.SettingItem) parent.getItemAtPosition(position);
                // A title that matches no case does nothing, so renaming a title in buildItems
                // without changing this switch silently disables that entry.
                switch (item.getTitle()) {
                    case "official":
                        openUrl("http://www.company.example/", 1);
                        break;
                    case "about":
                        openUrl("http://www.company.example/aboutUs", 1);
                        break;
                    case "update":
                        // The popup is shown against the list view that received the click.
                        UpdatePopupWindow
                                .create(AboutActivity.this, true)
                                .show(parent);
                        break;
                    default:
                        break;
                }
            }
        });

        mVersionName.setText(AppUtils.getVersionName(this));
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.about_title);
    }

    /**
     * Starts WebViewActivity with the url under the "url" extra and the type under "open_type";
     * both callers here pass type 1.
     */
    private void openUrl(String url, int type) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("open_type", type);
        startActivity(intent);
        Navigator.applyTransition(this, 2);
    }

}
