/*
 * Tests phone-number login and provides the navigation helpers that RegisterActivityTest imports:
 * openPhoneLogin reaches the phone screen, enterNumber submits a number, and type sets a field's
 * text. The number is checked first; for a number that belongs to a member the screen reveals a
 * password field, and a second press of the same login button sends the password. Both tests first
 * give the demo member a country code and number in the server state, so the check finds an
 * existing member.
 */
package com.privofen.android.activity.login.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.login.LoginActivity;
import com.privofen.android.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Store;
import v4.main.IpairMainActivity;

/** Logging in with a phone number: the number is checked first, then its password is asked. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginActivityTest {

    /** Launcher -> login screen -> "other login" -> phone login, with the country list loaded. */
    public static MobileLoginActivity openPhoneLogin(AppDriver d) {
        d.launch(null);
        d.waitFor(LoginActivity.class, 20000);
        d.click(R.id.activityLogin_otherLoginButton);
        // The "other login" button opens a bottom-sheet dialog, and its phone entry is clicked
        // inside that dialog, found as the latest dialog.
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.viewLoginBottomSheet_mobileLoginFrameLayout));
        MobileLoginActivity screen = d.waitFor(MobileLoginActivity.class, 5000);
        // Callers continue only once the country view reads "+886", the same country code they
        // pass as "886" to server lookups.
        d.until(s -> "+886".equals(text(s, R.id.activityMobileLogin_countryTextView)), 10000);
        return screen;
    }

    public static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly on the current screen's view without key events, so the caller must
     * already be on the screen that owns the id.
     */
    public static void type(AppDriver d, int id, String text) {
        ((TextView) d.current.findViewById(id)).setText(text);
    }

    public static void enterNumber(AppDriver d, String number) {
        type(d, R.id.activityMobileLogin_phoneEditText, number);
        d.click(R.id.activityMobileLogin_loginButton);
        // The 1500 passed to follow is the time callers allow for the number check before they
        // inspect the screen.
        d.follow(1500);
    }

    @Test
    public void logsInWithAKnownNumberAndItsPassword() {
        AppDriver d = new AppDriver();
        Store.Member demo = d.server.state().memberByEmail("demo@mail.example");
        // With this code and number the demo member is a known number, so the password step
        // appears instead of registration.
        demo.countryCode = "886";
        demo.phone = "912345678";
        openPhoneLogin(d);
        enterNumber(d, "912345678");
        // The password layout is visible only after the number check; the same login button then
        // sends the password.
        assertEquals(View.VISIBLE, d.current.findViewById(R.id.activityMobileLogin_checkPasswordLinearLayout).getVisibility());
        type(d, R.id.activityMobileLogin_passwordEditText, "demo1234");
        d.click(R.id.activityMobileLogin_loginButton);
        d.waitFor(IpairMainActivity.class, 20000);
        assertEquals(demo.token, UserSession.getInstance().getLoginToken());
    }

    @Test
    public void refusesAnEmptyNumberAndAWrongPassword() {
        AppDriver d = new AppDriver();
        Store.Member demo = d.server.state().memberByEmail("demo@mail.example");
        demo.countryCode = "886";
        demo.phone = "912345678";
        openPhoneLogin(d);
        enterNumber(d, "");
        assertEquals(d.current.getString(R.string.ipartapp_string00004174), ShadowToast.getTextOfLatestToast());
        // No request ends with mobileNumber_check.php, so the empty number was refused on the
        // device with toast ipartapp_string00004174.
        assertFalse(d.server.state().requests().stream().anyMatch(r -> r.endsWith("mobileNumber_check.php")));

        enterNumber(d, "912345678");
        type(d, R.id.activityMobileLogin_passwordEditText, "wrong-password");
        d.click(R.id.activityMobileLogin_loginButton);
        d.follow(1500);
        // A wrong password leaves the phone screen open, shows the toast and leaves the session
        // logged out.
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertTrue(d.current instanceof MobileLoginActivity);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
