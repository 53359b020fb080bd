/*
 * Shows an account header above a list of app settings. The header switches between login buttons
 * and the signed-in user's profile, and a click on a settings row opens a dialog, a screen or a
 * toggle. refreshUserInfo drives the header: it reads the stored user id through hasAccountId,
 * which also caches that id and decides how the head image URL is built, then looks the user up in
 * the local database. The header and list are first filled once, by onCreateView or by
 * setUserVisibleHint, whichever finds the page visible with its views bound; needsRefresh guards
 * this. Later header refreshes come from onResume after a login or profile screen was launched
 * from here, and from the logout button.
 */
package com.garvovel.lark.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garvovel.core.util.AppUtils;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.core.widget.CornerListView;
import com.garvovel.core.widget.popupwindow.ConfirmPopupWindow;
import com.garvovel.core.widget.wheel.DefaultWheelPopupWindow;
import com.garvovel.lark.R;
import com.garvovel.lark.adapter.SettingAdapter;
import com.garvovel.lark.dao.SearchEngineDao;
import com.garvovel.lark.dao.UserInfoDao;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.ImageLoader;
import com.garvovel.lark.common.LoginManager;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.common.model.Language;
import com.garvovel.lark.model.SearchEngine;
import com.garvovel.lark.model.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingFragment extends IconTabPageFragment {

    /**
     * Sets the tab icon when the fragment is constructed, before any view exists.
     */
    public SettingFragment() {
        super();
        setIconResource(R.drawable.tab_setting_selector);
    }

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields must be bound before any refresh, because refreshUserInfo and initList use
        // them.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        // The page can already be visible when its view is created, so the first load happens here
        // in that case. Clearing needsRefresh keeps setUserVisibleHint from repeating the load.
        if (getUserVisibleHint() && needsRefresh) {
            refreshUserInfo(hasAccountId());
            initList();
            needsRefresh = false;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // mToolbar stays null until the view is bound, so a hint that arrives before
            // onCreateView leaves the first load to onCreateView.
            if (needsRefresh && mToolbar != null) {
                refreshUserInfo(hasAccountId());
                initList();
                needsRefresh = false;
            }
        } else {
            // While the first load is still pending and a stored id exists, a hidden page checks
            // that the user record is present and clears the stored id if it is not. hasAccountId
            // also refreshes the cached userId used in this lookup.
            if (needsRefresh && hasAccountId()) {
                UserInfoDao dao = new UserInfoDao();
                UserInfo info = dao.findByUserId(userId);
                if (info == null) {
                    AppConfig.setUserId(null);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the login and profile launchers clear leftForLogin, so the header and window are
        // refreshed only when the user returns from one of those screens. Setting the flag back to
        // true makes ordinary resumes, the first one included, skip the refresh.
        if (!leftForLogin) {
            refreshUserInfo(hasAccountId());
            AppUtils.refreshWindow(getActivity(), true);
        }
        leftForLogin = true;
    }

    /**
     * Builds the eight fixed rows. Each title is the key that the click handler in initList
     * switches on, so renaming a title also requires changing its case there. Type 3 rows carry a
     * display value, the type 2 row carries a checked state read from AppConfig, and type 1 rows
     * carry neither.
     */
    private List<SettingAdapter.SettingItem> buildSettingItems() {
        long searchEngineId = AppConfig.getSearchEngineId();
        SearchEngineDao sed = new SearchEngineDao();
        SearchEngine se = sed.findById(Long.valueOf(searchEngineId));
        // Falls back to the default engine's label when the stored id matches no stored engine.
        String searchEngine = getString(R.string.search_engine_baidu);
        if (se != null) {
            searchEngine = se.getName();
        }
        String currentVoiceId = AppConfig.getVoice();
        String voiceName = Language.fromId(currentVoiceId).getName();

        List<SettingAdapter.SettingItem> list = new ArrayList<>();
        SettingAdapter.SettingItem item1 = new SettingAdapter.SettingItem();
        item1.setId(new Long(1L));
        item1.setTitle("search");
        item1.setSubtitle(getString(R.string.setting_engine));
        item1.setType(3);
        item1.setChecked(false);
        item1.setValue(searchEngine);
        list.add(item1);
        SettingAdapter.SettingItem item2 = new SettingAdapter.SettingItem();
        item2.setId(new Long(2L));
        item2.setTitle("loadPicture");
        item2.setSubtitle(getString(R.string.setting_pic));
        item2.setType(2);
        item2.setChecked(AppConfig.isLoadPicture());
        item2.setValue(null);
        list.add(item2);
        SettingAdapter.SettingItem item3 = new SettingAdapter.SettingItem();
        item3.setId(new Long(3L));
        item3.setTitle("clearCache");
        item3.setSubtitle(getString(R.string.setting_clear));
        item3.setType(1);
        item3.setChecked(false);
        item3.setValue(null);
        list.add(item3);

        SettingAdapter.SettingItem item4 = new SettingAdapter.SettingItem();
        item4.setId(new Long(4L));
        item4.setTitle("appBackground");
        item4.setSubtitle(getString(R.string.setting_background));
        item4.setType(1);
        item4.setChecked(false);
        item4.setValue(null);
        list.add(item4);

        SettingAdapter.SettingItem item5 = new SettingAdapter.SettingItem();
        item5.setId(new Long(5L));
        item5.setTitle("voice");
        item5.setSubtitle(getString(R.string.setting_voice));
        item5.setType(3);
        item5.setChecked(false);
        item5.setValue(voiceName);
        list.add(item5);
        SettingAdapter.SettingItem item6 = new SettingAdapter.SettingItem();
        item6.setId(new Long(6L));
        item6.setTitle("feedback");
        item6.setSubtitle(getString(R.string.setting_feedback));
        item6.setType(1);
        item6.setChecked(false);
        item6.setValue(null);
        list.add(item6);
        SettingAdapter.SettingItem item7 = new SettingAdapter.SettingItem();
        item7.setId(new Long(7L));
        item7.setTitle("about");
        item7.setSubtitle(getString(R.string.setting_about));
        item7.setType(1);
        item7.setChecked(false);
        item7.setValue(null);
        list.add(item7);
        SettingAdapter.SettingItem item8 = new SettingAdapter.SettingItem();
        item8.setId(new Long(8L));
        item8.setTitle("exit");
        item8.setSubtitle(getString(R.string.setting_exit));
        item8.setType(1);
        item8.setChecked(false);
        item8.setValue(null);
        list.add(item8);
        return list;
    }

    private void initList() {
        // Sets the title and a fresh adapter on each call. The click listener reads the row's
        // ViewHolder from the clicked view's tag, so it relies on SettingAdapter storing a holder
        // there.
        mToolbar.setTitle(R.string.wo_de);
        SettingAdapter adapter = new SettingAdapter(getActivity(), buildSettingItems());
        mCornerListView.setAdapter(adapter);
        mCornerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingAdapter.ViewHolder holder = (SettingAdapter.ViewHolder) view.getTag();
                SettingAdapter.SettingItem item = (SettingAdapter.SettingItem) parent.getItemAtPosition(position);
                // Dispatches on the titles set in buildSettingItems; a title with no case does
                // nothing.
                switch (item.getTitle()) {
                    case "search":
                        TextView tvEngine = holder.getItemValue();
                        showSearchEngineDialog(tvEngine);
                        break;
                    case "loadPicture":
                        Switch s2 = holder.getSwitch();
                        // Flips the row's switch in place and saves the new value, so the view and
                        // AppConfig change together without rebuilding the list.
                        boolean checked = !s2.isChecked();
                        s2.setChecked(checked);
                        AppConfig.setLoadPicture(checked);
                        break;
                    case "clearCache":
                        // The cache is cleared only after the user confirms in the popup.
                        ConfirmPopupWindow.create(getActivity())
                                .setCallback(new ConfirmPopupWindow.OkCondition() {
                                    @Override
                                    public boolean check() {
                                        AppUtils.clearCache(getActivity());
                                        return true;
                                    }
                                })
                                .showWithMessage(parent, getString(R.string.setting_clear_hint));
                        break;
                    // Background, feedback and about open their screens through openActivity,
                    // which leaves leftForLogin set, so returning from them does not refresh the
                    // header.
                    case "appBackground":
                        openActivity(BackgroundActivity.class);
                        break;
                    case "voice":
                        TextView tvVoice = holder.getItemValue();
                        showVoiceDialog(tvVoice);
                        break;
                    case "feedback":
                        openActivity(FeedbackActivity.class);
                        break;
                    case "about":
                        openActivity(AboutActivity.class);
                        break;
                    case "exit":
                        ConfirmPopupWindow.create(getActivity())
                                .setCallback(new ConfirmPopupWindow.OkCondition() {
                                    @Override
                                    public boolean check() {
                                        // Confirming finishes the host activity and then ends the
                                        // whole process.
                                        getActivity().finish();
                                        System.exit(0);
                                        return true;
                                    }
                                })
                                .showWithMessage(parent, getString(R.string.setting_exit_hint));
                        break;
                }
            }
        });
    }

    /**
     * Shows either the profile header or the login buttons. With an account, it looks the user up
     * by the userId cached in the last hasAccountId call. A missing record counts as logged out
     * and also clears the stored id.
     */
    private void refreshUserInfo(boolean hasAccount) {
        if (hasAccount) {
            final UserInfoDao dao = new UserInfoDao();
            UserInfo info = dao.findByUserId(userId);
            if (info != null) {      //已登录
                setLoginViewsVisible(false);
                // headPic is the avatar's local cache name, taken from the username; for example,
                // the user "amy" is cached as "amy.png".
                String headPic = info.getUsername() + ".png";
                String headUrl;
                // For ids of 16 characters or fewer, the stored head image is a path that is
                // appended to the avatar host. For longer ids, it is used as the full URL (see
                // hasAccountId).
                if (headImageRelative) {
                    headUrl = "http://www.avatars.example/" + info.getHeadImage();
                } else {
                    headUrl = info.getHeadImage();
                }
                int radius = (int) getResources().getDimension(R.dimen.default_size);
                // A null head image passes a null URL rather than the built one, which for short
                // ids would end in the text "null" after string concatenation.
                ImageLoader.getInstance(getActivity()).loadCached(mHead, info.getHeadImage() == null ? null : headUrl, headPic, R.drawable.headpic, radius, radius);
                mName.setText(info.getNickname());
                // Sex code 1 shows the male icon and 2 the female icon; any other value clears the
                // image.
                switch (info.getSex()) {
                    case 1:
                        mSex.setImageResource(R.drawable.male);
                        break;
                    case 2:
                        mSex.setImageResource(R.drawable.female);
                        break;
                    default:
                        mSex.setImageBitmap(null);
                }
                // A missing or empty signature shows the placeholder text.
                if (info.getSignature() == null || info.getSignature().equals("")) {
                    mSignature.setText(R.string.setting_signature);
                } else {
                    mSignature.setText(info.getSignature());
                }
                mExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logout runs on a new thread, and its result is delivered on the main
                        // thread. Success switches the header to the login buttons through
                        // refreshUserInfo(false), and failure shows a toast.
                        Observable.just(getActivity()).map(new Func1<Context, Boolean>() {
                                    @Override
                                    public Boolean call(Context context) {
                                        return LoginManager.getInstance().logout(context);
                                    }
                                })
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean isSuccess) {
                                        if (isSuccess) {
                                            refreshUserInfo(false);
                                        } else {
                                            ToastUtils.show(R.string.logout_error);
                                        }
                                    }
                                });
                    }
                });
                mSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The settings icon opens the profile in edit mode, while tapping the
                        // header row opens it read-only.
                        openUserInfo(info, true);
                    }
                });
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUserInfo(info, false);
                    }
                });
            } else {              //未登录
                // The record is gone, so the stored id is cleared and the header row stops
                // reacting to clicks.
                setLoginViewsVisible(true);
                AppConfig.setUserId(null);
                mLayout.setOnClickListener(null);
            }
        } else {    //未登录
            setLoginViewsVisible(true);
            mLayout.setOnClickListener(null);
        }
    }

    /**
     * Reads the stored user id into userId as a side effect and reports whether it is non-empty.
     * It also sets headImageRelative: an id of 16 characters or fewer marks the head image as a
     * relative path, and a longer id marks it as a full URL. For example, a 10-character id gives
     * true and a 28-character id gives false.
     */
    private boolean hasAccountId() {
        boolean hasAccount;
        userId = AppConfig.getUserId();
        if (!userId.equals("")) {
            int linkCount = userId.length();
            if (linkCount > 16) {      //不是Lark连接,需特判
                headImageRelative = false;
            } else {
                headImageRelative = true;
            }
            hasAccount = true;
        } else {
            hasAccount = false;
        }
        return hasAccount;
    }

    /**
     * Toggles between the four login buttons and the six profile views; mLayout stays visible
     * either way. Showing the buttons reloads their icons and attaches their click handlers again
     * each time. Every handler here that leaves this screen clears leftForLogin, so onResume
     * refreshes the header on return.
     */
    private void setLoginViewsVisible(boolean isVisible) {
        if (isVisible) {
            int radius = (int) getResources().getDimension(R.dimen.default_size);
            // Each icon is loaded with a null URL and a drawable resource, sized to the default
            // dimension.
            ImageLoader.getInstance(getActivity()).load(mLogin, null, R.drawable.logo, radius, radius);
            ImageLoader.getInstance(getActivity()).load(mWXLogin, null, R.drawable.wechat, radius, radius);
            ImageLoader.getInstance(getActivity()).load(mQQLogin, null, R.drawable.qq_tencent, radius, radius);
            ImageLoader.getInstance(getActivity()).load(mSinaLogin, null, R.drawable.sina_weibo, radius, radius);
            mLogin.setVisibility(View.VISIBLE);
            mWXLogin.setVisibility(View.VISIBLE);
            mQQLogin.setVisibility(View.VISIBLE);
            mSinaLogin.setVisibility(View.VISIBLE);
            mHead.setVisibility(View.GONE);
            mName.setVisibility(View.GONE);
            mSex.setVisibility(View.GONE);
            mSignature.setVisibility(View.GONE);
            mExit.setVisibility(View.GONE);
            mSetting.setVisibility(View.GONE);
            mLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openActivity(LoginActivity.class);
                    leftForLogin = false;
                }
            });
            mWXLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The WeChat SDK login needs that app to be installed. When it is not, only a
                    // toast is shown and leftForLogin stays set.
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.show(R.string.setting_no_install);
                    } else {
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        // state is a random 16-character hex token: the 32 hex digits of a UUID
                        // with the dashes removed, cut to the first 16.
                        req.state = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        api.sendReq(req);
                        leftForLogin = false;
                    }
                }
            });
            mQQLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openActivity(QQLoginActivity.class);
                    leftForLogin = false;
                }
            });
            mSinaLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openActivity(WeiboLoginActivity.class);
                    leftForLogin = false;
                }
            });
        } else {
            mLogin.setVisibility(View.GONE);
            mWXLogin.setVisibility(View.GONE);
            mQQLogin.setVisibility(View.GONE);
            mSinaLogin.setVisibility(View.GONE);
            mHead.setVisibility(View.VISIBLE);
            mName.setVisibility(View.VISIBLE);
            mSex.setVisibility(View.VISIBLE);
            mSignature.setVisibility(View.VISIBLE);
            mExit.setVisibility(View.VISIBLE);
            mSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Launches the activity from the host and applies Navigator transition 2. It does not touch
     * leftForLogin, so a caller that needs a header refresh on return clears the flag itself.
     */
    private void openActivity(Class<?> activity) {
        Activity parent = getActivity();
        parent.startActivity(new Intent(parent, activity));
        Navigator.applyTransition(parent, 2);
    }

    /**
     * Passes the user record, the current headImageRelative as IsLark, and the edit flag as
     * extras. It clears leftForLogin so onResume refreshes the header after the profile screen
     * closes.
     */
    private void openUserInfo(UserInfo info, boolean isEditing) {
        Activity parent = getActivity();
        Intent intent = new Intent(parent, UserInfoActivity.class);
        intent.putExtra("UserInfo", info);
        intent.putExtra("IsLark", this.headImageRelative);
        intent.putExtra("IsEdit", isEditing);
        parent.startActivity(intent);
        Navigator.applyTransition(parent, 2);
        leftForLogin = false;
    }

    /**
     * Lets the user pick a search engine on a wheel. With fewer than five stored engines, for
     * example three, the table is wiped and reseeded with five defaults, the first one active, and
     * that engine becomes the selected one. With five or more stored engines, the stored list is
     * used as it is.
     */
    private void showSearchEngineDialog(TextView textView) {
        SearchEngineDao dao = new SearchEngineDao();
        List<SearchEngine> engines = dao.findAll();
        if (engines.size() < 5) {
            dao.deleteAll();
            engines.clear();
            SearchEngine engine = new SearchEngine();
            engine.setName(getString(R.string.search_engine_baidu));
            engine.setUrl("http://www.baidu.com/s?cl=3&wd=");
            engine.setState(true);
            engine.setUpdateTime(new Date());
            engines.add(engine);
            SearchEngine engine2 = new SearchEngine();
            engine2.setName(getString(R.string.search_engine_bing));
            engine2.setUrl("http://cn.bing.com/search?q=");
            engine2.setState(false);
            engine2.setUpdateTime(new Date());
            engines.add(engine2);
            SearchEngine engine3 = new SearchEngine();
            engine3.setName(getString(R.string.search_engine_sm));
            engine3.setUrl("http://m.sm.cn/s?q=");
            engine3.setState(false);
            engine3.setUpdateTime(new Date());
            engines.add(engine3);
            SearchEngine engine4 = new SearchEngine();
            engine4.setName(getString(R.string.search_engine_sogou));
            engine4.setUrl("http://m.sogou.com/web/searchList.jsp?keyword=");
            engine4.setState(false);
            engine4.setUpdateTime(new Date());
            engines.add(engine4);
            SearchEngine engine5 = new SearchEngine();
            engine5.setName(getString(R.string.search_engine_google));
            engine5.setUrl("http://www.google.com/s?q=");
            engine5.setState(false);
            engine5.setUpdateTime(new Date());
            engines.add(engine5);
            dao.insertAll(engines);
            // Uses the id held by the first entry after insertAll as the new selection.
            AppConfig.setSearchEngineId(engines.get(0).getId());
        }
        // Preselects the row whose id matches the stored one, or the first row when none does. For
        // example, stored id 3 with rows whose ids are 1 to 5 gives index 2.
        int index = 0;
        long id = AppConfig.getSearchEngineId();
        for (int i = 0; i < engines.size(); i++) {
            if (engines.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        final DefaultWheelPopupWindow wheelPopup = DefaultWheelPopupWindow.create(getActivity());
        wheelPopup.setItems(engines.toArray());
        wheelPopup.setCurrentIndex(index);
        // On OK, the chosen engine's name goes into the row's value text and its id is saved to
        // AppConfig.
        wheelPopup.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int newIndex = wheelPopup.getCurrentIndex();
                SearchEngine checkItem = engines.get(newIndex);
                textView.setText(checkItem.getName());
                AppConfig.setSearchEngineId(checkItem.getId());
            }
        });
        wheelPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Follows the same flow as the engine picker over the fixed Language list. It preselects by
     * matching id, falling back to the first entry when none matches, and on OK writes the name to
     * the row and the id to AppConfig.
     */
    private void showVoiceDialog(TextView textView) {
        final Language[] languages = Language.getAll();
        String currentVoiceId = AppConfig.getVoice();
        int currentIndex = 0;
        for (int i = 0; i < languages.length; i++) {
            if (languages[i].getId().equals(currentVoiceId)) {
                currentIndex = i;
                break;
            }

        }
        final DefaultWheelPopupWindow popupWindow = DefaultWheelPopupWindow.create(getActivity());
        popupWindow.setItems(languages);
        popupWindow.setCurrentIndex(currentIndex);
        popupWindow.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newIndex = popupWindow.getCurrentIndex();
                Language checkItem = languages[newIndex];
                textView.setText(checkItem.getName());
                AppConfig.setVoice(checkItem.getId());
            }
        });
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The user id as last read by hasAccountId; refreshUserInfo looks the user up with it.
     */
    private String userId;
    /**
     * True when the head image is a path relative to the avatar host. hasAccountId sets it, and
     * openUserInfo passes it on as the IsLark extra.
     */
    private boolean headImageRelative = false;
    /**
     * Cleared by the login and profile launchers and set back to true by onResume, which refreshes
     * the header only when it finds the flag cleared.
     */
    private boolean leftForLogin = true;
    /**
     * Marks that the first fill of the header and list is still pending. This class only ever
     * clears it, so that fill runs at most once per instance.
     */
    private boolean needsRefresh = true;

    /**
     * Filled by the view binder in onCreateView and null until then; setUserVisibleHint tests
     * mToolbar for this.
     */
    @Bind(R.id.clv_setting)
    protected CornerListView mCornerListView;
    @Bind(R.id.tb_toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.riv_login)
    protected RoundedImageView mLogin;
    @Bind(R.id.riv_wxlogin)
    protected RoundedImageView mWXLogin;
    @Bind(R.id.riv_qqlogin)
    protected RoundedImageView mQQLogin;
    @Bind(R.id.riv_sinalogin)
    protected RoundedImageView mSinaLogin;
    @Bind(R.id.iv_head)
    protected ImageView mHead;
    @Bind(R.id.tv_name)
    protected TextView mName;
    @Bind(R.id.iv_sex)
    protected ImageView mSex;
    @Bind(R.id.tv_signature)
    protected TextView mSignature;
    @Bind(R.id.iv_exit)
    protected ImageView mExit;
    @Bind(R.id.iv_setting)
    protected ImageView mSetting;
    /**
     * The header row, which is clickable only while a user is shown.
     */
    @Bind(R.id.rl_accout)
    protected RelativeLayout mLayout;
}
