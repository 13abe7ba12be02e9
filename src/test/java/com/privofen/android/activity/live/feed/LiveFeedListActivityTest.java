/*
 * Checks the two ways the main screen leads to live hosts. A member who follows hosts opens the
 * live feed list from the home strip, sees every followed host, and enters the room of the one on
 * air. A member who follows none and taps the live tab gets the recommendation screen with the
 * host on air already picked, and sending follows that host. Each test builds its own AppDriver
 * and seeds members, follows and rooms on the server before logging in.
 */
package com.privofen.android.activity.live.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;
import v4.main.IpairMainActivity;

/**
 * The main screen's live strip: the hosts the member follows, one on air opens its room; a member who follows
 * none gets the day's recommendation of hosts on air on the live tab, all picked, and follows them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFeedListActivityTest {

    @Test
    public void listsTheFollowedHostsAndEntersTheRoomOfTheOneOnAir() {
        // Both hosts are followed, but only Amy gets a room, so hers is the row that leads into a
        // live room.
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy Host", "F");
        Store.Member bea = d.server.state().addMember("bea@mail.example", "bea12345", "Bea Host", "F");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().live().follow(me, bea.no);
        d.server.state().live().follow(me, amy.no);
        d.server.state().live().addRoom(amy.no, "Morning show");
        d.loginDemo();
        d.click(R.id.activityHome_liveFeedLinearLayout);
        d.waitFor(LiveFeedListActivity.class, 10000);
        RecyclerView list = d.current.findViewById(R.id.activityLiveFeedList_customRecyclerView);
        // The wait needs both names at once and does not depend on the order of the rows.
        d.until(a -> AppDriver.viewTree(list).contains("Bea Host") && AppDriver.viewTree(list).contains("Amy Host"), 10000);
        d.click(row(list, "Amy Host"));
        d.waitFor(LiveRoomActivity.class, 10000);
        // The server must record the member among Amy's viewers; the room opening alone is not
        // enough.
        d.until(a -> d.server.state().live().viewers(amy.no).contains(me), 10000);
    }

    private static View row(RecyclerView list, String text) {
        // Only rows currently laid out as children are scanned, so a row scrolled out of view is
        // not found. When no row matches, an AssertionError names the missing text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.viewTree(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aMemberFollowingNoHostFollowsTheRecommendedHosts() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy Host", "F");
        d.server.state().live().addRoom(amy.no, "Morning show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // Signed in today already: the live tab opens no daily sign-in dialog.
        d.server.state().hongbao().signIn(me);
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        // All five tabs must exist before tab 1, the live tab, is tapped; an earlier tap could hit
        // a tab not yet added.
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        d.waitFor(LiveFeedRecommendActivity.class, 10000);
        RecyclerView list = d.current.findViewById(R.id.activityLiveFeedRecommend_customRecyclerView);
        d.until(a -> AppDriver.viewTree(list).contains("Amy Host"), 10000); // picked already
        // The send is tapped without touching the row, which only works because the recommended
        // host starts out picked.
        d.click(R.id.activityLiveFeedRecommend_sendTextView);
        d.until(a -> d.server.state().live().follows(me).contains(amy.no), 10000);
    }
}
