/*
 * Receives WeChat SDK callbacks for a login screen: onCreate and onNewIntent pass the incoming
 * intent to the SDK, which calls back onResp. A successful auth response carries a code.
 * fetchAccessToken exchanges that code for an OAuth token, stores it in UserSession, then loads
 * the user and passes it to UserSession.loginAndLoadData. A cancel, a denial, an error or a failed
 * token request shows a toast and finishes the activity. The back key is
 * held, so these paths are what close the screen.
 */
package com.garvovel.lark.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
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
import com.gartador.lark.ui.MainActivity;

public class WXEntryActivity extends BaseLoginActivity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate before the install check, so it is set whenever onNewIntent later
	 * dispatches an intent to it.
	 */
	private IWXAPI api;

    /**
     * 显示加载信息和结果提示
     */
    @BindView(R.id.tv_tip)
    protected TextView mTipView;
    /**
     * Base-class hook for progress text. It writes into mTipView, so it works only after
     * ButterKnife.bind has run in onCreate.
     */
    @Override
    public void showLoadingMessage(@StringRes int messageResId) {
        mTipView.setText(messageResId);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
        ButterKnife.bind(this);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// Without the WeChat client nothing can answer the request, so the activity finishes at
		// once and skips registration.
		if(!api.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wxentry_client);
            PageTransitions.finishWithTransition(this, 1);
			return;
		}
		api.registerApp("YOUR_WECHAT_APP_ID");
        // handleIntent parses the launching intent and calls onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 需拦截 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back press keeps the screen open until onResp or one of the request
            // callbacks finishes it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent keeps getIntent in step with the response just delivered.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	    baseReq.getType();
	}

	@Override
	public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 类型 2 为分享，其余为授权登录
                if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX != resp.getType()) {
                    // Any successful response other than type 2 is cast to SendAuth.Resp, and its
                    // code is the value sent to the server.
                    fetchAccessToken(((SendAuth.Resp) resp).code);
                } else {
                    // 分享
                    ToastUtils.showToast(getString(R.string.wxentry_error_1));
                    // The type 2 path finishes with transition 2, every other exit with
                    // transition 1.
                    PageTransitions.finishWithTransition(this, 2);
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
            default:
                ToastUtils.showToast(getString(R.string.wxentry_error_4));
                PageTransitions.finishWithTransition(this, 1);
                break;
        }
	}

    /**
     * Exchanges the auth code for a token, then chains a second request for the user. Both
     * requests run asynchronously and report through the callbacks below.
     */
    private void fetchAccessToken(String code) {
	    // An empty code returns before any request is made.
	    if (StringUtils.isEmpty(code)) {
            return;
        }
        try {
            new OAuthServiceClient().loginWithWechat(code)
                .enqueue(new ResultCallback<JsonResult<OAuthAccessToken>>() {
                    @Override
                    public void onSuccess(JsonResult<OAuthAccessToken> result) {
                        if (result.isSuccess()) {
                            // 获取信息
                            UserSession.setAccessToken(result.getData());
                            // The token is saved before the user request is queued, and the user
                            // request is sent only after a successful token result.
                            new UserServiceClient()
                                .loadUserInfo()
                                .enqueue(new ResultCallback<JsonResult<User>>() {
                                    @Override
                                    public void onSuccess(JsonResult<User> result) {
                                        // 保存用户信息
                                        User user = result.getData();
                                        if (user != null) {
                                            UserSession.loginAndLoadData(user, WXEntryActivity.this);
                                            MainActivity.postLoginEvent(true);
                                        } else {
                                            ToastUtils.showToast(result.getMessage());
                                            PageTransitions.finishWithTransition(WXEntryActivity.this, 1);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        // The token is valid but the user could not be loaded: say so and close.
                                        e.printStackTrace();
                                        ToastUtils.showToast(e.getMessage());
                                        PageTransitions.finishWithTransition(WXEntryActivity.this, 1);
                                    }
                                });
                        } else {
                            // A server-reported failure shows the server's message and finishes
                            // the same way as a cancelled login.
                            ToastUtils.showToast(result.getMessage());
                            PageTransitions.finishWithTransition(WXEntryActivity.this, 1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A transport failure of the token request ends the activity with a
                        // generic service error.
                        ToastUtils.showToast(R.string.service_error_2);
                        PageTransitions.finishWithTransition(WXEntryActivity.this, 1);
                    }
                });
        } catch (Exception e) {
            // Catches exceptions thrown while building or queueing the request, which do not reach
            // the asynchronous onFailure.
            e.printStackTrace();
            ToastUtils.showToast(R.string.service_error_2);
            PageTransitions.finishWithTransition(WXEntryActivity.this, 1);
        }
    }
}
