/*
 * Drives the registration and sign-in screens under Robolectric against the BackendRule backend
 * and checks where each flow leads. Fields are filled with type and buttons pressed with click.
 * The outcome is read either from the next started activity or from the Snackbar texts that
 * messages gathers. nextScreen waits for the asynchronous backend reply before reading the started
 * activity. UserSession is static state shared by all tests, so a test clears it before a sign-in
 * it wants to observe.
 */
package com.gartador.lark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvovel.lark.R;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.httpservice.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Sign-in and registration against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * JUnit applies the rule around every test; its instance gives signUp, while its static await
     * is the wait used for asynchronous results.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** The texts of the message bars (Snackbars) the activity shows, once a shown bar made way. */
    public static List<String> messages(Activity activity) {
        // Advances the main looper's clock by 500 ms so delayed posts run, letting a bar that
        // waits for an earlier one be attached before the tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Depth-first walk from the given view: a view with the Snackbar text id contributes its text,
     * and every ViewGroup is searched child by child, so all bars shown at once are found in tree
     * order.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getId() == R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        activity.findViewById(id).performClick();
    }

    private static String nextScreen(final Activity activity) throws Exception {
        // The start happens only after the backend answers, so the wait polls with peek, which
        // leaves the intent in place; getNextStartedActivity then takes it off the queue.
        BackendRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void registerWithAFreshNumberThenSignInLandsInTheMainScreen() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_nickname, "Ann");
        type(register, R.id.et_mobile, "13900000001");
        type(register, R.id.et_password, "secret123");
        type(register, R.id.et_repassword, "secret123");
        click(register, R.id.btn_register);

        assertEquals(MainActivity.class.getName(), nextScreen(register));
        assertTrue(UserSession.isLoggedIn());
        assertEquals("Ann", UserSession.getCurrentUser().getNickname());

        // UserSession is static, so the signed-in state left by registration is cleared here; the
        // nickname check after login then holds only because the login itself stored the user.
        UserSession.clearSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txt_mobile, "13900000001");
        type(login, R.id.et_password, "secret123");
        click(login, R.id.btn_login);

        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertEquals("Ann", UserSession.getCurrentUser().getNickname());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreToldAndTheButtonStaysUsable() throws Exception {
        // Registers the number first so that the last attempt fails on the password alone.
        backend.signUp("13900000002", "secret123");
        UserSession.clearSession();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btn_login);

        // Both fields are empty, so the mobile check answers first with the username message.
        click(login, R.id.btn_login);
        assertTrue(messages(login).contains(login.getString(R.string.login_error_username_null)));
        assertTrue(button.isEnabled());

        type(login, R.id.txt_mobile, "13900000002");
        click(login, R.id.btn_login);
        assertTrue(messages(login).contains(login.getString(R.string.login_error_password_null)));
        assertTrue(button.isEnabled());

        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.btn_login);
        // The wrong-password text comes back with the backend reply, so it is waited for rather
        // than read once.
        BackendRule.await(() -> messages(login).contains("Wrong username or password"));
        assertTrue(button.isEnabled());
        assertTrue(!UserSession.isLoggedIn());
        // A null peek means no screen was started after the refusal.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void registrationWithMismatchedPasswordsIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_nickname, "Bob");
        type(register, R.id.et_mobile, "13900000003");
        type(register, R.id.et_password, "secret123");
        type(register, R.id.et_repassword, "secret124");
        click(register, R.id.btn_register);

        // The mismatch message is read after only the 500 ms idle in messages, with no await, and
        // the button must stay enabled.
        assertTrue(messages(register).contains(register.getString(R.string.registe_error_same)));
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        assertNull(shadowOf(register).peekNextStartedActivity());
    }
}
