package com.privofen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The legacy login page (LoginPage; PostMurMur opens it for a guest). On opening it signs in again with the Facebook
 * ids a former Facebook login kept (FB_Login's server login).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    private final AppDriver d = new AppDriver();

    /** Without a network the kept Facebook login ends its wait: the no-network notice shows, the progress goes. */
    @Test
    public void aFacebookAutoLoginWithoutNetworkEndsItsWait() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ipart", Context.MODE_PRIVATE).edit()
                .putString("fb_user_id", "100001").putString("fb_group_id", "[]").commit();
        StandInServer.stop();
        d.current = Robolectric.buildActivity(LoginPage.class).setup().get();
        d.until(a -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals(d.current.getString(R.string.ipartapp_string00001434), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
