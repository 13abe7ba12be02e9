/*
 * Covers the delete-account flow. openDeleteScreen opens SettingV2 from a push, taps its delete
 * button and waits for the delete screen to show its code; confirm then types a member number and
 * that code and submits. openDeleteScreen also sets me, which the checks read, so it must run
 * first. One test confirms and checks that the member is gone and the old login fails; the other
 * gives a foreign number and checks that the account remains.
 */
package com.privofen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.SettingV2;
import com.privofen.android.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import v4.main.IpairMainActivity;

/**
 * Deleting the account: the settings screen that offers it (SettingV2, opened by an OPENCLASS push naming it, as
 * NotificationActionHandler opens a screen by class) -> its delete row -> the code from the stand-in typed with my
 * member number -> confirmed: the stand-in removes the member, the app lands on the login screen and the old login
 * is refused. Another member's number is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    private final AppDriver d = new AppDriver();

    /**
     * Set by openDeleteScreen; null until then.
     */
    private String me;

    /** Logs in, opens SettingV2 from a push naming it and its delete row; returns the delete screen with its code shown. */
    private Delete_account openDeleteScreen() throws Exception {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        d.openFromPush(SettingV2.class, "");

        d.click(R.id.btn_kill);
        Delete_account screen = d.waitFor(Delete_account.class, 10000);
        // The code comes from the server; copying it before it shows would copy an empty code.
        d.until(a -> ((TextView) screen.findViewById(R.id.tv_authcode)).getText().length() > 0, 10000);
        return screen;
    }

    private void confirm(Delete_account screen, String memberNo) {
        ((TextView) screen.findViewById(R.id.edt_uno)).setText(memberNo);
        ((TextView) screen.findViewById(R.id.edt_code)).setText(((TextView) screen.findViewById(R.id.tv_authcode)).getText());
        // Submits the number and code; with the member's own number a confirmation dialog follows.
        d.click(R.id.button);
    }

    @Test
    public void theMemberIsRemovedAndTheLoginScreenShows() throws Exception {
        confirm(openDeleteScreen(), me);
        // btn_yes in the latest dialog gives the final confirmation.
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));

        d.waitFor(LoginActivity.class, 15000);
        // The server no longer knows the member number.
        assertNull(d.server.state().memberByNo(me));
        // After a restart the old credentials must not lead to the main screen.
        d.restart();
        d.login("demo@mail.example", "demo1234");
        d.follow(2000);
        assertFalse(d.current instanceof IpairMainActivity);
    }

    @Test
    public void anotherMembersNumberIsRefused() throws Exception {
        Delete_account screen = openDeleteScreen();
        // A number that is not the demo member's must be refused.
        confirm(screen, "100099");
        // The refusal shows as a toast.
        assertEquals(screen.getString(R.string.ipartapp_string00001848), ShadowToast.getTextOfLatestToast());
        d.follow(1000);
        // After a pause the member still exists, so no deletion reached the server.
        assertNotNull(d.server.state().memberByNo(me));
    }
}
