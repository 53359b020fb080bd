/*
 * Hosts the settings list and applies each row's choice. Toggle rows (pictures, no-history, night
 * mode) write their enabled state to AppPreferences at once. Picker rows open SelectActivity with
 * a request code, and the result is written back to both the preferences and the row that was
 * tapped. clickedPosition links the two steps: onItemClick records the tapped row, so
 * onActivityResult knows which adapter item to update before it refreshes the list.
 */
package com.gartador.lark.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvovel.lark.R;
import com.gartador.core.widget.AlertDialogBuilder;
import com.gartador.core.widget.CustomToolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.gartador.lark.browser.web.WebSettingsManager;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.SearchEngines;
import com.gartador.lark.common.VoiceLanguageManager;
import com.gartador.lark.databinding.ActivitySettingBinding;
import com.gartador.lark.engine.BrowserEngineManager;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.widget.select.SelectActivity;
import com.gartador.lark.widget.select.SelectItem;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseToolbarActivity implements ItemClickListener<SiteRecord> {

    private CustomToolbar toolbar;
    private SettingAdapter adapter;
    private ActivitySettingBinding binding;
    /**
     * Index of the last tapped row. It must still point at the row that launched the picker when
     * the result arrives, because onActivityResult updates adapter.getItem(clickedPosition)
     * whatever the request code.
     */
    private int clickedPosition = 0;

    private void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        PageTransitions.applyTransition(this, 2);
    }

    private void showBrowserEngineSelect() {
        SelectActivity.startForResult(this, 4, BrowserEngineManager.getInstance().getSelectItems(), R.string.browser_engine_title);
    }

    /**
     * Each engine becomes a SelectItem that carries its key as the code and its name as the text.
     * For example, picking an engine with key k and name N under request code 2 saves k in
     * preferences and shows N in the row.
     */
    private void showSearchEngineSelect() {
        List<SearchEngines.SearchEngine> searchEngineList = SearchEngines.getInstance().getEngines();
        List<SelectItem> selectItems = new ArrayList<>();
        for (SearchEngines.SearchEngine item : searchEngineList) {
            selectItems.add(new SelectItem(item.getKey(), item.getName()));
        }
        SelectActivity.startForResult(this, 2, selectItems, R.string.search_engine_title);
    }

    /**
     * Builds the same code and text pairs from the voice languages; the code is what
     * AppPreferences.setVoiceLanguage stores when the picker returns under request code 1.
     */
    private void showVoiceSelect() {
        List<SelectItem> selectItems = new ArrayList<>();
        for (VoiceLanguageManager.VoiceLanguage item : VoiceLanguageManager.getInstance().getLanguages()) {
            selectItems.add(new SelectItem(item.getCode(), item.getDisplayName()));
        }
        SelectActivity.startForResult(this, 1, selectItems, R.string.setting_voice);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    public void onItemClick(SiteRecord setting, int position) {
        // Recorded before dispatch so that any picker opened below can be matched to this row when
        // it returns.
        clickedPosition = position;
        switch (setting.getName()) {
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
                // Toggle rows save the row's current enabled state. For pictures and night mode,
                // the change is also applied through WebSettingsManager.
                AppPreferences.setLoadPicture(setting.isEnabled());
                WebSettingsManager.getInstance().applyLoadPicture();
                break;
            case "noHistory":
                AppPreferences.setNoHistory(setting.isEnabled());
                break;
            case "adblock":
                AdblockActivity.startForResult(this, 3);
                break;
            case "clearCache":
                new AlertDialogBuilder(this)
                        .create()
                        .setTitle(R.string.setting_clear)
                        .setMessage(R.string.setting_clear_hint)
                        .setDefaultCancelButton(null)
                        .setDefaultOkButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebSettingsManager.getInstance().clearCache();
                            }
                        })
                        .show();
                break;
            case "browserEngine":
                showBrowserEngineSelect();
                break;
            case "isNightMode":
                AppPreferences.setNightMode(setting.isEnabled());
                WebSettingsManager.getInstance().applyNightMode();
                // Night mode also opens DayNightActivity after the preference and the web settings
                // are updated.
                DayNightActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding sets the content view, so the toolbar lookup below has to come after it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        toolbar = binding.getRoot().findViewById(R.id.tb_toolbar);
        toolbar.setBackVisible(true);
        toolbar.setTitle(R.string.setting);
        // 初始化 RecyclerViews
        binding.settingRecycler.setLayoutManager(new LinearLayoutManager(SettingActivity.this));
        binding.settingRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new SettingAdapter();
        adapter.loadSettingItems();
        adapter.setListener(this);
        binding.settingRecycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        // The row is fetched before the switch. For request code 3 only the row text changes, to
        // the setting_close string, and no preference is written here.
        SiteRecord setting = adapter.getItem(clickedPosition);
        SelectItem selectItem = SelectActivity.getSelectItem(data);
        switch (requestCode) {
            case 1:
                // Each picker result puts the chosen text into the row's url field, which is
                // redrawn afterwards, and saves the chosen code in the matching preference.
                setting.setUrl(selectItem.getText());
                AppPreferences.setVoiceLanguage(selectItem.getCode());
                break;
            case 2:
                setting.setUrl(selectItem.getText());
                AppPreferences.setSearchEngine(selectItem.getCode());
                break;
            case 3:
                setting.setUrl(getString(R.string.setting_close));
                break;
            case 4:
                setting.setUrl(selectItem.getText());
                AppPreferences.setBrowserEngine(selectItem.getCode());
                break;
        }
        // Redraws every row, not just the one that changed.
        adapter.notifyDataSetChanged();
    }
}
