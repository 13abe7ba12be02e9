/*
 * Sets up a host on air with a weekly show and a second room on air, and brings the demo member
 * into the host's room from the live tab. It then ends the room on the server and checks the close
 * page the viewer sees. The follow button there is checked by the host's number reaching the
 * member's follows on the server.
 */
package com.privofen.android.activity.live.room.close;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.feed.LiveFeedRecommendActivity;
import com.privofen.android.activity.live.room.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;
import v4.main.IpairMainActivity;

/** A viewer in a room whose host ends the live: the close page with the host, her next show and the rooms on air. */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchCloseActivityTest {

    @Test
    public void theHostEndingTheLiveShowsTheViewerTheClosePageWhereFollowIsStored() {
        AppDriver d = new AppDriver();
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        Store.Member other = d.server.state().addMember("other@mail.example", "other123", "Other Host", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        // Day "5" at 21:30 is checked below as a Fri date at 21:30.
        d.server.state().liveHost().addWeeklyShow(host.no, "5", "21:30");
        // A second room on air gives the close page a room to recommend.
        d.server.state().live().addRoom(other.no, "Night show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // A sign-in recorded for today keeps the daily sign-in dialog from opening over the live
        // tab.
        d.server.state().hongbao().signIn(me);
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        d.waitFor(LiveFeedRecommendActivity.class, 10000).onBackPressed();
        d.until(a -> AppDriver.viewTree(main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView)).contains("Evening show"), 10000);
        RecyclerView list = main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView);
        // Two rooms are listed, so the card is chosen by the text in its row rather than by its
        // position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.viewTree(list.getChildAt(i)).contains("Evening show")) {
                d.click(list.getChildAt(i).findViewById(R.id.adapterLiveNearbyItem_userView));
                break;
            }
        }
        d.waitFor(LiveRoomActivity.class, 10000);
        // Both the room screen and the server's viewer list must show the member before the room
        // is ended.
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_messageEditText) != null
                && d.server.state().live().viewers(roomId).contains(me), 10000);

        // The room ends on the server alone; the app must notice it and open the close page.
        d.server.state().live().endRoom(roomId);
        LiveWatchCloseActivity close = d.waitFor(LiveWatchCloseActivity.class, 15000);
        String page = AppDriver.viewTree(close.getWindow().getDecorView());
        // The host line is the nickname, a bar, then the age from the host's profile card.
        assertTrue(page, page.contains("Hostess | " + d.server.state().cards().profile(host.no).age));
        // (?s) lets the dot match across lines; the next-show line must end with 21:30 and a
        // quote, then a newline.
        assertTrue(page, page.matches("(?s).*Next show: Fri \\d+/\\d+ 21:30\"\n.*")); // not "(gone)"
        // isShown holds only when the view and all its parents are visible.
        assertTrue(page, close.findViewById(R.id.activityLiveWatchClose_recommendLinearLayout).isShown());
        d.click(R.id.activityLiveWatchClose_likeTextView);
        d.until(a -> d.server.state().live().follows(me).contains(host.no), 10000);
    }
}
