/*
 * Exercises the settings screen end to end. Each test gets a new AppDriver, logs in as demo member
 * 100001 through openSettings and clicks through the screens by view id. It then checks the effect
 * in the server state the driver exposes, not only in the UI. Password change and mobile binding
 * pass through several activities in a fixed order, and each activity class is awaited before its
 * views are touched, since findViewById on d.current only sees the current screen. The terms test
 * walks three rows of the about screen and reads the page each dialog's WebView was given.
 */
package com.privofen.android.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.login.LoginActivity;
import com.privofen.android.activity.login.mobile.MobileAuthActivity;
import com.privofen.android.activity.login.mobile.MobileAuthCodeActivity;
import com.privofen.android.activity.login.RegisterPasswordSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import v4.main.Friend.FriendActivity;
import v4.main.Setting.AboutIpairActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The settings screen of the drawer: the account (login password, a mobile number bound), the block list, notifications,
 *  logging out, the terms pages of "about". */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private AppDriver d;

    /**
     * Every test starts here, so each one has its own driver and server state and nothing carries
     * over between tests.
     */
    private void openSettings() {
        d = new AppDriver();
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 5000);
        d.follow(1000);
    }

    /**
     * For the usual case, where the confirmation equals the new password.
     */
    private void changePassword(String old, String pwd) {
        changePassword(old, pwd, pwd);
    }

    /**
     * The fields are filled only after waitFor has returned the password activity, in the order
     * old, new, confirmation; follow after the send click gives the request time to finish.
     */
    private void changePassword(String old, String pwd, String check) {
        openSettings();
        d.click(R.id.activitySetting_accountTextView);
        d.waitFor(AccountSettingActivity.class, 5000);
        d.follow(1000);
        d.click(R.id.activityAccountSetting_changeLoginPasswordView);
        d.waitFor(ChangeLoginPasswordActivity.class, 5000);
        ((TextView) d.current.findViewById(R.id.activityChangeLoginPassword_oldPasswordEditText)).setText(old);
        ((TextView) d.current.findViewById(R.id.activityChangeLoginPassword_passwordEditText)).setText(pwd);
        ((TextView) d.current.findViewById(R.id.activityChangeLoginPassword_checkPasswordEditText)).setText(check);
        d.click(R.id.activityChangeLoginPassword_sendButton);
        d.follow(2000);
    }

    @Test
    public void changesTheLoginPassword() {
        // The demo member's password starts as demo1234, so a correct old password replaces it and
        // the password screen closes.
        changePassword("demo1234", "newpass1");
        assertEquals("newpass1", d.server.state().memberByNo("100001").password);
        assertFalse(d.current instanceof ChangeLoginPasswordActivity);
    }

    @Test
    public void refusesAWrongOldPassword() {
        // The server's refusal text is what the toast shows, and the screen stays open for another
        // try.
        changePassword("wrong123", "newpass1");
        assertEquals("demo1234", d.server.state().memberByNo("100001").password);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(d.current.isFinishing());
    }

    @Test
    public void refusesAConfirmationThatDiffersInCase() {
        // The confirmation differs from the new password only in letter case, which is enough to
        // refuse it: the stored password stays demo1234 and the screen stays up.
        changePassword("demo1234", "newpass1", "NEWPASS1");
        assertEquals("demo1234", d.server.state().memberByNo("100001").password);
        assertTrue(d.current instanceof ChangeLoginPasswordActivity);
    }

    @Test
    public void bindsAMobileNumberWithItsSmsCode() {
        openSettings();
        d.click(R.id.activitySetting_accountTextView);
        d.waitFor(AccountSettingActivity.class, 5000);
        d.follow(1000);
        d.click(R.id.activityAccountSetting_mobileAccountView);
        d.waitFor(MobileAuthActivity.class, 5000);
        ((TextView) d.current.findViewById(R.id.activityMobileAuth_phoneEditText)).setText("912345678");
        d.click(R.id.activityMobileAuth_getAuthCodeButton);
        // The reCAPTCHA service (SafetyNet) needs Google's server: its token is handed over as it would be.
        ((MobileAuthActivity) d.current).onTokenReceived("recaptcha-token");
        d.waitFor(MobileAuthCodeActivity.class, 10000);
        // The SMS code is looked up by the country code that the auth screen passed on in its
        // intent, so the test types exactly the code the server issued for that number.
        String cc = ((MobileAuthCodeActivity) d.current).getIntent().getStringExtra("STRING_COUNTRY_CODE");
        ((TextView) d.current.findViewById(R.id.activityMobileAuthCode_smsConfirmationView))
                .setText(d.server.state().smsCode(cc, "912345678"));
        // Typing the code is enough to move on: no confirm button is clicked before the password
        // screen is awaited.
        d.waitFor(RegisterPasswordSettingActivity.class, 10000);
        ((TextView) d.current.findViewById(R.id.activityRegisterPasswordSetting_passwordEditText)).setText("secret99");
        ((TextView) d.current.findViewById(R.id.activityRegisterPasswordSetting_checkPasswordEditText)).setText("secret99");
        d.click(R.id.activityRegisterPasswordSetting_sendButton);
        // The binding finishes after the click, so the stored phone is polled; the password set on
        // the way replaces the member's old one.
        d.until(a -> "912345678".equals(d.server.state().memberByNo("100001").phone), 10000);
        assertEquals("secret99", d.server.state().memberByNo("100001").password);
    }

    @Test
    public void listsTheBlockedMembersAndUnblocksOne() {
        openSettings();
        // The member is added and the block is written straight into the server state after login,
        // so the block list can only show it if it is fetched when its screen opens.
        String amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F").no;
        d.server.state().profiles().block("100001", amy);
        d.click(R.id.activitySetting_blockListTextView);
        d.waitFor(FriendActivity.class, 5000);
        // The list arrives after the screen opens, so this polls until the recycler view holds
        // exactly one row.
        d.until(a -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount() == 1, 10000);
        TextView row = (TextView) ((RecyclerView) d.current.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Amy", row.getText().toString());
        d.click(row);
        // Tapping the row raises a confirmation dialog; its positive button unblocks, after which
        // member 100001 blocks nobody.
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        d.until(a -> d.server.state().profiles().blockedBy("100001").isEmpty(), 10000);
    }

    @Test
    public void logsOutToTheLoginScreen() {
        openSettings();
        d.click(R.id.activitySetting_logoutTextView);
        d.waitFor(LoginActivity.class, 10000);
        // Logout is checked on both sides: the login screen appears, and the server no longer
        // holds a token for the member.
        assertNull(d.server.state().memberByNo("100001").token);
    }

    @Test
    public void storesANotificationKindSwitchedOff() {
        openSettings();
        d.click(R.id.activitySetting_notificationView);
        d.waitFor(NotificationSettingActivity.class, 5000);
        d.follow(500);
        d.click(R.id.activityNotification_messageCheckedTextView);
        // A single click on the message switch must change two stored fields, notifications to 2
        // and notificationType to 7.
        d.until(a -> d.server.state().profiles().info("100001").notifications == 2, 10000);
        assertEquals(7, d.server.state().profiles().info("100001").notificationType);
    }

    /**
     * Depth-first search of a view tree for the first WebView; returns null when there is none,
     * including for a leaf that is not a WebView.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The loop condition both guards the cast and bounds the index, so a plain View ends the
        // search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheTermsPagesServedByTheServer() throws Exception {
        openSettings();
        d.click(R.id.activitySetting_aboutIPairView);
        d.waitFor(AboutIpairActivity.class, 5000);
        // rows and titles are parallel arrays: the i-th row must open a page whose title element
        // is the i-th title.
        int[] rows = {R.id.user_terms, R.id.service_terms, R.id.personal_data_terms};
        String[] titles = {"Terms of Service", "Terms", "Privacy Policy"};
        for (int i = 0; i < rows.length; i++) {
            d.click(rows[i]);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's decor view is searched because the WebView sits somewhere inside the
            // dialog's layout, not at its root.
            String url = shadowOf(webView(dialog.getWindow().getDecorView())).getLastLoadedUrl();
            // Robolectric's WebView draws no page: the test reads the page the WebView was given.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + titles[i] + "</title>"));
            }
            // Closing the dialog returns to the about screen, so the next row can be clicked.
            d.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }
}
