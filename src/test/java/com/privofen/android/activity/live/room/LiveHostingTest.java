/*
 * Drives the app as the demo host through going live, with AppDriver d clicking views and polling,
 * and checks each outcome against the server state reached through d.server.state(). The helpers
 * share the field me, the host's member number, and every query of the host's open room is keyed
 * by it. openPreview sets me before the preview opens, while the goLive tests set it after going
 * on air. start fills the room name and taps start, so the preview must be on screen. openDonors
 * needs the live room's interact fragment showing.
 */
package com.privofen.android.activity.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ishow.mylive.donate.DonateListDialogActivity;
import ishow.mylive.room.RoomManageActivity;
import ishow.room_v2.setting.MoreActivity;

import standin.GuildRoutes;
import standin.LiveHostRoutes;
import standin.Store;

/** Going live: the floating button of the live tab opens the host preview; a named show goes on air. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostingTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver d = new AppDriver();
    private String me;

    /** The host's preview (AppDriver.openLivePreview), the member's number kept. */
    private void openPreview() {
        // Read before the preview opens, because later checks look up the host's room by this
        // number.
        me = d.server.state().memberByEmail("demo@mail.example").no;
        d.openLivePreview();
    }

    /** On air: more, then the donor list; returns the list's screen. */
    private DonateListDialogActivity openDonors() {
        d.click(R.id.fragmentLiveInteract_moreImageView);
        d.waitFor(MoreActivity.class, 10000);
        // The menu row is found by its label text, read from the string resources, so the test
        // follows the app's own wording.
        d.click(AppDriver.holderOf(d.current.getWindow().getDecorView(), d.current.getString(R.string.ipartapp_string00003568)));
        return d.waitFor(DonateListDialogActivity.class, 10000);
    }

    /**
     * Replaces the name field's text, then taps start; the preview must be the current screen, or
     * findViewById has no field to return.
     */
    private void start(String name) {
        ((EditText) d.current.findViewById(R.id.fragmentPreviewLive_roomNameEditText)).setText(name);
        d.click(R.id.fragmentPreviewLive_startTextView);
    }

    @Test
    public void aNamedShowOpensTheRoomAndGoesOnAir() {
        openPreview();
        start("My first show");
        // Polls until the server holds an open room for me that is on air; the null check covers
        // the time before the room exists at all.
        d.until(a -> {
            LiveHostRoutes.Data.Room room = d.server.state().liveHost().openRoomOf(me);
            return room != null && room.onAir;
        }, 20000);
        assertEquals("My first show", d.server.state().liveHost().openRoomOf(me).theme);
    }

    @Test
    public void aShowWithoutANameOrWithMoreThan15CharactersIsNotOpened() {
        openPreview();
        // Three spaces are tried first, then a 26-character name, both outside what the test name
        // allows; follow(1500) runs between the tries so a request, had one been made, would have
        // time to land.
        start("   ");
        d.follow(1500);
        start("A name far too long for it");
        d.follow(1500);
        // Null after both tries means neither name opened a room.
        assertNull(d.server.state().liveHost().openRoomOf(me));
    }

    @Test
    public void thePreviewSharesTheLinkToTheShow() {
        openPreview();
        d.click(R.id.fragmentPreviewLive_share2ImageView);
        // Robolectric records started activities instead of launching them, so
        // getNextStartedActivity returns the share intent.
        Intent sent = shadowOf(d.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the share link ending in the host's member number.
        assertEquals("https://live-main.example/share/" + me, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Paired in a PK battle, the host's room joins the battle's RTC room and tells the stand-in (pk_InRoom.php). */
    @Test
    public void aHostPairedInABattleReportsJoiningItsRoom() {
        openPreview();
        start("Battle show");
        d.until(a -> {
            LiveHostRoutes.Data.Room room = d.server.state().liveHost().openRoomOf(me);
            return room != null && room.onAir;
        }, 20000);
        // The channel id of the host's room is what the battle pairs and what pkInRoom is later
        // asked about.
        String myRoom = d.server.state().liveHost().openRoomOf(me).channelId;
        Store.Member rival = d.server.state().addMember("rival@mail.example", "rival1234", "Rival", "F");
        // Pairs the host's room with a rival room that exists on the server only, with no app
        // behind it.
        String battle = d.server.state().live().startBattle(myRoom, d.server.state().live().addRoom(rival.no, "Rival show"), 300);
        // The room's data comes again within 10 seconds, now with the battle.
        d.until(a -> Integer.valueOf(1).equals(d.server.state().live().pkInRoom(battle, myRoom)), 25000);
    }

    /**
     * The host removes a viewer from the card of the viewer's chat line: the Kick goes to the viewer alone and the
     * host stays live; the room management's kick tab lists the viewer until the host takes the kick back.
     */
    @Test
    public void aRemovedViewerAloneIsKickedAndListedOnTheKickTabUntilTakenBack() {
        // goLive brings the host on air in one step, so me is read after it and the room's channel
        // id can be looked up at once.
        d.goLive("Kick show");
        me = d.server.state().memberByEmail("demo@mail.example").no;
        String room = d.server.state().liveHost().openRoomOf(me).channelId;
        Store.Member viewer = d.server.state().addMember("viewer@mail.example", "viewer1234", "Viewer", "M");
        // The viewer enters on the server only; tapChatLine is then given the room, the viewer and
        // the text, and the short profile's manager button is awaited after it.
        d.server.state().live().enter(room, viewer.no);
        d.tapChatLine(room, viewer.no, "Hi host");
        // Waiting for VISIBLE keeps the click from landing on a view that is still hidden.
        d.until(a -> a.findViewById(R.id.activityLiveSimpleProfile_managerTextView).getVisibility() == View.VISIBLE, 10000);
        d.click(R.id.activityLiveSimpleProfile_managerTextView);
        LiveRoomActivity host = d.waitFor(LiveRoomActivity.class, 10000);
        // The kick must first reach the server's kicked list; follow(3000) then leaves time for
        // anything that would end the host's screen before the host is checked.
        d.until(a -> d.server.state().live().kicked(room).contains(viewer.no), 10000);
        d.follow(3000);
        assertFalse(host.isFinishing());
        assertTrue(d.server.state().liveHost().openRoomOf(me).onAir);
        JsonObject kick = null;
        // Keeps the last event whose EV is Kick; its ToUid must be the viewer's number, so the
        // kick was addressed to that one viewer.
        for (JsonObject e : d.server.state().live().events(room)) {
            kick = "Kick".equals(e.get("EV").getAsString()) ? e : kick;
        }
        assertEquals(viewer.no, kick.get("ToUid").getAsString());

        d.click(R.id.fragmentLiveInteract_moreImageView);
        d.waitFor(MoreActivity.class, 10000);
        d.click(AppDriver.holderOf(d.current.getWindow().getDecorView(), d.current.getString(R.string.ipartapp_string00004219)));
        RoomManageActivity manage = d.waitFor(RoomManageActivity.class, 10000);
        TabLayout tabs = manage.findViewById(R.id.activityRoomManage_tabLayout);
        // Tab index 1 of the room management screen is the kick list.
        d.click(tabs.getTabAt(1).view);
        d.until(a -> AppDriver.viewTree(a.findViewById(R.id.fragmentKickList_recyclerView)).contains("Viewer"), 10000);
        // With one kicked viewer, the first remove button found belongs to that viewer's row, and
        // it takes the kick back.
        d.click(R.id.adapterUserRoomManage_removeTextView);
        d.until(a -> !AppDriver.viewTree(a.findViewById(R.id.fragmentKickList_recyclerView)).contains("Viewer"), 10000);
        assertTrue(d.server.state().live().kicked(room).isEmpty());
    }

    /** The host's donor list: no guild, the no-data view; in a guild, its members by the points they gave in live rooms. */
    @Test
    public void theDonorListRanksTheGuildsMembersByThePointsTheyGave() {
        d.goLive("Guild show");
        me = d.server.state().memberByEmail("demo@mail.example").no;
        // Before any guild exists, the donor list must show the no-data text, read from the
        // resources.
        DonateListDialogActivity none = openDonors();
        d.until(a -> AppDriver.viewTree(none.getWindow().getDecorView()).contains(none.getString(R.string.ipartapp_string00003573)), 10000);
        // Closing the list returns to the live room before the guild and gifts are set up.
        none.finish();
        d.waitFor(LiveRoomActivity.class, 10000);
        String room = d.server.state().liveHost().openRoomOf(me).channelId;
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        Store.Member bob = d.server.state().addMember("bob@mail.example", "bob12345", "Bob", "M");
        GuildRoutes.Data guilds = d.server.state().guilds();
        String guild = guilds.create("Stars", me).id;
        guilds.join(amy.no, guild, 1);
        guilds.join(bob.no, guild, 1);
        d.server.state().live().gave(room, amy.no, me, "11"); // Rose, 10
        d.server.state().live().gave(room, bob.no, me, "12"); // Heart, 50
        // Opening the list again after the gifts makes it load the guild's data anew.
        View list = openDonors().findViewById(R.id.recyclerView);
        d.until(a -> AppDriver.viewTree(list).contains("Amy"), 10000);
        String rows = AppDriver.viewTree(list);
        // viewTree flattens the rows to text in screen order: Bob, who gave 50, must come before
        // Amy, who gave 10, and each name must come before its own points, which is a ranking by
        // points given.
        assertTrue(rows, rows.indexOf("Bob") < rows.indexOf(" 50 ") && rows.indexOf(" 50 ") < rows.indexOf("Amy")
                && rows.indexOf("Amy") < rows.indexOf(" 10 "));
    }
}
