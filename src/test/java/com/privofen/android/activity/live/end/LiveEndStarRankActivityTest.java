/*
 * Checks, under Robolectric through AppDriver, the star rank screen the app shows after one of the
 * demo member's shows ends. starRankAfterShowWith plays the host and fans directly over HTTP: it
 * opens a show, marks it live, has each fan give a gift from 100 seeded points, and ends the show.
 * It then marks the demo member as signed in for the day and logs in, so the main screen lands on
 * LiveEndStarRankActivity. Each test seeds its fans first, then acts on the list the helper
 * returns and checks the server state afterwards.
 */
package com.privofen.android.activity.live.end;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.Store;

/** After a show: the main screen opens the star rank of the show's givers, where a giver is followed. */
@RunWith(RobolectricTestRunner.class)
public class LiveEndStarRankActivityTest {

    /**
     * JUnit makes a new instance for every test, so each test gets its own driver and its own
     * server state.
     */
    private final AppDriver d = new AppDriver();

    /** What a member's app sends to the stand-in (POST form, with that member's session token). */
    private void post(String token, String path, String form) throws Exception {
        // Each call opens a fresh connection and sends the session token in the ISHOWLOGINTOKEN
        // header, so one helper can act as the host or as any fan.
        HttpURLConnection c = (HttpURLConnection) new URL("https://ishow.social.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("ISHOWLOGINTOKEN", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the body is what completes the request; the body must contain "s":1, so a
        // refused step fails the test right here rather than later in the UI.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"s\":1"));
    }

    /** The demo member held a show (from another device) in which each fan gave a Heart; her login opens its star rank. */
    private RecyclerView starRankAfterShowWith(Store.Member... fans) throws Exception {
        Store.Member demo = d.server.state().memberByEmail("demo@mail.example");
        String host = d.server.state().newToken(demo);
        // The token field is md5 of the session token joined to the theme, "Noon" here; the liveOK
        // and liveEnd calls join the channel number instead.
        post(host, "/live/open.php", "theme=Noon&ngbPushIP=&token=" + Store.md5(host + "Noon"));
        post(host, "/live/liveOK.php", "channel_id=" + demo.no + "&token=" + Store.md5(host + demo.no));
        for (Store.Member fan : fans) {
            // Each fan is given 100 points first so that the gift can be paid for.
            d.server.state().purchases().setPoints(fan.no, 100);
            post(d.server.state().newToken(fan), "/api/apps/ishow/gift/give.php", "channel_id=" + demo.no + "&receiver_no=" + demo.no + "&gift_id=12");
        }
        // The show is ended only after all gifts, so the finished show carries every giver.
        post(host, "/live/liveEnd.php", "channel_id=" + demo.no + "&token=" + Store.md5(host + demo.no));

        // Marking today's sign-in keeps a daily sign-in dialog from covering the screen the test
        // waits for.
        d.server.state().hongbao().signIn(demo.no);
        d.login("demo@mail.example", "demo1234");
        // The rank screen gets up to 15 s to appear after login; its list is then polled until it
        // holds one row per fan, so with two fans the wait ends at 2 children.
        RecyclerView list = d.waitFor(LiveEndStarRankActivity.class, 15000).findViewById(R.id.activityLiveEndStarRank_customRecyclerView);
        d.until(a -> list.getChildCount() == fans.length, 10000);
        return list;
    }

    @Test
    public void theMainScreenOpensTheStarRankOfTheLatestShowAndAGiverIsFollowed() throws Exception {
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Big Fan", "M");
        RecyclerView list = starRankAfterShowWith(fan);
        assertTrue(AppDriver.viewTree(list).contains("Big Fan"));
        // With one fan the first row is that giver, and the tap goes to the like icon inside it.
        d.click(list.getChildAt(0).findViewById(R.id.adapterStarRankUserItem_likeImageView));
        // The follow is checked on the server under the fixed number 100001, not under demo.no.
        d.until(a -> d.server.state().live().follows("100001").contains(fan.no), 10000);
    }

    @Test
    public void aTextSentFromTheChatBarReachesEachSelectedGiver() throws Exception {
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Big Fan", "M");
        Store.Member fan2 = d.server.state().addMember("fan2@mail.example", "fan12345", "Kind Fan", "F");
        starRankAfterShowWith(fan, fan2);
        // The chat icon brings up the chat bar; the text is then set straight on its edit field
        // before send.
        d.click(R.id.activityLiveEndStarRank_chatImageView);
        ((TextView) d.current.findViewById(R.id.activityLiveEndStarRank_chatEditText)).setText("Thanks for the Hearts!");
        d.click(R.id.activityLiveEndStarRank_sendChatImageView);
        // Two givers must yield exactly two messages; the loop then requires one from 100001 to
        // each giver carrying the sent text.
        d.until(a -> d.server.state().chatMessages().size() == 2, 10000);
        for (Store.Member giver : new Store.Member[]{fan, fan2}) {
            assertTrue(d.server.state().chatMessages().stream().anyMatch(m -> m.from.equals("100001") && m.to.equals(giver.no) && m.text.equals("Thanks for the Hearts!")));
        }
    }
}
