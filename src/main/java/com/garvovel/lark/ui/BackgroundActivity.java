/*
 * Lets the user pick the launcher background from a grid of four choices: two built-in images, no
 * background, or a custom image. Each item's resId is the value stored as the background type,
 * with -2 for none and 0 for custom, the same codes AppFragment reads when it applies the
 * background. Choosing a built-in image or none stores the type at once and moves the selection
 * mark. Choosing custom starts an image crop, and the type becomes 0 only when onActivityResult
 * finds the cropped file.
 */
package com.garvovel.lark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.util.AppUtils;
import com.garvovel.core.util.DisplayUtils;
import com.garvovel.core.util.FileUtils;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.garvovel.lark.adapter.BackgroundAdapter;
import com.garvovel.lark.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BackgroundActivity extends BaseToolbarActivity {

    @Bind(R.id.gv_background)
    protected GridView mGridView;
    @Bind(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    /**
     * Kept as a field because both the click listener and onActivityResult update the selection of
     * its items.
     */
    private BackgroundAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        ButterKnife.bind(this);
        initViews();
    }

    private List<BackgroundAdapter.BackgroundItem> buildItems() {
        List<BackgroundAdapter.BackgroundItem> items = new ArrayList<>();

        BackgroundAdapter.BackgroundItem item = new BackgroundAdapter.BackgroundItem();
        item.setId(1);
        item.setResId(R.drawable.app_bg);
        item.setName(getString(R.string.background_default_1));
        // The first item is also marked selected when the stored type is -1, the default, so an
        // unset choice shows this image as picked.
        item.setSelected(AppConfig.getBackgroundType() == item.getResId() || AppConfig.getBackgroundType() == -1);
        items.add(item);

        item = new BackgroundAdapter.BackgroundItem();
        item.setId(2);
        item.setResId(R.drawable.app_bg_1);
        item.setName(getString(R.string.background_default_2));
        item.setSelected(AppConfig.getBackgroundType() == item.getResId());
        items.add(item);

        // -2 stands for no background
        item = new BackgroundAdapter.BackgroundItem();
        item.setId(3);
        item.setResId(-2);
        item.setName(getString(R.string.background_no));
        item.setSelected(AppConfig.getBackgroundType() == item.getResId());
        items.add(item);

        // 0 stands for a custom image chosen by the user
        item = new BackgroundAdapter.BackgroundItem();
        item.setId(4);
        item.setResId(0);
        item.setName(getString(R.string.background_custom));
        item.setSelected(AppConfig.getBackgroundType() == item.getResId());
        items.add(item);

        return items;
    }

    private void initViews() {
        adapter = new BackgroundAdapter(this, buildItems());

        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BackgroundAdapter.BackgroundItem item = (BackgroundAdapter.BackgroundItem) parent.getItemAtPosition(position);
                // Custom choice: nothing is stored here, and the stored type changes only after
                // the crop returns.
                if (item.getResId() == 0) {
                    // When custom is not active, the old file is deleted first, so the existence
                    // check in onActivityResult can only pass for a newly written crop.
                    if (AppConfig.getBackgroundType() != 0) {
                        AppUtils.removeFile("app_background.png");
                    }
                    // The crop size is the full screen width by the screen height less the status
                    // bar and 44 dp. For example, if the helpers return 1080, 1920, 75 and 132,
                    // the target is 1080 x 1713. Request code 1004 is the one onActivityResult
                    // handles.
                    AppUtils.cropImage(BackgroundActivity.this, null
                            , DisplayUtils.getScreenWidth(BackgroundActivity.this)
                            , DisplayUtils.getScreenHeight(BackgroundActivity.this) - DisplayUtils.getStatusBarHeight(BackgroundActivity.this) - DisplayUtils.dpToPx(BackgroundActivity.this, 44.0F)
                            , 1004);
                } else {
                    // For example, tapping the second item stores R.drawable.app_bg_1 as the type.
                    AppConfig.setBackgroundType(item.getResId());
                    for (BackgroundAdapter.BackgroundItem background : adapter.getBackgrounds()) {
                        // Items are compared by reference, so the tapped item ends up selected and
                        // all the others are cleared.
                        if (item == background) {
                            background.setSelected(true);
                        } else {
                            background.setSelected(false);
                        }
                    }
                    // Redraws the grid so the new selection marks show.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.background_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled crop, leaves the stored type and
        // the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1004:
                    // The type becomes 0 only when the cropped file exists in /Lark/image, so
                    // AppFragment does not switch to a custom background that has no file to load.
                    if (FileUtils.exists("app_background.png", "/Lark/image")) {
                        AppConfig.setBackgroundType(0);
                        for (BackgroundAdapter.BackgroundItem background : adapter.getBackgrounds()) {
                            if (background.getResId() == 0) {
                                background.setSelected(true);
                            } else {
                                background.setSelected(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
