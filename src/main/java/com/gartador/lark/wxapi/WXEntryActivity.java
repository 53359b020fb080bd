/*
 * Receives WeChat SDK callbacks for login and share and turns a successful login into an app
 * session. onCreate and onNewIntent pass the launch intent to the SDK, which calls onResp with the
 * result. A successful share closes the screen at once. A successful authorization hands its code
 * to requestAccessToken, which makes two chained network calls: it exchanges the code for an
 * access token, then loads the user and starts the session. Every failure path shows a toast and
 * closes the activity through finishWithTransition.
 */
package com.gartador.lark.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garvovel.lark.R;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;
import com.gartador.lark.common.OAuthAccessToken;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.httpservice.OAuthServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.httpservice.UserServiceClient;
import com.gartador.lark.ui.BaseLoginActivity;

/**
 * 说明: 微信界面处理
 */
public class WXEntryActivity extends BaseLoginActivity implements IWXAPIEventHandler {
    /**
     * SDK handle created in onCreate and reused by onNewIntent. It is assigned even when WeChat is
     * missing.
     */
    private IWXAPI api;
    @BindView(R.id.tv_tip)
    protected TextView mTipView;

    /**
     * An empty code returns at once without closing the screen. The token is stored in UserSession
     * before the user-info request is issued. Only a non-null user reaches loginAndLoadData.
     */
    private void requestAccessToken(String code) {
        if (StringUtils.isEmpty(code)) return;
        try {
            new OAuthServiceClient().loginWithWechat(code).enqueue(new ResultCallback<JsonResult<OAuthAccessToken>>() {
                @Override
                public void onSuccess(JsonResult<OAuthAccessToken> result) {
                    // A reply that the server marks unsuccessful still arrives in onSuccess, so
                    // its message is shown here and the screen closes.
                    if (result.isSuccess()) {
                        UserSession.setAccessToken(result.getData());
                        new UserServiceClient().loadUserInfo().enqueue(new ResultCallback<JsonResult<User>>() {
                            @Override
                            public void onSuccess(JsonResult<User> result) {
                                User user = result.getData();
                                if (user != null) {
                                    UserSession.loginAndLoadData(user, WXEntryActivity.this);
                                } else {
                                    ToastUtils.showToast(R.string.service_error_2);
                                    PageTransitions.finishWithTransition(WXEntryActivity.this, 1);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                t.printStackTrace();
                                ToastUtils.showToast(t.getMessage());
                                PageTransitions.finishWithTransition(WXEntryActivity.this, 1);
                            }
                        });
                    } else {
                        ToastUtils.showToast(result.getMessage());
                        PageTransitions.finishWithTransition(WXEntryActivity.this, 1);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    ToastUtils.showToast(R.string.service_error_2);
                    PageTransitions.finishWithTransition(WXEntryActivity.this, 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.service_error_2);
            PageTransitions.finishWithTransition(this, 1);
        }
    }

    @Override
    public void showLoadingMessage(@StringRes int resId) {
        mTipView.setText(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // Binding must come before handleIntent, because callbacks triggered from there may write
        // to mTipView.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wxentry_client);
            PageTransitions.finishWithTransition(this, 1);
        } else {
            // The app is registered before the intent is handled.
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes only through the finishWithTransition calls in
        // the response paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one from
        // launch.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        req.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (2 == resp.getType()) {    // 分享消息的响应
                    ToastUtils.showToast(getString(R.string.wxentry_error_1));
                    PageTransitions.finishWithTransition(this, 2);
                } else {
                    // Any other successful response is taken to be a SendAuth.Resp, and the cast
                    // throws if it is not.
                    SendAuth.Resp response = (SendAuth.Resp) resp;
                    requestAccessToken(response.code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showToast(getString(R.string.wxentry_error_2));
                PageTransitions.finishWithTransition(this, 1);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showToast(getString(R.string.wxentry_error_3));
                PageTransitions.finishWithTransition(this, 1);
                break;
            // Any error code not matched above gets the generic error toast and closes the screen.
            default:
                ToastUtils.showToast(getString(R.string.wxentry_error_4));
                PageTransitions.finishWithTransition(this, 1);
                break;
        }
    }
}
