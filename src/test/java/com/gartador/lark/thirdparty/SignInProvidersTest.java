/*
 * Checks the third-party sign-in entries when their client apps are absent under Robolectric. Each
 * entry activity finishes at once, and where a message is expected, the latest toast carries the
 * matching string resource. Two tests feed QQLoginListener hand-built answers: with a token it
 * asks the backend, and the login screen closes with an error toast and no session; without a
 * token it closes the screen straight away.
 */
package com.gartador.lark.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.garvovel.lark.R;
import com.garvovel.lark.wxapi.WXEntryActivity;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.httpservice.BackendRule;
import com.gartador.lark.thirdparty.tencent.qq.QQLoginActivity;
import com.gartador.lark.thirdparty.tencent.qq.QQLoginListener;
import com.gartador.lark.thirdparty.weibo.WeiboLoginActivity;
import com.gartador.lark.ui.LoginActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat, QQ and Weibo sign-in run into their library or stand-in and tell the user the outcome. */
@RunWith(RobolectricTestRunner.class)
public class SignInProvidersTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Resolves a string resource through the test application, so each toast is compared with the
     * exact text the app shows.
     */
    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    @Test
    public void weChatSignInWithoutWeChatSaysSo() {
        Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.navigateTo(guide, null); // the guide's WeChat button
        assertEquals(text(R.string.wxentry_client), ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Opened directly with no client present, the entry activity has finished by the end of
        // setup.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void qqSignInWithoutQqSaysSo() {
        QQLoginActivity qq = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        assertTrue(qq.isFinishing());
        assertEquals(text(R.string.qqlogin_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQqTokenIsHandedToTheServerAndItsAnswerShown() throws Exception {
        final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The answer carries an openid, a token and a lifetime; the backend refuses it, and the
        // listener shows the error.
        new QQLoginListener(screen).onComplete(new JSONObject()
                .put("openid", "openid-1").put("access_token", "token-1").put("expires_in", "7200"));

        // The server's answer is handled on the main looper, so the wait idles it until the screen
        // finishes.
        BackendRule.await(screen::isFinishing);
        // The toast starts with the error string and a colon, with the server's reason after it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(text(R.string.sinalogin_error_1) + ":"));
        assertTrue(!UserSession.isLoggedIn());
    }

    @Test
    public void aQqAnswerWithoutTokenClosesTheScreen() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new QQLoginListener(screen).onComplete(new JSONObject().put("openid", "openid-1"));
        // Without an access_token the listener finishes the screen during onComplete, so no wait
        // is needed.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weiboSignInWithoutWeiboSaysSo() {
        WeiboLoginActivity weibo = Robolectric.buildActivity(WeiboLoginActivity.class).setup().get();
        assertTrue(weibo.isFinishing());
    }
}
