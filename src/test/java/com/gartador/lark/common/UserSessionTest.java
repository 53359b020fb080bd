/*
 * Exercises sign-in and token handling against the backend started by BackendRule. The cases are
 * registration with a refused wrong password, the refresh of an expired token before a call, the
 * sign-out that follows a failed refresh, and a logout that the server also honours. Server
 * behaviour such as token lifetime is steered per test through setSetting, and every case starts
 * from a cleared session.
 */
package com.gartador.lark.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartador.core.utils.StringEncryptor;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.httpservice.BackendRule;
import com.gartador.lark.httpservice.OAuthServiceClient;
import com.gartador.lark.httpservice.UserServiceClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void registerThenSignInRefusesAWrongPassword() throws Exception {
        // The password goes to the server as an MD5 digest; the digest of a different string must
        // be refused with the server's own message.
        String md5 = StringEncryptor.md5("secret1");
        JsonResult<User> registered = new OAuthServiceClient().register("13800000001", "Ann", md5).execute();
        assertTrue(registered.isSuccess());

        JsonResult<OAuthAccessToken> refused =
                new OAuthServiceClient().signIn("13800000001", StringEncryptor.md5("secret2")).execute();
        assertFalse(refused.isSuccess());
        assertEquals("Wrong username or password", refused.getMessage());

        JsonResult<OAuthAccessToken> signedIn = new OAuthServiceClient().signIn("13800000001", md5).execute();
        UserSession.setAccessToken(signedIn.getData());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("Ann", new UserServiceClient().loadUserInfo().execute().getData().getNickname());
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeACall() throws Exception {
        backend.signUp("13800000002", "secret");
        // A lifetime of 1 makes the signed-in token expire within a second; the setting goes back
        // to 7200 before the refresh, so the new token lasts.
        backend.server.setSetting("token.expiresIn", "1");
        UserSession.setAccessToken(new OAuthServiceClient()
                .signIn("13800000002", StringEncryptor.md5("secret")).execute().getData());
        String expired = UserSession.getAccessToken();
        backend.server.setSetting("token.expiresIn", "7200");
        // 1100 ms leaves a 100 ms margin past the one-second lifetime.
        Thread.sleep(1100); // the server no longer takes the old token

        JsonResult<User> info = new UserServiceClient().loadUserInfo().execute();

        assertTrue(info.isSuccess());
        // Success with a different stored token shows loadUserInfo refreshed the token first
        // instead of failing.
        assertNotEquals(expired, UserSession.getAccessToken());
    }

    /**
     * The timeout fails the test if the failed refresh never returns.
     */
    @Test(timeout = 20000)
    public void aFailedRefreshSignsOutOnce() throws Exception {
        backend.signUp("13800000003", "secret");
        OAuthAccessToken token = new OAuthAccessToken();
        // The access token from signUp is kept but paired with a refresh token the server does not
        // know and a lifetime of 1, so asking for a valid token must attempt a refresh that fails.
        token.setAccess_token(UserSession.getAccessToken());
        token.setRefresh_token("no-such-refresh-token");
        token.setExpires_in(1);
        UserSession.setAccessToken(token);

        assertNull(UserSession.getValidAccessToken());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void signOutEndsTheSessionOnTheServer() throws Exception {
        backend.signUp("13800000004", "secret");
        // signUp stored the token under ACCESS_TOKEN; a copy is read before logout clears the
        // session.
        OAuthAccessToken token = AppPreferences.getObject("ACCESS_TOKEN", OAuthAccessToken.class);

        assertTrue(UserSession.logout());
        assertFalse(UserSession.isLoggedIn());

        UserSession.setAccessToken(token); // the old token no longer opens the account
        // The wait polls until loadUserInfo's execute returns null for the old token, and fails
        // after BackendRule's ten seconds.
        BackendRule.await(() -> new UserServiceClient().loadUserInfo().execute() == null);
    }
}
