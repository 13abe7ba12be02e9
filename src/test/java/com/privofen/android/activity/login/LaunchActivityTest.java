/*
 * Checks the stored login across a restart of the app. With a session, launch goes straight to the
 * main screen with the same token and no second login request. After logging out from the
 * settings, the session is gone on both the app and the server, and the next launch shows the
 * login screen.
 */
package com.privofen.android.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.setting.SettingActivity;
import com.privofen.android.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.Store;
import v4.main.IpairMainActivity;

/** The stored session: the next start goes straight to the main screen; logging out ends it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void theNextStartGoesStraightToTheMainScreen() throws Exception {
        AppDriver d = new AppDriver();
        d.loginDemo();
        // Kept to show that the restart reuses the stored token.
        String token = UserSession.getInstance().getLoginToken();
        d.restart();
        d.launch(null);
        d.waitFor(IpairMainActivity.class, 20000);
        assertEquals(token, UserSession.getInstance().getLoginToken());
        // Exactly one login request, the one made by loginDemo; a second would mean the restart
        // signed in again.
        assertEquals(1, d.server.state().requests().stream().filter(r -> r.endsWith("app_user_login.php")).count());
    }

    @Test
    public void loggingOutFromTheSettingsGoesBackToTheLoginScreen() throws Exception {
        AppDriver d = new AppDriver();
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 5000);
        d.click(R.id.activitySetting_logoutTextView);
        d.waitFor(LoginActivity.class, 10000);
        assertFalse(UserSession.getInstance().isLoggedIn());
        Store.Member demo = d.server.state().memberByEmail("demo@mail.example");
        // The server drops the member's token on logout.
        assertNull(demo.token);

        // Restarting shows that the logout was stored, not only held in memory.
        d.restart();
        d.launch(null);
        d.waitFor(LoginActivity.class, 20000);
    }
}
