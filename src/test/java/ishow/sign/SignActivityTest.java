/*
 * Logs in and opens the live tab to bring up the sign-in dialog, then checks the sign-in against
 * d.server's state. That state keeps the days signed in the hongbao part and the points in the
 * purchases part. The demo member starts at 100 points, so a sign-in worth 10 shows as 110.
 */
package ishow.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;

import v4.main.IpairMainActivity;

/** The daily live sign-in that the live tab offers: once a day, for points. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private final AppDriver d = new AppDriver();
    private String me;

    /** Logs in and picks the live tab: the sign-in dialog comes up. */
    private void openSignIn() {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        // The tabs fill in after login, so the test waits for all five before tapping the one at
        // index 1.
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        d.waitFor(SignActivity.class, 10000);
    }

    @Test
    public void signingInOnTheLiveTabAddsTheDaysPoints() {
        openSignIn();
        d.click(R.id.btn_sign);
        d.waitFor(SignFinishActivity.class, 10000);
        assertTrue(AppDriver.viewTree(d.current.getWindow().getDecorView()).contains("Signed in: +10 points"));
        // The only day recorded is today, by the test machine's clock.
        assertEquals(Collections.singletonList(LocalDate.now()), d.server.state().hongbao().signedDays(me));
        assertEquals(110, d.server.state().purchases().points(me));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        openSignIn();
        // Signing in on the server directly while the dialog is up makes the tap the day's second
        // sign-in.
        d.server.state().hongbao().signIn(me); // signed meanwhile on another device
        d.click(R.id.btn_sign);
        d.until(a -> "already signed in today".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The refused tap leaves the points at the starting 100, and the finish screen never
        // opens.
        assertEquals(100, d.server.state().purchases().points(me));
        assertTrue(!(d.current instanceof SignFinishActivity));
    }
}
