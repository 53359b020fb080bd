/*
 * Checks the mine tab, hosted in a bare AppCompatActivity, against BackendRule's server. Whether
 * the sign-in button or the user-info block shows depends on the session that exists when the
 * fragment is built, and the last settings row ends that session. showMine builds a new host on
 * each call and overwrites the host field, so later uses of host refer to the most recent host.
 */
package com.gartador.lark.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.httpservice.BackendRule;
import com.gartador.lark.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "mine" tab, hosted in a plain activity as MainActivity hosts it in its third page. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private AppCompatActivity host;

    /**
     * commitNow adds the fragment synchronously, so its layout exists when this returns. The
     * returned view is the content frame, which the fragment's views sit under.
     */
    private View showMine() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MineFragment.newInstance()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    @Test
    public void signedOutShowsTheSignInRowAndSignedInTheNickname() throws Exception {
        View mine = showMine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_user_info).getVisibility());

        // The tab shows the session state it finds when it is built, so after sign-up a new host
        // and fragment are needed to see the signed-in rows.
        backend.signUp("13800000021", "secret12");
        mine = showMine();
        assertEquals(View.GONE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_user_info).getVisibility());
        assertEquals("Reader", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void signOutEndsTheSessionAndRestartsAtTheSplash() throws Exception {
        backend.signUp("13800000022", "secret12");
        RecyclerView rows = SettingScreensTest.laidOut((RecyclerView) showMine().findViewById(R.id.rv_setting_list));
        // Sign-out is taken to be the final row, at item count minus one. The title check that
        // follows guards that assumption.
        View signOut = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        assertEquals(host.getString(R.string.setting_exit),
                ((TextView) signOut.findViewById(R.id.tv_title)).getText().toString());

        signOut.performClick();
        // Finishing the host happens asynchronously, so the test waits for isFinishing before it
        // checks the session and the started splash.
        BackendRule.await(() -> host.isFinishing());
        assertFalse(UserSession.isLoggedIn());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
