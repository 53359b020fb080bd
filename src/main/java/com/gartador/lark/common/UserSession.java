/*
 * Keeps the signed-in user and OAuth access token in static fields, each backed by AppPreferences
 * under "CURRENT_USER" and "ACCESS_TOKEN". The getters load lazily from preferences and fall back
 * to empty objects, so getCurrentUser and ensureAccessToken never return null. getValidAccessToken
 * refreshes an expired token on an io thread while blocking the caller on a latch; a failed
 * refresh calls logout, which clears the session in a finally block. loginAndLoadData stores the
 * user, pulls all synced data in the background, then opens MainActivity.
 */
package com.gartador.lark.common;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.garvovel.lark.R;
import com.gartador.core.exception.CrashHandler;
import com.gartador.core.net.cookie.CookiesManager;
import com.gartador.core.utils.ActivityUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.httpservice.OAuthServiceClient;
import com.gartador.lark.notebook.sync.AppLauncherSync;
import com.gartador.lark.notebook.sync.FavoriteContentSync;
import com.gartador.lark.notebook.sync.FavoriteSync;
import com.gartador.lark.notebook.sync.NoteSync;
import com.gartador.lark.notebook.sync.NotebookSync;
import com.gartador.lark.thirdparty.tencent.qq.QQShareHelper;
import com.gartador.lark.ui.BaseLoginActivity;
import com.gartador.lark.ui.MainActivity;
import com.gartador.lark.wxapi.WeChatApi;

import java.util.concurrent.CountDownLatch;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class UserSession {

    /**
     * In-memory copies; null here means not yet loaded from preferences, not signed out.
     */
    private static User currentUser;
    private static OAuthAccessToken accessToken;

    /**
     * Clears both the memory and the stored copies, so the next getter call rebuilds empty
     * objects.
     */
    public static void clearSession() {
        currentUser = null;
        AppPreferences.remove("CURRENT_USER");
        accessToken = null;
        AppPreferences.remove("ACCESS_TOKEN");
    }

    /**
     * With nothing stored this returns a new, empty token object, whose missing access token is
     * what isLoggedIn reads as signed out.
     */
    private static OAuthAccessToken ensureAccessToken() {
        if (accessToken == null) {
            accessToken = AppPreferences.getObject("ACCESS_TOKEN", OAuthAccessToken.class);
            if (accessToken == null) {
                accessToken = new OAuthAccessToken();
            }
        }
        return accessToken;
    }

    /** The access token as kept, without refreshing it (null when signed out). */
    public static String getAccessToken() {
        return ensureAccessToken().getAccess_token();
    }

    public static User getCurrentUser() {
        if (currentUser == null) {
            currentUser = AppPreferences.getObject("CURRENT_USER", User.class);
            if (currentUser == null) {
                // An empty username rather than null, so getCurrentUsername has a string to return
                // for a fresh user.
                currentUser = new User();
                currentUser.setUsername("");
            }
        }
        return currentUser;
    }

    public static String getCurrentUsername() {
        return getCurrentUser().getUsername();
    }


    /**
     * 获取有效的AccessToken
     */
    public static String getValidAccessToken() {
        ensureAccessToken();
        if (StringUtils.isEmpty(accessToken.getAccess_token())) {
            return null;
        } else if (accessToken.isExpired()) {
            final JsonResult holder = new JsonResult();
            // The latch lets this synchronous method wait for the refresh that runs on the io
            // scheduler.
            final CountDownLatch latch = new CountDownLatch(1);
            // The dummy item only triggers map once; the refresh itself runs inside map on
            // Schedulers.io().
            Observable.just(new Object())
                    .map(new Function<Object, Boolean>() {
                        @Override
                        public Boolean apply(Object o) throws Exception {
                            OAuthServiceClient client = new OAuthServiceClient();
                            boolean result = false;
                            try {
                                // Refreshing sends the current username together with the stored
                                // refresh token.
                                JsonResult<OAuthAccessToken> response = client.refreshToken(
                                        getCurrentUsername(), accessToken.getRefresh_token()).execute();
                                result = response.isSuccess();
                                if (result) {
                                    setAccessToken(response.getData());
                                } else {
                                    logout();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                logout();
                            }
                            holder.setSuccess(result);
                            // countDown is reached on success, on a failed response and after a
                            // caught exception, so the waiting caller is always released.
                            latch.countDown();
                            return result;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();

            try {
                // Blocks the calling thread until the refresh finishes; because the work runs on
                // an io thread, waiting here does not hold up the refresh itself.
                latch.await();
            } catch (InterruptedException e) {
                // If interrupted, the method stops waiting and returns whatever token is present
                // at that moment.
                latch.countDown();
            }
            // after a failed refresh the session is cleared and there is no token
            return ensureAccessToken().getAccess_token();
        } else {
            // An unexpired token is returned as kept, with no network call.
            return accessToken.getAccess_token();
        }
    }

    /**
     * Persisting lets a later process start reload the user through getCurrentUser.
     */
    public static void setCurrentUser(User user) {
        currentUser = user;
        AppPreferences.putObject("CURRENT_USER", user);
    }

    public static boolean isLoggedIn() {
        ensureAccessToken();
        return !StringUtils.isEmpty(accessToken.getAccess_token());
    }

    /**
     * The five pulls run one after another on the calling thread; loginAndLoadData calls this from
     * an io thread.
     */
    public static void pullAllUserData() {
        AppLauncherSync.getInstance().pullAppLaunchers();
        FavoriteSync.getInstance().pullFavorites();
        FavoriteContentSync.getInstance().pullFavoriteContents();
        NotebookSync.getInstance().pullNotebooks();
        NoteSync.getInstance().pullNotes();
    }

    /**
     * A null destination sends a WeChat auth request and finishes the origin activity instead of
     * starting another one.
     */
    public static void navigateTo(Activity originActivity, Class destActivity) {
        if (destActivity == null) {
            WeChatApi.sendAuthRequest(originActivity);
            originActivity.finish();
        } else {
            originActivity.startActivity(new Intent(originActivity, destActivity));
            PageTransitions.applyDefaultTransition(originActivity);
        }
    }


    /**
     * Returns false only when the remote sign-out or QQ logout step throws; the local session and
     * cookies are cleared in either case by the finally block.
     */
    public static boolean logout() {
        try {
            OAuthServiceClient client = new OAuthServiceClient();
            client.signOut().enqueue(null);
            if (getCurrentUser() != null && getCurrentUser().getUserType() == 2) {
                // User type 2 also triggers a QQ logout.
                QQShareHelper.getInstance().logout();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashHandler.getInstance().handleException(e);
            return false;
        } finally {
            clearSession();
            CookiesManager.getInstance().clear();
        }
    }

    /**
     * 登录并加载用户数据
     */
    public static void loginAndLoadData(User user, final BaseLoginActivity activity) {
        // With a null user nothing happens: no loading message is shown and the activity stays
        // open.
        if (user != null) {
            setCurrentUser(user);
            activity.showLoadingMessage(R.string.loading_data);
            Observable.just(new Object())
                    .map(new Function<Object, Integer>() {
                        @Override
                        public Integer apply(@NonNull Object o) throws Exception {
                            pullAllUserData();
                            return R.string.load_succeed;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        // Runs on the main thread after pullAllUserData returns; the string id it
                        // receives is not used.
                        @Override
                        public void accept(@NonNull Integer integer) throws Exception {
                            MainActivity.start(activity);
                            activity.finish();
                        }
                    });
        }
    }

    /**
     * Replaces both the in-memory and the persisted token.
     */
    public static void setAccessToken(OAuthAccessToken accessToken) {
        UserSession.accessToken = accessToken;
        AppPreferences.putObject("ACCESS_TOKEN", accessToken);
    }
}
