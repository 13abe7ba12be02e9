/*
 * Seeds two past shows with gift points and a gift from a fan, opens the show history through a
 * push, and checks the list order, the totals and the givers screen. The totals come from the
 * seeded times and points, so any change to them changes the expected strings.
 */
package ishow.mylive.history;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.Store;

/**
 * The host's show history, as the program opens it: a push of type OPENCLASS naming the screen
 * (NotificationActionHandler); the stand-in lists the member's past shows with their time and points,
 * and a show's row opens who gave gifts in it.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void thePushOpensTheHostsPastShowsWithTheirTimeAndPointsAndAShowsGivers() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        long now = System.currentTimeMillis();
        // Older show: start two hours back, end one and a half hours back, so it lasts 1,800,000
        // ms, which is 30 minutes, and carries 120 points.
        d.server.state().liveHost().pastShow(me, "Older show", now - 7200_000L, now - 5400_000L).points = 120;
        // Last show: from one hour back to fifty minutes back, which is 600,000 ms or 10 minutes.
        // Its channel id names its room.
        String last = d.server.state().liveHost().pastShow(me, "Last show", now - 3600_000L, now - 3000_000L).channelId;
        // The last show's points are set on its room, 30, rather than on the show record.
        d.server.state().liveHost().room(last).points = 30;
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Big Fan", "F");
        // A gift of "11" from the fan in the last show's channel, which is what puts the fan on
        // the givers screen.
        d.server.state().live().gave(last, fan.no, me, "11");
        HistoryActivity screen = d.openFromPush(HistoryActivity.class, "{\"key\":\"isLived\",\"value\":true}");

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The rows load asynchronously, so the test polls until both are bound.
        d.until(a -> list.getChildCount() == 2, 10000);
        // The newer show comes first.
        assertEquals("Last show", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Older show", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // 120 + 30 = 150.
        assertEquals("150", ((TextView) screen.findViewById(R.id.tv_total_point)).getText().toString());
        // 30 + 10 minutes = 40 minutes, shown as hours:minutes:seconds.
        assertEquals("0:40:00", ((TextView) screen.findViewById(R.id.tv_total_time)).getText().toString());

        // A show's row: who gave gifts in it.
        d.click(list.getChildAt(0));
        HistoryDetailActivity detail = d.waitFor(HistoryDetailActivity.class, 5000);
        d.until(a -> AppDriver.viewTree(detail.findViewById(R.id.recyclerView)).contains("Big Fan"), 10000);
    }
}
