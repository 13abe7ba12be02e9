/*
 * Drives the login screen's Google and Apple sign-in paths. For Google, the test taps the button
 * and then calls onActivityResult itself with an intent built by oneTapResult. A success leads to
 * registration and the main screen; a cancel leads to a toast and no request. The Apple path goes
 * through the other-login sheet and stops at registration, still logged out.
 */
package com.privofen.android.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

import standin.Store;
import v4.main.IpairMainActivity;

/** The sign-in buttons of the login screen: Google one-tap (its result handed back as Google's sheet does), Apple. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** What Google's one-tap sheet hands back to the screen (request code 1). */
    private static Intent oneTapResult(Status status, String idToken) throws Exception {
        Intent data = new Intent();
        // The status is always put under the status extra; the credential is added only when a
        // token is given.
        SafeParcelableSerializer.serializeToIntentExtra(status, data, "status");
        if (idToken != null) {
            // The constructor is not public, so it is found by its nine parameter types and opened
            // with setAccessible.
            Constructor<SignInCredential> c = SignInCredential.class.getDeclaredConstructor(String.class, String.class,
                    String.class, String.class, android.net.Uri.class, String.class, String.class, String.class,
                    com.google.android.gms.fido.fido2.api.common.PublicKeyCredential.class);
            c.setAccessible(true);
            // Only the id, the display name and the seventh argument, the token, are set; the rest
            // stay null.
            SafeParcelableSerializer.serializeToIntentExtra(
                    c.newInstance("new@mail.example", "New", null, null, null, null, idToken, null, null), data, "sign_in_credential");
        }
        return data;
    }

    private static LoginActivity tapGoogle(AppDriver d) {
        d.launch(null);
        LoginActivity login = d.waitFor(LoginActivity.class, 20000);
        d.click(R.id.activityLogin_googleLoginFrameLayout);
        return login;
    }

    @Test
    public void signsInWithGoogleRegistersTheNewAccountAndOpensTheMainScreen() throws Exception {
        AppDriver d = new AppDriver();
        // The result comes with request code 1 and RESULT_OK, and the new account is expected to
        // go on to registration.
        tapGoogle(d).onActivityResult(1, Activity.RESULT_OK, oneTapResult(Status.RESULT_SUCCESS, "google-id-token"));
        d.waitFor(RegisterActivity.class, 10000);
        ((TextView) d.current.findViewById(R.id.activityRegister_nicknameEditText)).setText("Googler");
        // OK on the date dialog keeps its preselected date.
        d.click(R.id.activityRegister_birthdayTextView);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.click(R.id.activityRegister_maleTextView);
        d.click(R.id.activityRegister_registerButton);
        d.waitFor(IpairMainActivity.class, 20000);

        Store.Member m = d.server.state().members().stream().filter(x -> "Googler".equals(x.nickname)).findFirst().orElse(null);
        assertNotNull(m);
        // The new account carries a third-party id that starts with google:.
        assertTrue(m.thirdPartyIds.get(0).startsWith("google:"));
        // The session's token must be the one the server issued to the new member.
        assertEquals(m.token, UserSession.getInstance().getLoginToken());
    }

    @Test
    public void aCancelledGoogleSignInShowsTheMessageAndSendsNothing() throws Exception {
        AppDriver d = new AppDriver();
        LoginActivity login = tapGoogle(d);
        // A cancel carries no credential, only the cancelled status.
        login.onActivityResult(1, Activity.RESULT_CANCELED, oneTapResult(Status.RESULT_CANCELED, null));
        d.follow(1000);
        // The toast text is read from the resources and compared as it stands.
        assertEquals(login.getString(R.string.ipartapp_string00003130), ShadowToast.getTextOfLatestToast());
        assertTrue(d.current instanceof LoginActivity);
        // No app_3Login.php request may appear, so the cancel reached no server.
        assertFalse(d.server.state().requests().stream().anyMatch(r -> r.endsWith("app_3Login.php")));
    }

    @Test
    public void signsInWithAppleFromTheSheetAndAsksANewAccountForItsProfile() {
        AppDriver d = new AppDriver();
        d.launch(null);
        d.waitFor(LoginActivity.class, 20000);
        d.click(R.id.activityLogin_otherLoginButton);
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.viewLoginBottomSheet_appleLoginFrameLayout));
        d.waitFor(RegisterActivity.class, 10000);
        // Unlike the cancel, this path does send app_3Login.php, yet the app stays logged out
        // until the profile is given.
        assertTrue(d.server.state().requests().stream().anyMatch(r -> r.endsWith("app_3Login.php")));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
