/*
 * Robolectric tests of a first start with nobody logged in. Each test builds its own AppDriver,
 * can set server state before launch, then checks where the start ends and what the server or
 * AppPreferences recorded.
 */
package com.privofen.android.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.privofen.android.AppDriver;
import com.privofen.android.activity.login.LaunchActivity;
import com.privofen.android.activity.login.LoginActivity;
import com.privofen.android.manager.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** The program's start: launcher, splash with its version check, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAtTheLoginScreenWhenNobodyIsLoggedIn() {
        AppDriver driver = new AppDriver();
        driver.launch(null);
        driver.waitFor(LoginActivity.class, 20000);
        // The server counts first opens, so exactly one shows that the launch reported itself
        // once.
        driver.until(screen -> driver.server.state().firstOpens().size() == 1, 5000);
    }

    @Test
    public void storesTheDeepLinkGivenToTheLauncher() {
        AppDriver driver = new AppDriver();
        driver.launch("app://open?action=wall");
        driver.waitFor(LoginActivity.class, 20000);
        // The deep link stays in AppPreferences even though the start goes on to the login screen.
        assertNotNull(AppPreferences.getInstance().getUri());
        assertEquals("wall", AppPreferences.getInstance().getUri().getQueryParameter("action"));
    }

    @Test
    public void showsTheUpdateDialogWhenTheServerRequiresAnUpdate() {
        AppDriver driver = new AppDriver();
        // This is set before launch, so the splash's version check reads it.
        driver.server.state().setVersionStatus(Store.VERSION_UPDATE_REQUIRED);
        driver.launch(null);
        driver.until(screen -> ShadowDialog.getLatestDialog() != null, 20000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(driver.current instanceof LaunchActivity);
        // The 2 s that follow show the dialog holding the app on the launcher rather than letting
        // it go on to login.
        driver.follow(2000);
        assertFalse(driver.current instanceof LoginActivity);
    }
}
