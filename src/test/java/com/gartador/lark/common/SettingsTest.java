/*
 * Writes each setting through AppPreferences and checks that the classes using it read the stored
 * value back: the search engine and voice language singletons, the orientation helper, and the
 * preference getters. It also checks that the signed-in user and token are stored as objects. The
 * preferences outlive a single test, so restoreDefaults resets every setting written here and
 * clears the session after each test.
 */
package com.gartador.lark.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screens' choices and the signed-in user, read back from the preferences by the classes that use them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void restoreDefaults() {
        // These values are what the tests treat as defaults; a setting newly written by a test
        // needs a reset line here, or its value carries into later tests.
        AppPreferences.setSearchEngine("baidu");
        AppPreferences.setVoiceLanguage("mandarin");
        AppPreferences.setLockScreen(1);
        AppPreferences.setNightMode(false);
        AppPreferences.setLoadPicture(true);
        AppPreferences.setBackgroundId(-1);
        AppPreferences.setFirstGuide(true);
        UserSession.clearSession();
    }

    @Test
    public void settingsAreReadBackWhereTheyAreUsed() {
        AppPreferences.setSearchEngine("google");
        AppPreferences.setVoiceLanguage("cantonese");
        AppPreferences.setLockScreen(0);
        AppPreferences.setNightMode(true);
        AppPreferences.setLoadPicture(false);
        AppPreferences.setBackgroundId(3);
        AppPreferences.setFirstGuide(false);

        // Both are singletons, so these checks pass only if getCurrentEngine and
        // getCurrentLanguage look at the stored choice when called.
        assertEquals("https://www.google.com/s?q=", SearchEngines.getInstance().getCurrentEngine().getUrl());
        assertEquals("Cantonese", VoiceLanguageManager.getInstance().getCurrentLanguage().getDisplayName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the lock-screen setting at 0, the helper sets SCREEN_ORIENTATION_LANDSCAPE on a
        // real activity built by Robolectric, which is then read back.
        ScreenOrientationHelper.applyOrientation(activity, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(AppPreferences.isNightMode());
        assertFalse(AppPreferences.isLoadPicture());
        assertEquals(3, AppPreferences.getBackgroundId());
        assertFalse(AppPreferences.isFirstGuide());
    }

    @Test
    public void theSignedInUserAndTokenSurviveANewRead() {
        User user = new User();
        user.setUsername("13700000009");
        user.setNickname("Ann");
        user.setSex((byte) 1);
        OAuthAccessToken token = new OAuthAccessToken();
        token.setAccess_token("access");
        token.setRefresh_token("refresh");
        token.setExpires_in(7200);
        UserSession.setCurrentUser(user);
        UserSession.setAccessToken(token);

        // Reading the objects under the keys that setCurrentUser and setAccessToken wrote shows
        // both went through the preferences, not just into memory.
        User read = AppPreferences.getObject("CURRENT_USER", User.class);
        OAuthAccessToken readToken = AppPreferences.getObject("ACCESS_TOKEN", OAuthAccessToken.class);
        assertEquals("13700000009", read.getUsername());
        assertEquals("Ann", read.getNickname());
        assertEquals(1, read.getSex());
        assertEquals("access", readToken.getAccess_token());
        // The token was stored just now with expires_in 7200, so isExpired is false at this point.
        assertFalse(readToken.isExpired());
    }
}
