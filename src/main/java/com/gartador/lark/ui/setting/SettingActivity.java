package com.gartador.lark.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.DividerItemDecoration;
import com.gartador.lark.databinding.ActivitySettingBinding;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.widget.select.SelectActivity;
import com.gartador.lark.widget.select.SelectItem;

import java.util.ArrayList;
import java.util.List;

import app.ActivityAnimator;
import app.AppSettings;
import app.SearchEngineManager;
import app.VoiceManager;

import browser.WebViewSettings;

import settings.OnSettingClickListener;
import settings.SettingItem;

import engine.BrowserEngineManager;

import widget.ConfirmDialog;

public class SettingActivity extends BaseToolbarActivity implements OnSettingClickListener<SettingItem> {

    private CustomToolbar toolbar;
    private SettingAdapter adapter;
    private ActivitySettingBinding binding;
    private int clickedPosition = 0;

    private void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        ActivityAnimator.animate(this, 2);
    }

    private void showBrowserEngineSelect() {
        SelectActivity.startForResult(this, 4, BrowserEngineManager.getInstance().getSelectItems(), R.string.browser_engine_title);
    }

    private void showSearchEngineSelect() {
        List<SearchEngineManager.SearchEngine> searchEngineList = SearchEngineManager.getInstance().getSearchEngines();
        List<SelectItem> selectItems = new ArrayList<>();
        for (SearchEngineManager.SearchEngine item : searchEngineList) {
            selectItems.add(new SelectItem(item.getCode(), item.getName()));
        }
        SelectActivity.startForResult(this, 2, selectItems, R.string.search_engine_title);
    }

    private void showVoiceSelect() {
        List<SelectItem> selectItems = new ArrayList<>();
        for (VoiceManager.Voice item : VoiceManager.getInstance().getVoices()) {
            selectItems.add(new SelectItem(item.getCode(), item.getName()));
        }
        SelectActivity.startForResult(this, 1, selectItems, R.string.setting_voice);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        ActivityAnimator.animate(activity, 2);
    }

    @Override
    public void onSettingClick(SettingItem setting, int position) {
        clickedPosition = position;
        switch (setting.getKey()) {
            case "appBackground":
                openActivity(BackgroundActivity.class);
                break;
            case "voice":
                showVoiceSelect();
                break;
            case "search":
                showSearchEngineSelect();
                break;
            case "loadPicture":
                AppSettings.setLoadPicture(setting.isChecked());
                WebViewSettings.getInstance().applyLoadPicture();
                break;
            case "adblock":
                AdblockActivity.startForResult(this, 3);
                break;
            case "clearCache":
                new ConfirmDialog(this)
                        .create()
                        .setTitle(R.string.setting_clear)
                        .setMessage(R.string.setting_clear_hint)
                        .setNegativeListener(null)
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebViewSettings.getInstance().clearCache();
                            }
                        })
                        .show();
                break;
            case "browserEngine":
                showBrowserEngineSelect();
                break;
            case "isNightMode":
                AppSettings.setNightMode(setting.isChecked());
                WebViewSettings.getInstance().applyNightMode();
                DayNightActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        toolbar = binding.getRoot().findViewById(R.id.tb_toolbar);
        toolbar.setBackVisible(true);
        toolbar.setTitle(R.string.setting);
        // 初始化 RecyclerViews
        binding.settingRecycler.setLayoutManager(new LinearLayoutManager(SettingActivity.this));
        binding.settingRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new SettingAdapter();
        adapter.loadAppSettings();
        adapter.setOnSettingClickListener(this);
        binding.settingRecycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        SettingItem setting = adapter.getItem(clickedPosition);
        SelectItem selectItem = SelectActivity.getSelectItem(data);
        switch (requestCode) {
            case 1:
                setting.setValue(selectItem.getText());
                AppSettings.setVoice(selectItem.getCode());
                break;
            case 2:
                setting.setValue(selectItem.getText());
                AppSettings.setSearchEngine(selectItem.getCode());
                break;
            case 3:
                setting.setValue(getString(R.string.setting_close));
                break;
            case 4:
                setting.setValue(selectItem.getText());
                AppSettings.setBrowserEngine(selectItem.getCode());
                break;
        }
        adapter.notifyDataSetChanged();
    }
}
