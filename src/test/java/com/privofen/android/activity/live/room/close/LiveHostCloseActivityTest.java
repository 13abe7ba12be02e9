/*
 * Plays the host side of a live show's end against the test server. post() acts as another
 * member's app, sending a signed form POST and asserting success, so a fan can enter, follow and
 * give a gift. The first test closes the show, dismisses the givers' star rank and checks the
 * counts on the close page and the server's closed flag. The second rebuilds the close page as a
 * rotation would and checks that the star rank is not started again.
 */
package com.privofen.android.activity.live.room.close;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.end.LiveEndStarRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.Store;

/** The host ends a show: the host's close page with the show's numbers, and the star rank of its givers. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostCloseActivityTest {

    private final AppDriver d = new AppDriver();

    /** What another member's app sends to the stand-in (POST form, signed in as that member). */
    private void post(Store.Member member, String path, String form) throws Exception {
        // The host name is fixed here and the request carries a fresh login token for the given
        // member, so the server treats the call as that member's.
        HttpURLConnection c = (HttpURLConnection) new URL("https://ishow.social.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("ISHOWLOGINTOKEN", d.server.state().newToken(member));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The body must contain s set to 1, so any failed call stops the test at the step that
        // caused it.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"s\":1"));
    }

    @Test
    public void theHostEndingTheShowSeesItsViewersFansPointsAndGivers() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.goLive("Late show");

        // A viewer comes in, follows the host and gives a Heart (50 points).
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Big Fan", "M");
        // 100 points cover the 50-point Heart given below.
        d.server.state().purchases().setPoints(fan.no, 100);
        post(fan, "/live/roomIn.php", "channel_id=" + me + "&fromWhere=1");
        post(fan, "/user/attn.php", "user_no=" + me);
        post(fan, "/api/apps/ishow/gift/give.php", "channel_id=" + me + "&receiver_no=" + me + "&gift_id=12&isCombo=0");

        // Closing asks for confirmation; the dialog's positive button ends the show.
        d.click(R.id.fragmentLiveInteract_closeImageView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The close page opens the star rank of the show's givers over itself.
        LiveEndStarRankActivity rank = d.waitFor(LiveEndStarRankActivity.class, 15000);
        // The wait lasts until the giver's name shows anywhere in the star rank's list.
        d.until(a -> AppDriver.viewTree(rank.findViewById(R.id.activityLiveEndStarRank_customRecyclerView)).contains("Big Fan"), 10000);
        d.click(R.id.activityLiveEndStarRank_closeImageView);
        LiveHostCloseActivity close = d.waitFor(LiveHostCloseActivity.class, 10000);
        // Watch count 1 comes from the one roomIn call, fans 1 from the one follow, and 50 stars
        // from the single Heart.
        assertEquals("1", ((TextView) close.findViewById(R.id.activityLiveHostClose_watchCountTextView)).getText().toString());
        assertEquals("1", ((TextView) close.findViewById(R.id.activityLiveHostClose_fansCountTextView)).getText().toString());
        assertEquals("50", ((TextView) close.findViewById(R.id.activityLiveHostClose_starCountTextView)).getText().toString());
        String time = ((TextView) close.findViewById(R.id.activityLiveHostClose_liveTimeTextView)).getText().toString();
        // The duration must be under ten minutes in the form 00:0m:ss; the time itself is put into
        // the assertion message if the check fails.
        assertTrue(time, time.matches("00:0\\d:\\d\\d"));
        // Closing must also mark the host's room as closed on the server.
        assertTrue(d.server.state().liveHost().room(me).closed);
    }

    @Test
    public void theCloseScreenRebuiltOnRotationDoesNotOpenTheStarRankAgain() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.goLive("Late show");
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Big Fan", "M");
        d.server.state().purchases().setPoints(fan.no, 100);
        post(fan, "/live/roomIn.php", "channel_id=" + me + "&fromWhere=1");
        post(fan, "/api/apps/ishow/gift/give.php", "channel_id=" + me + "&receiver_no=" + me + "&gift_id=12&isCombo=0");

        d.click(R.id.fragmentLiveInteract_closeImageView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitFor(LiveEndStarRankActivity.class, 15000);
        d.click(R.id.activityLiveEndStarRank_closeImageView);
        LiveHostCloseActivity close = d.waitFor(LiveHostCloseActivity.class, 10000);

        // The host turns the phone: the close screen is built again from its saved state, and shows the summary.
        close.recreate();
        AppDriver.pump(500);
        // No new activity queued after the rebuild means the star rank was not started a second
        // time.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
