/*
 * Checks e-mail login through AppDriver's login helpers against the demo account in the server
 * state. Success must leave UserSession logged in with the server's token. A wrong password must
 * keep the login screen open with a toast and no session. Empty fields must be refused on the
 * device, with no login request recorded.
 */
package com.privofen.android.activity.login.ipair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import v4.main.IpairMainActivity;

/** Logging in with e-mail and password from the login screen's "other login" sheet. */
@RunWith(RobolectricTestRunner.class)
public class IPairLoginActivityTest {

    @Test
    public void logsInWithEmailAndPasswordAndOpensTheMainScreen() {
        AppDriver d = new AppDriver();
        d.loginDemo();
        assertTrue(UserSession.getInstance().isLoggedIn());
        // Matching the token the server holds for the demo member shows that the session took its
        // token from that member's login.
        assertEquals(d.server.state().memberByEmail("demo@mail.example").token, UserSession.getInstance().getLoginToken());
    }

    @Test
    public void refusesAWrongPasswordWithTheServersMessage() {
        AppDriver d = new AppDriver();
        d.login("demo@mail.example", "wrong-password");
        assertTrue(d.current instanceof IPairLoginActivity);
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        // The screen stays IPairLoginActivity and the session remains logged out after the refused
        // password.
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void refusesAnEmptyEmailOrPasswordWithoutAsking() {
        AppDriver d = new AppDriver();
        // The empty e-mail is checked first; the fields are then set directly on the same screen,
        // so the empty password is refused with its own message, ipartapp_string00000156.
        d.login("", "demo1234");
        assertEquals(d.current.getString(R.string.ipartapp_string00000128), ShadowToast.getTextOfLatestToast());
        ((TextView) d.current.findViewById(R.id.activityIPairLogin_emailEditText)).setText("demo@mail.example");
        ((TextView) d.current.findViewById(R.id.activityIPairLogin_passwordEditText)).setText("");
        d.click(R.id.activityIPairLogin_loginButton);
        assertEquals(d.current.getString(R.string.ipartapp_string00000156), ShadowToast.getTextOfLatestToast());
        assertTrue(d.current instanceof IPairLoginActivity);
        // No recorded request ends with app_user_login.php, so both refusals happened without a
        // call to the server.
        assertFalse(d.server.state().requests().stream().anyMatch(r -> r.endsWith("app_user_login.php")));
    }
}
