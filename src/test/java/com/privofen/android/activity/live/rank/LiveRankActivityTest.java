package com.privofen.android.activity.live.rank;

import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;
import v4.main.IpairMainActivity;

/** The live lobby's rank strip: tapping a rank opens the ranks, hosts by the points of the gifts they received. */
@RunWith(RobolectricTestRunner.class)
public class LiveRankActivityTest {

    @Test
    public void theRankStripOpensTheHostsRankedByGiftsReceived() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy Host", "F");
        Store.Member bea = d.server.state().addMember("bea@mail.example", "bea12345", "Bea Host", "F");
        Store.Member giver = d.server.state().addMember("giver@mail.example", "giver123", "Giver", "M");
        d.server.state().live().gave(giver.no, amy.no, "11"); // Rose, 10
        d.server.state().live().gave(giver.no, bea.no, "12"); // Heart, 50
        // Signed in today already: the live tab opens no daily sign-in dialog.
        d.server.state().hongbao().signIn(d.server.state().memberByEmail("demo@mail.example").no);
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        ViewPager strip = main.findViewById(R.id.fragmentHomeLive_rankCustomViewPager);
        d.until(a -> strip.isShown() && strip.findViewById(R.id.adapterLiveRankTop3_rankView) != null, 10000);
        d.click(strip.findViewById(R.id.adapterLiveRankTop3_rankView));
        d.waitFor(LiveRankActivity.class, 10000);
        // The first rank, hosts by the points received today: Bea before Amy.
        d.until(a -> AppDriver.viewTree(a.findViewById(R.id.fragmentLiveRankList_customRecyclerView)).contains("Amy Host"), 10000);
        String list = AppDriver.viewTree(d.current.findViewById(R.id.fragmentLiveRankList_customRecyclerView));
        assertTrue(list, list.indexOf("Bea Host") < list.indexOf("Amy Host"));
    }
}
