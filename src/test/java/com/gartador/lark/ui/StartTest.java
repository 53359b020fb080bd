/*
 * Follows the app's start from SplashActivity through GuideActivity to MainActivity and checks the
 * main screen's tabs, keys and sign-in refresh. runSplash reports which screen the splash opened.
 * The first-guide flag in AppPreferences picks between the guide and the main screen, so tests
 * that skip the guide clear it first. UserSession is static, so the test that signs in clears it
 * at its end.
 */
package com.gartador.lark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garvovel.lark.R;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.OAuthAccessToken;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: splash, guide and the main screen with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 700 ms of main-looper time lets the splash's delayed start run, after which the splash
        // must also have finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartGoesThroughTheGuideToTheMainScreen() {
        // Nothing has cleared the first-guide flag yet, so this start goes to the guide.
        assertEquals(GuideActivity.class.getName(), runSplash());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View ignore = guide.findViewById(R.id.btn_ignore);
        // The skip button stays hidden until the privacy dialog is agreed to.
        assertEquals(View.GONE, ignore.getVisibility());
        // agreeing to the privacy dialog starts the countdown
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();
        assertEquals(View.VISIBLE, ignore.getVisibility());
        ignore.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        // By the time the main screen shows, the first-guide flag is cleared, so the next start
        // takes the path of laterStartGoesStraightToTheMainScreen.
        assertTrue(!AppPreferences.isFirstGuide());
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        AppPreferences.setFirstGuide(false);
        assertEquals(MainActivity.class.getName(), runSplash());
    }

    @Test
    public void mainScreenLeavesOtherKeysThanBackToTheSystem() {
        AppPreferences.setFirstGuide(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returning false hands the volume key back to the system rather than consuming it.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void bottomNavigationAndPagerMoveTogether() {
        AppPreferences.setFirstGuide(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        ViewPager pager = main.findViewById(R.id.mainViewPager);

        navigation.setSelectedItemId(R.id.navigation_search);
        // The search item maps to page 1, and in the other direction page 2 selects the mine item.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(R.id.navigation_mine, navigation.getSelectedItemId());
    }

    @Test
    public void weChatSignInEventRefreshesTheMineTab() {
        AppPreferences.setFirstGuide(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.mainViewPager)).setCurrentItem(2);
        // Idling after the page change lets the mine tab's view exist, so tv_name can be found.
        shadowOf(Looper.getMainLooper()).idle();
        TextView nickname = main.findViewById(R.id.tv_name);

        // WXEntryActivity has signed the user in: token and user are kept, then the event is posted
        OAuthAccessToken token = new OAuthAccessToken();
        token.setAccess_token("token");
        token.setExpires_in(3600);
        UserSession.setAccessToken(token);
        User user = new User();
        user.setNickname("Wei Reader");
        UserSession.setCurrentUser(user);
        MainActivity.postLoginEvent(true);
        // The login event is handled on the main looper, which this idle runs before the name is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Wei Reader", nickname.getText().toString());
        // Clears the static session so later tests start signed out.
        UserSession.clearSession();
    }
}
