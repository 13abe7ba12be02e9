package com.privofen.android.activity.live.end;

import static org.junit.Assert.assertTrue;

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

    private final AppDriver d = new AppDriver();

    /** What a member's app sends to the stand-in (POST form, with that member's session token). */
    private void post(String token, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://ishow.social.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("ISHOWLOGINTOKEN", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"s\":1"));
    }

    @Test
    public void theMainScreenOpensTheStarRankOfTheLatestShowAndAGiverIsFollowed() throws Exception {
        // The demo member held a show (from another device) in which a fan gave a Heart.
        Store.Member demo = d.server.state().memberByEmail("demo@mail.example");
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Big Fan", "M");
        d.server.state().purchases().setPoints(fan.no, 100);
        String host = d.server.state().newToken(demo);
        post(host, "/live/open.php", "theme=Noon&ngbPushIP=&token=" + Store.md5(host + "Noon"));
        post(host, "/live/liveOK.php", "channel_id=" + demo.no + "&token=" + Store.md5(host + demo.no));
        post(d.server.state().newToken(fan), "/api/apps/ishow/gift/give.php", "channel_id=" + demo.no + "&receiver_no=" + demo.no + "&gift_id=12");
        post(host, "/live/liveEnd.php", "channel_id=" + demo.no + "&token=" + Store.md5(host + demo.no));

        d.server.state().hongbao().signIn(demo.no);
        d.login("demo@mail.example", "demo1234");
        LiveEndStarRankActivity rank = d.waitFor(LiveEndStarRankActivity.class, 15000);
        RecyclerView list = rank.findViewById(R.id.activityLiveEndStarRank_customRecyclerView);
        d.until(a -> AppDriver.viewTree(list).contains("Big Fan"), 10000);
        d.click(list.getChildAt(0).findViewById(R.id.adapterStarRankUserItem_likeImageView));
        d.until(a -> d.server.state().live().follows(demo.no).contains(fan.no), 10000);
    }
}
