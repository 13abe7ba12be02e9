/*
 * Drives phone registration end to end through AppDriver. requestCode takes the launcher to the
 * SMS-code screen and checks that the server issued a code. register builds on it with that code,
 * matching passwords and a profile. The tests then read the member back from d.server's state.
 * Each helper starts from the screen the previous step reached, so they only work in that order.
 * The male path ends on IpairMainActivity directly, while the female path passes
 * RegisterPhotoActivity first. The third test walks the same screens with bad input at each stage
 * and checks that no member is created.
 */
package com.privofen.android.activity.login;

import static com.privofen.android.activity.login.mobile.MobileLoginActivityTest.enterNumber;
import static com.privofen.android.activity.login.mobile.MobileLoginActivityTest.openPhoneLogin;
import static com.privofen.android.activity.login.mobile.MobileLoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.login.mobile.MobileAuthActivity;
import com.privofen.android.activity.login.mobile.MobileAuthCodeActivity;
import com.privofen.android.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import standin.Store;
import v4.main.IpairMainActivity;

/** A new member by phone: the number, its SMS code, a password, the profile, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * The national part only; every server-state lookup below passes the country code "886"
     * separately, matching the "+886" that openPhoneLogin waits for.
     */
    private static final String PHONE = "987654321";

    /** From the launcher to the code screen for a number that is no member yet. */
    private static void requestCode(AppDriver d) {
        openPhoneLogin(d);
        enterNumber(d, PHONE);
        d.waitFor(MobileAuthActivity.class, 5000);
        d.click(R.id.activityMobileAuth_getAuthCodeButton);
        // The reCAPTCHA service (SafetyNet) needs Google's server: its token is handed over as it would be.
        ((MobileAuthActivity) d.current).onTokenReceived("recaptcha-token");
        d.waitFor(MobileAuthCodeActivity.class, 10000);
        // The code must exist in the server state for 886/PHONE; register and the refusal test
        // read this same code back and type it, so no test depends on its value.
        assertNotNull(d.server.state().smsCode("886", PHONE));
    }

    /** The code, a password and the profile (nickname Newbie, born 9 May 1995, the gender tapped), then register. */
    private static void register(AppDriver d, int gender) {
        requestCode(d);
        type(d, R.id.activityMobileAuthCode_smsConfirmationView, d.server.state().smsCode("886", PHONE));
        d.waitFor(RegisterPasswordSettingActivity.class, 10000);
        type(d, R.id.activityRegisterPasswordSetting_passwordEditText, "secret99");
        type(d, R.id.activityRegisterPasswordSetting_checkPasswordEditText, "secret99");
        d.click(R.id.activityRegisterPasswordSetting_sendButton);
        d.waitFor(RegisterActivity.class, 5000);
        type(d, R.id.activityRegister_nicknameEditText, "Newbie");
        d.click(R.id.activityRegister_birthdayTextView);
        // The birthday field takes no typed text and opens a date picker instead, so the picker is
        // fetched as the latest dialog and set directly.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (1995, 4, 9) is 9 May 1995, which the first
        // test expects stored as "19950509".
        picker.updateDate(1995, 4, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The gender is the caller's choice, and it decides what follows registerButton: the male
        // test reaches the main screen, while the female test must pass the photo screen first.
        d.click(gender);
        d.click(R.id.activityRegister_registerButton);
    }

    @Test
    public void registersANewNumberWithItsSmsCodeAndLandsLoggedIn() {
        AppDriver d = new AppDriver();
        register(d, R.id.activityRegister_maleTextView);
        d.waitFor(IpairMainActivity.class, 20000);

        // Looks up by country code and number; the assertions check that each value typed in
        // register reached the server unchanged.
        Store.Member m = d.server.state().memberByPhone("886", PHONE);
        assertEquals("Newbie", m.nickname);
        assertEquals("19950509", m.birth);
        assertEquals("secret99", m.password);
        // Equality with the server's token shows that the session holds the new member's token,
        // not merely that the main screen opened.
        assertEquals(m.token, UserSession.getInstance().getLoginToken());
    }

    @Test
    public void aNewWomanAddsHerPhotoAndLandsLoggedIn() {
        AppDriver d = new AppDriver();
        register(d, R.id.activityRegister_femaleTextView);
        d.waitFor(RegisterPhotoActivity.class, 5000);
        // The gallery hands back the picture the member picks.
        d.click(R.id.activityRegisterPhoto_photoFrescoImageView);
        // Any content URI works here, because registerInputStream makes the content resolver
        // return these four bytes for it.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(d.current.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        // The photo click started an activity for result; its request code lets the result be
        // dispatched to the screen's registered launcher, as a gallery's answer would be.
        ShadowActivity.IntentForResult pick = shadowOf(d.current).getNextStartedActivityForResult();
        ((ComponentActivity) d.current).getActivityResultRegistry().dispatchResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(picked));
        d.click(R.id.activityRegisterPhoto_registerButton);
        d.waitFor(IpairMainActivity.class, 20000);

        Store.Member m = d.server.state().memberByPhone("886", PHONE);
        assertEquals("F", m.gender);
        // A non-empty img shows that the picked bytes reached the member record through
        // registration.
        assertFalse(m.img.isEmpty());
        assertEquals(m.token, UserSession.getInstance().getLoginToken());
    }

    @Test
    public void refusesAWrongCodeUnmatchedPasswordsAndAProfileWithoutNickname() {
        AppDriver d = new AppDriver();
        requestCode(d);
        String code = d.server.state().smsCode("886", PHONE);
        // The typed code always differs from the issued one: it is "111111" if the issued code
        // happens to be "000000", otherwise "000000", so the wrong-code branch always runs.
        type(d, R.id.activityMobileAuthCode_smsConfirmationView, code.equals("000000") ? "111111" : "000000");
        d.follow(1500);
        // The screen stays MobileAuthCodeActivity and shows a toast with resource
        // ipartapp_string00000169.
        assertEquals(d.current.getString(R.string.ipartapp_string00000169), ShadowToast.getTextOfLatestToast());
        assertTrue(d.current instanceof MobileAuthCodeActivity);

        // The right code is typed into the same field on the same screen; no new code is
        // requested.
        type(d, R.id.activityMobileAuthCode_smsConfirmationView, code);
        d.waitFor(RegisterPasswordSettingActivity.class, 10000);
        type(d, R.id.activityRegisterPasswordSetting_passwordEditText, "secret99");
        // The confirmation differs by one character; the mismatch is shown as an error on the
        // confirm field (resource ipartapp_string00000131), and the screen does not advance.
        type(d, R.id.activityRegisterPasswordSetting_checkPasswordEditText, "secret98");
        d.click(R.id.activityRegisterPasswordSetting_sendButton);
        d.follow(500);
        assertEquals(d.current.getString(R.string.ipartapp_string00000131),
                String.valueOf(((TextView) d.current.findViewById(R.id.activityRegisterPasswordSetting_checkPasswordEditText)).getError()));
        assertTrue(d.current instanceof RegisterPasswordSettingActivity);

        type(d, R.id.activityRegisterPasswordSetting_checkPasswordEditText, "secret99");
        d.click(R.id.activityRegisterPasswordSetting_sendButton);
        d.waitFor(RegisterActivity.class, 5000);
        // The nickname is left empty, while the picker is confirmed with its default date and a
        // gender is chosen, so only the nickname is missing.
        d.click(R.id.activityRegister_birthdayTextView);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.click(R.id.activityRegister_maleTextView);
        d.click(R.id.activityRegister_registerButton);
        d.follow(1500);
        // The refusal comes as an alert dialog with resource ipartapp_string00000132, and the null
        // lookup shows that no member was created.
        assertEquals(d.current.getString(R.string.ipartapp_string00000132),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(d.current instanceof RegisterActivity);
        assertNull(d.server.state().memberByPhone("886", PHONE));
    }
}
