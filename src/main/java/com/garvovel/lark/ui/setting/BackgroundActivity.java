/*
 * Lets the user choose the launcher background from a grid backed by BackgroundAdapter. Tapping a
 * built-in wallpaper stores its type through AppConfig.setBackgroundId and moves the selection
 * tick. The custom entry (type 0) instead opens the image picker with a crop sized to the screen
 * area below the status bar and toolbar. An image that comes back through onActivityResult is
 * copied to app_background.png and selects that entry. Every change sets backgroundChanged, and
 * onDestroy asks AppFragment to refresh only when that flag is set.
 */
package com.garvovel.lark.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvovel.core.util.DisplayUtil;
import com.garvovel.core.util.FileUtil;
import com.garvovel.core.util.ImagePicker;
import com.garvovel.core.util.StatusBarUtils;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.ui.BaseToolbarActivity;
import com.garvovel.lark.ui.launcher.AppFragment;

import java.util.List;

public class BackgroundActivity extends BaseToolbarActivity {

    @BindView(R.id.layout_background)
    protected RelativeLayout m_layoutBackground;
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.gv_background)
    protected GridView mGridView;

    private BackgroundAdapter adapter;
    /**
     * Set by any background change made in this screen and read once in onDestroy, so the launcher
     * refreshes at most once, and not at all when nothing changed.
     */
    private boolean backgroundChanged = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        ButterKnife.bind(this);
        setupViews();
    }
    /**
     * 构造和设置View
     */
    private void setupViews() {
        adapter = new BackgroundAdapter(this);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BackgroundAdapter.BackgroundItem item =
                        (BackgroundAdapter.BackgroundItem)parent.getItemAtPosition(position);
                // Type 0 is the custom-image entry; for every other entry the type value itself is
                // what gets stored as the background id.
                if (item.getType() == 0) {
                    int width = DisplayUtil.getScreenWidth();
                    // Crop height is the screen minus the status bar and a 44dp toolbar. For
                    // example, a 1920px screen with a 72px status bar at 3x density gives 1920 -
                    // 72 - 132 = 1716.
                    int height = DisplayUtil.getScreenHeight()
                            - StatusBarUtils.getStatusBarHeight(BackgroundActivity.this)
                            - DisplayUtil.dpToPx(44.0F);
                    ImagePicker.with(BackgroundActivity.this).setCropSize(width, height).pick();
                } else {
                    AppConfig.setBackgroundId(item.getType());
                    backgroundChanged = true;
                    // Compares by reference, so only the clicked entry stays selected and all
                    // others are cleared before the grid redraws.
                    for (BackgroundAdapter.BackgroundItem i : adapter.getItems()) {
                        i.setSelected(item == i);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.background_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
        case 10001:
            String path = FileUtil.getFilePath("app_background.png");
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
            // The first picked item's compressed file overwrites app_background.png, the same path
            // BackgroundAdapter reads to draw the selected custom entry.
            FileUtil.copyFile(result.get(0).getCompressPath(), path);
            AppConfig.setBackgroundId(0);
            backgroundChanged = true;
            // Selects every type 0 entry and clears the rest, so after notifyDataSetChanged the
            // custom cell shows the saved image instead of add_app.
            for (BackgroundAdapter.BackgroundItem i : adapter.getItems()) {
                if (i.getType() == 0) {
                    i.setSelected(true);
                } else {
                    i.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy and only when a change was made here.
        if (backgroundChanged) AppFragment.refreshBackground();
        super.onDestroy();
    }
}
