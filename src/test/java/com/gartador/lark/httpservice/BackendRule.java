package com.gartador.lark.httpservice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartador.core.MyApplication;
import com.gartador.core.utils.StringEncryptor;
import com.gartador.lark.common.OAuthAccessToken;
import com.gartador.lark.common.ResourceUrls;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.JsonResult;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Starts the stub backend (stubs/backend) on a free loopback port and points the app's backend setting at it. */
public class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws IOException {
        server = BackendServer.start(0);
        MyApplication.getInstance().getPreferences().edit()
                .putString(ResourceUrls.BACKEND_URL_KEY, server.url()).commit();
        UserSession.clearSession();
    }

    @Override
    protected void after() {
        UserSession.clearSession();
        server.stop();
    }

    /** Runs the main thread's work (Retrofit callbacks land there) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Registers an account and signs in as the login screen does: keep the token, then the user info. */
    public User signUp(String mobile, String password) throws IOException {
        String md5 = StringEncryptor.md5(password);
        new OAuthServiceClient().register(mobile, "Reader", md5).execute();
        JsonResult<OAuthAccessToken> signedIn = new OAuthServiceClient().signIn(mobile, md5).execute();
        UserSession.setAccessToken(signedIn.getData());
        User user = new UserServiceClient().loadUserInfo().execute().getData();
        UserSession.setCurrentUser(user);
        return user;
    }
}
