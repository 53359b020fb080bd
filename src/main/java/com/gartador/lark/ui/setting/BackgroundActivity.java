/*
 * Lets the user pick the app background from a grid of built-in options or a cropped gallery
 * picture, and saves the choice as an id in AppPreferences. Tapping a non-zero item saves it at
 * once and re-marks the selection. Tapping id 0 opens a crop gallery; a result arriving with
 * request code 10001 is copied into the cache as the custom image and then selected.
 * backgroundChanged records any saved change, so onDestroy asks AppFragment to refresh only when
 * something changed.
 */
package com.gartador.lark.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvovel.lark.R;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.PictureHelper;
import com.gartador.core.utils.ScreenUtils;
import com.gartador.core.utils.StatusBarUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.ui.launcher.AppFragment;

import java.util.List;

public class BackgroundActivity extends BaseToolbarActivity {
    @BindView(R.id.layout_background) protected RelativeLayout m_layoutBackground;
    @BindView(R.id.tb_toolbar) protected CustomToolbar mToolbar;
    @BindView(R.id.gv_background) protected GridView mGridView;

    private BackgroundAdapter adapter;
    /**
     * Set by both selection paths and read only in onDestroy.
     */
    private boolean backgroundChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        adapter = new BackgroundAdapter(this);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BackgroundAdapter.BackgroundItem selectedItem = (BackgroundAdapter.BackgroundItem) parent.getItemAtPosition(position);
                // id 0 is the custom background, picked and cropped from the gallery
                if (selectedItem.getValue() == 0) {
                    int width = ScreenUtils.getScreenWidth();
                    // The crop height is the screen height minus the status bar and a 44 dp strip.
                    // On a 2340-pixel-tall screen with a 63-pixel status bar at density 2.75, that
                    // gives 2340 − 63 − 121 = 2156.
                    int height = ScreenUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight(BackgroundActivity.this) - ScreenUtils.dp2px(44.0F);
                    PictureHelper.create(BackgroundActivity.this).openCropGallery(width, height);
                } else {
                    // The choice is saved before the grid is updated.
                    AppPreferences.setBackgroundId(selectedItem.getValue());
                    backgroundChanged = true;
                    for (BackgroundAdapter.BackgroundItem item : adapter.getItems()) {
                        // Compares by reference, so only the tapped item ends up selected and
                        // every other item is cleared.
                        item.setSelected(selectedItem == item);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.background_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the previous background in place.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 10001:
                String targetImagePath = FileUtils.getCachePath("app_background.png");
                // Only the first picked image is used, through its compressed file path; an empty
                // result list throws at get(0).
                final List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(data);
                FileUtils.copyFile(selectedImages.get(0).getCompressPath(), targetImagePath);
                // Stores id 0 after copying the image to the fixed cache file, so each new custom
                // pick replaces the previous one at the same path.
                AppPreferences.setBackgroundId(0);
                backgroundChanged = true;
                // Selects the id-0 custom entry and clears every other entry.
                for (BackgroundAdapter.BackgroundItem item : adapter.getItems()) {
                    if (item.getValue() == 0) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (backgroundChanged) {
            // Requests the refresh only when a background was saved here, and does so before
            // super.onDestroy.
            AppFragment.requestBackgroundRefresh();
        }
        super.onDestroy();
    }
}
