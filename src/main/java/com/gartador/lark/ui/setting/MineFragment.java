package com.gartador.lark.ui.setting;

import browser.WebViewSettings;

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

import utils.ImageLoader;
import utils.StringUtils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.DividerItemDecoration;
import com.gartador.lark.common.User;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.databinding.FragmentMineBinding;
import com.gartador.lark.download.DownloadActivity;
import com.gartador.lark.ui.BaseFragment;
import com.gartador.lark.ui.LoginActivity;
import com.gartador.lark.ui.SplashActivity;
import com.gartador.lark.ui.browser.BrowserActivity;
import com.gartador.lark.widget.select.SelectActivity;

import app.ActivityAnimator;
import app.ImageUrlUtils;
import app.UserManager;

import k3.g_2;

import network.NetworkState;

import settings.OnSettingClickListener;
import settings.SettingItem;

import widget.ConfirmDialog;
import widget.SnackbarUtils;

public class MineFragment extends BaseFragment implements OnSettingClickListener<SettingItem> {

    private CustomToolbar toolbar;
    private LinearLayout userInfoLayout;
    private TextView nicknameText;
    private ImageView avatarImage;
    private RecyclerView settingsRecycler;
    private FragmentMineBinding binding;
    private SettingAdapter adapter;
    private boolean firstVisit = true;

    private void updateUserInfo() {
        if (UserManager.isLogin()) {
            User user = UserManager.getUser();
            if (user != null) {
                updateLoginVisibility(false);
                String headImage = null;
                if (!StringUtils.isEmpty(user.getHeadImage()))
                    headImage = user.getUserType() == 0 ? ImageUrlUtils.toFullUrl(user.getHeadImage()) : user.getHeadImage();
                ImageLoader.with(this).load(avatarImage, headImage, R.drawable.headpic);
                nicknameText.setText(user.getNickname());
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
        settingsRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new SettingAdapter();
        adapter.loadMineSettings();
        adapter.setOnSettingClickListener(this);
        settingsRecycler.setAdapter(adapter);

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startForResult(getActivity(), 101);
            }
        });
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void openActivity(Class<?> activityClass) {
        Activity activity = getActivity();
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
        ActivityAnimator.animate(activity, 2);
    }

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
        if (!NetworkState.getInstance().isConnected()) {
            SnackbarUtils.make(userInfoLayout, R.string.error_network_disconnect).asError().show();
        } else {
            e3.g_2.s(this)
                    .t(new g_2<MineFragment, JsonResult>() {
                        @Override
                        public JsonResult apply(@NonNull MineFragment mineFragment) throws Exception {
                            return UserManager.logout();
                        }
                    })
                    .B(z3.a_2.b())
                    .v(g3.a_2.a())
                    .y(new k3.f_2<JsonResult>() {
                        @Override
                        public void accept(@NonNull JsonResult jsonResult) throws Exception {
                            if (jsonResult.isSuccess()) {
                                SplashActivity.start(getActivity());
                                getActivity().finish();
                            } else
                                SnackbarUtils.makeText(userInfoLayout, jsonResult.getMessage()).asError().show();
                        }
                    });
        }
    }

    @Override
    public void onSettingClick(SettingItem setting, int position) {
        switch (setting.getKey()) {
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
                BrowserActivity.open(getActivity(), "https://recommend.example", 1);
                break;
            case "clearCache":
                new ConfirmDialog(getActivity())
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
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        toolbar = binding.getRoot().findViewById(R.id.tb_toolbar);
        userInfoLayout = binding.llUserInfo;
        nicknameText = binding.tvNickname;
        avatarImage = binding.ivHeadImage;
        settingsRecycler = binding.rvSetting;
        initViews();
        updateUserInfo();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisit) firstVisit = false;
            else updateUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        SelectActivity.getSelectItem(data);
        switch (requestCode) {
            case 101:
            case 102:
                updateUserInfo();
                break;
        }
    }
}
