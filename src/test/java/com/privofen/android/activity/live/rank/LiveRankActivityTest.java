/*
 * Reaches the rank screen as a user does, from the rank strip on the main screen's live tab, and
 * checks the order of several rank tabs against seeded server data. openRanks marks the demo
 * member signed in for the day, logs in, switches to the live tab and taps the strip. openFirstRow
 * then shows one tab, waits for the entry expected last, records the list's text and taps the
 * first row. The second test runs three tabs in turn. Each time it checks the screen the first row
 * opened, finishes it and waits to be back on the ranks.
 */
package com.privofen.android.activity.live.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.FragmentListPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.garden.GardenActivity;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PetRoutes;
import standin.Store;
import v4.main.IpairMainActivity;

/** The live lobby's rank strip: tapping a rank opens the ranks (hosts and givers by gift points, pets, gardens). */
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
        openRanks(d);
        // The first rank, hosts by the points received today: Bea before Amy.
        d.until(a -> AppDriver.viewTree(a.findViewById(R.id.fragmentLiveRankList_customRecyclerView)).contains("Amy Host"), 10000);
        String list = AppDriver.viewTree(d.current.findViewById(R.id.fragmentLiveRankList_customRecyclerView));
        // The list text is the failure message, so a wrong order shows what was actually listed.
        assertTrue(list, list.indexOf("Bea Host") < list.indexOf("Amy Host"));
    }

    @Test
    public void thePetAndGardenRanksListPetsOwnersAndHostsInOrderAndOpenTheirRooms() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy Owner", "F");
        Store.Member bea = d.server.state().addMember("bea@mail.example", "bea12345", "Bea Owner", "F");
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        // Exp decides the pet tab: Tom 80, Rex 50, Kit 40. Amy's owner total is 50 plus 40, so 90,
        // which puts her ahead of Bea's 80 on the owner tab.
        d.server.state().pets().addPet(amy.no, "1", "Rex").exp = 50;
        d.server.state().pets().addPet(amy.no, "2", "Kit").exp = 40;
        PetRoutes.Data.Pet tom = d.server.state().pets().addPet(bea.no, "2", "Tom");
        tom.exp = 80;
        String roomId = d.server.state().live().addRoom(host.no, "Garden show");
        // Flowers decide the garden tab: the host's 9 come ahead of Amy's 3.
        d.server.state().live().openGarden(host.no, "1").flowers = 9;
        d.server.state().live().openGarden(amy.no, "1").flowers = 3;
        // Following the host: the live tab recommends no hosts on air.
        d.server.state().live().follow(d.server.state().memberByEmail("demo@mail.example").no, host.no);
        openRanks(d);
        // Pets by exp; the first row opens Tom's room at Bea's.
        String pets = openFirstRow(d, 4, "Kit");
        assertTrue(pets, pets.indexOf("Tom") < pets.indexOf("Rex") && pets.indexOf("Rex") < pets.indexOf("Kit"));
        Intent room = d.waitFor(PetRoomActivity.class, 20000).getIntent();
        // The two extras are joined so that one assertion checks the owner and the pet id
        // together.
        assertEquals(bea.no + "/" + tom.id, room.getStringExtra("STRING_MEMBER_ID") + "/" + room.getStringExtra("STRING_PET_ID"));
        // Finishing the pet room returns to the rank screen, which the next step waits for before
        // it shows another tab.
        d.current.finish();
        // Owners by their pets' total: Amy (90) before Bea (80); the first row opens Amy's pet room.
        d.waitFor(LiveRankActivity.class, 10000);
        String owners = openFirstRow(d, 5, "Bea Owner");
        assertTrue(owners, owners.indexOf("Amy Owner") < owners.indexOf("Bea Owner"));
        assertEquals(amy.no, d.waitFor(PetRoomActivity.class, 20000).getIntent().getStringExtra("STRING_MEMBER_ID"));
        d.current.finish();
        // Hosts by their garden's flowers; the first row opens the host's room on air and his garden.
        d.waitFor(LiveRankActivity.class, 10000);
        String gardens = openFirstRow(d, 6, "Amy Owner");
        assertTrue(gardens, gardens.indexOf("Hostess") < gardens.indexOf("Amy Owner"));
        String input = d.waitFor(LiveRoomActivity.class, 20000).getIntent().getStringExtra("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY");
        assertEquals(roomId, new Gson().fromJson(input, LiveRoomInputDataEntity.class).getRoomId());
        d.current.finish(); // the driver stacks the two screens in reverse
        // Once the live room is finished the garden screen is current; its input JSON is only
        // checked to contain the host's member number.
        assertTrue(d.waitFor(GardenActivity.class, 10000).getIntent().getStringExtra("STRING_JSON_GARDEN_INPUT_DATA_ENTITY").contains(host.no));
    }

    /** From the main screen, as a user: the live tab, then the rank strip's page opens the ranks. */
    private static void openRanks(AppDriver d) {
        // Signed in today already: the live tab opens no daily sign-in dialog.
        d.server.state().hongbao().signIn(d.server.state().memberByEmail("demo@mail.example").no);
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        // Five tabs show that the main screen has built them, and the tab at index 1 is the live
        // tab.
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        ViewPager strip = main.findViewById(R.id.fragmentHomeLive_rankCustomViewPager);
        // The strip's page must be shown and hold a rank view, or the click below would find no
        // view.
        d.until(a -> strip.isShown() && strip.findViewById(R.id.adapterLiveRankTop3_rankView) != null, 10000);
        d.click(strip.findViewById(R.id.adapterLiveRankTop3_rankView));
        d.waitFor(LiveRankActivity.class, 10000);
    }

    /** Shows rank tab {@code tab}, waits for {@code last} in its list, taps its first row; returns the list's text. */
    private static String openFirstRow(AppDriver d, int tab, String last) {
        d.click(((TabLayout) d.current.findViewById(R.id.activityLiveRank_tabLayout)).getTabAt(tab).view);
        ViewPager pager = d.current.findViewById(R.id.activityLiveRank_customViewPager);
        // The list is taken from the adapter's fragment for that tab, not looked up by id on the
        // screen, because the rank tabs share one list id.
        RecyclerView list = ((FragmentListPagerAdapter) pager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.fragmentLiveRankList_customRecyclerView);
        // last is the entry expected at the bottom, so once it appears the whole list has loaded
        // and its text can be taken.
        d.until(a -> AppDriver.viewTree(list).contains(last), 10000);
        String text = AppDriver.viewTree(list);
        d.click(list.getChildAt(0));
        return text;
    }
}
