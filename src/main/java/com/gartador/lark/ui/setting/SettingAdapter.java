/*
 * Backs a RecyclerView of settings rows built from SiteRecord entries. Each of three loaders
 * replaces the whole list: with the about entries, the app settings, or the "mine" page entries.
 * Each record gets a key string, a title string resource and a third number. Some records also
 * carry a current value through setUrl or an on/off flag through setEnabled, read from
 * preferences. Every row uses the same layout, and its holder receives the record, its position
 * and the click listener.
 */
package com.gartador.lark.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.SearchEngines;
import com.gartador.lark.common.VoiceLanguageManager;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<SettingViewHolder> {

    /**
     * This is null until a load method runs, so one must be called before getItemCount is used.
     * The loaders swap in a new list without notifying the view.
     */
    private List<SiteRecord> items;
    private ItemClickListener<SiteRecord> listener;

    public SiteRecord getItem(int position){
        return items.get(position);
    }

    /**
     * 加载关于项
     */
    public void loadAboutItems() {
        items = new ArrayList<>();
        SiteRecord siteRecord;
        siteRecord = new SiteRecord("official_site", R.string.about_official, 1);
        items.add(siteRecord);
        siteRecord = new SiteRecord("about_us", R.string.about_us, 1);
        items.add(siteRecord);
        // In the about list only the update row passes 0 as the third argument.
        siteRecord = new SiteRecord("update_version", R.string.about_update, 0);
        items.add(siteRecord);
    }

    public void loadSettingItems() {
        items = new ArrayList<>();
        SiteRecord siteRecord;

        //搜索展示
        String currentEngine = SearchEngines.getInstance().getCurrentEngine().getName();
        // The current engine's name is carried in the record's url field.
        siteRecord = new SiteRecord("search", R.string.setting_engine, 3);
        siteRecord.setUrl(currentEngine);
        items.add(siteRecord);

        //是否加载图片
        siteRecord = new SiteRecord("loadPicture", R.string.setting_pic, 2);
        // Toggle rows take their flag from preferences at load time, so a change made elsewhere
        // shows only after a reload.
        siteRecord.setEnabled(AppPreferences.isLoadPicture());
        items.add(siteRecord);

        //是否保存历史
        siteRecord = new SiteRecord("noHistory", R.string.setting_no_history, 2);
        siteRecord.setEnabled(AppPreferences.isNoHistory());
        items.add(siteRecord);



        //是否夜间模式
        siteRecord = new SiteRecord("isNightMode", R.string.setting_night_mode, 2);
        siteRecord.setEnabled(AppPreferences.isNightMode());
        items.add(siteRecord);

        //编辑背景
        siteRecord = new SiteRecord("appBackground", R.string.setting_background, 1);
        items.add(siteRecord);
        //广告屏蔽
        String currentAdblock = ResourceHelper.getInstance().getString(R.string.setting_close);
        siteRecord = new SiteRecord("adblock", R.string.adblock_title, 3);
        siteRecord.setUrl(currentAdblock);


        //语音回车识别语言
        String currentLanguage = VoiceLanguageManager.getInstance().getCurrentLanguage().getDisplayName();
        // The voice language's display name is carried in the url field, like the engine row.
        siteRecord = new SiteRecord("voice", R.string.setting_voice, 3);
        siteRecord.setUrl(currentLanguage);
        items.add(siteRecord);

        //清除缓存
        siteRecord = new SiteRecord("clearCache", R.string.setting_clear, 0);
        items.add(siteRecord);
    }

    /**
     * 加载"我的"页设置项
     */
    public void loadMineSettings() {
        items = new ArrayList<>();
        SiteRecord siteRecord;
        //设置
        siteRecord = new SiteRecord("setting", R.string.setting, 1);
        items.add(siteRecord);

        //下载管理
        siteRecord = new SiteRecord("download_manager", R.string.download_title, 1);
        items.add(siteRecord);

        //意见反馈
        siteRecord = new SiteRecord("feedback", R.string.setting_feedback, 1);
        items.add(siteRecord);
        //应用推荐
        siteRecord = new SiteRecord("app_recommend", R.string.setting_recommend, 1);
        items.add(siteRecord);
        //关于软件
        siteRecord = new SiteRecord("about", R.string.setting_about, 1);
        items.add(siteRecord);
        //清除缓存
        siteRecord = new SiteRecord("clearCache", R.string.setting_clear, 0);
        items.add(siteRecord);

        //退出登录
        siteRecord = new SiteRecord("sign_out", R.string.setting_exit, 0);
        items.add(siteRecord);

    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, final int position) {
        // The listener is handed over at bind time, so setListener should be called before rows
        // are bound.
        holder.bind(items.get(position), position, listener);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches the row itself.
        final View view = inflater.inflate(R.layout.list_item_setting, parent, false);
        return new SettingViewHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each record's getTimestamp value.
        return items.get(position).getTimestamp();
    }
}
