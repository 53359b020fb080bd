/*
 * Renders the profile tab, showing either a login button or the signed-in user's avatar and
 * nickname above a list of entries from SettingAdapter. onCreateView binds the views, wires the
 * list and the button, and then fills the user area. The same refresh runs again when the login
 * (101) or profile (102) screen returns RESULT_OK, and each later time the tab becomes visible.
 * Row taps arrive in onItemClick, which uses the row's name to open a screen, clear the web cache
 * after confirmation, or sign out on a background thread.
 */
package com.gartador.lark.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.garvovel.lark.R;
import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.ImageLoader;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.AlertDialogBuilder;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.gartador.core.widget.MessageBar;
import com.gartador.lark.browser.web.WebSettingsManager;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.databinding.FragmentMineBinding;
import com.gartador.lark.download.DownloadActivity;
import com.gartador.lark.ui.BaseFragment;
import com.gartador.lark.ui.LoginActivity;
import com.gartador.lark.ui.SplashActivity;
import com.gartador.lark.ui.browser.BrowserActivity;

public class MineFragment extends BaseFragment implements ItemClickListener<SiteRecord> {

    private CustomToolbar toolbar;
    private LinearLayout userInfoLayout;
    private TextView nicknameText;
    private ImageView avatarImage;
    private RecyclerView settingsRecycler;
    private FragmentMineBinding binding;
    private SettingAdapter adapter;
    /**
     * Lets setUserVisibleHint skip its first visible call, leaving the first fill of the user area
     * to onCreateView.
     */
    private boolean firstVisit = true;

    /**
     * Shows the user area only when a session is active and a current user object exists; a
     * logged-in flag with a null user falls back to the login button. An empty head image path
     * becomes null, so the loader receives null rather than an empty string, together with the
     * R.drawable.headpic resource.
     */
    private void updateUserInfo() {
        if (UserSession.isLoggedIn()) {
            User user = UserSession.getCurrentUser();
            if (user != null) {
                updateLoginVisibility(false);
                String headImage = null;
                // ImageLoader resolves a server path (own accounts) against the backend itself.
                if (!StringUtils.isEmpty(user.getHeadImage()))
                    headImage = user.getHeadImage();
                ImageLoader.withFragment(this).loadImage(avatarImage, headImage, R.drawable.headpic);
                nicknameText.setText(user.getNickname());
                // Request code 102 matches a case in onActivityResult, so a successful return from
                // the profile screen refreshes this area.
                userInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoActivity.startForResult(getActivity(), 102);
                    }
                });
            } else {
                updateLoginVisibility(true);
            }
        } else {
            updateLoginVisibility(true);
        }
    }

    private void initViews() {
        toolbar.setTitle(R.string.wo_de);
        // 初始化 RecyclerViews
        settingsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        settingsRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new SettingAdapter();
        adapter.loadMineSettings();
        // Registering this fragment sends row taps to onItemClick below.
        adapter.setListener(this);
        settingsRecycler.setAdapter(adapter);

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 pairs with the case in onActivityResult that reloads the user
                // area after a successful login.
                LoginActivity.startForResult(getActivity(), 101);
            }
        });
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        // An empty Bundle is attached so getArguments returns non-null, although this class never
        // reads it.
        fragment.setArguments(args);
        return fragment;
    }

    private void openActivity(Class<?> activityClass) {
        Activity activity = getActivity();
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
        // Applies transition code 2 after launching, the same call SettingActivity makes.
        PageTransitions.applyTransition(activity, 2);
    }

    /**
     * Keeps the login button and the user area mutually exclusive, so exactly one of them is
     * visible.
     */
    private void updateLoginVisibility(boolean needLogin) {
        if (needLogin) {
            binding.btnLogin.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
        } else {
            binding.btnLogin.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void signOut() {
        // Without a connection, logout is not attempted and an error bar appears on the user area
        // instead.
        if (!NetworkMonitor.getInstance().isConnected()) {
            MessageBar.makeForViewRes(userInfoLayout, R.string.error_network_disconnect).asError().show();
        } else {
            // The emitted fragment only starts the chain. UserSession.logout runs on the io
            // scheduler, and its result is handled on the main thread, where views and activities
            // may be touched.
            Observable.just(this)
                    .map(new Function<MineFragment, Boolean>() {
                        @Override
                        public Boolean apply(@NonNull MineFragment mineFragment) throws Exception {
                            return UserSession.logout();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean loggedOut) throws Exception {
                            // On success the splash screen is started and the host activity is
                            // finished. A false result leaves the user on this screen with an
                            // error bar.
                            if (loggedOut) {
                                SplashActivity.start(getActivity());
                                getActivity().finish();
                            } else
                                MessageBar.makeForViewRes(userInfoLayout, R.string.logout_error).asError().show();
                        }
                    });
        }
    }

    @Override
    public void onItemClick(SiteRecord setting, int position) {
        // Any name not listed in these cases falls through and does nothing.
        switch (setting.getName()) {
            case "setting":
                SettingActivity.start(getActivity());
                break;
            case "download_manager":
                openActivity(DownloadActivity.class);
                break;
            case "sign_out":
                signOut();
                break;
            case "about":
                openActivity(AboutActivity.class);
                break;
            case "feedback":
                openActivity(FeedbackActivity.class);
                break;
            case "app_recommend":
                BrowserActivity.startBrowser(getActivity(), "https://recommend.example", BrowserActivity.OPEN_TYPE_URL);
                break;
            case "clearCache":
                // Clearing the cache needs confirmation; the cancel button gets a null listener,
                // and only the OK handler calls clearCache.
                new AlertDialogBuilder(getActivity())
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
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field is assigned from the binding before initViews and updateUserInfo run,
        // because both of those methods use these fields.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        toolbar = binding.getRoot().findViewById(R.id.tb_toolbar);
        userInfoLayout = binding.rlUserInfo;
        nicknameText = binding.tvName;
        avatarImage = binding.ivHead;
        settingsRecycler = binding.rvSettingList;
        initViews();
        updateUserInfo();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // When a hidden tab becomes visible again, the session is read again, so a logout or
            // profile change made elsewhere appears here. The first visible call is skipped.
            if (firstVisit) firstVisit = false;
            else updateUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the user area unchanged; only codes 101 and 102 cause
        // a refresh.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 101:
            case 102:
                updateUserInfo();
                break;
        }
    }
}
