package com.privofen.android.activity.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LiveHostRoutes;
import standin.Store;

/** Going live: the floating button of the live tab opens the host preview; a named show goes on air. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostingTest {

    private final AppDriver d = new AppDriver();
    private String me;

    /** The host's preview (AppDriver.openLivePreview), the member's number kept. */
    private void openPreview() {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        d.openLivePreview();
    }

    private void start(String name) {
        ((EditText) d.current.findViewById(R.id.fragmentPreviewLive_roomNameEditText)).setText(name);
        d.click(R.id.fragmentPreviewLive_startTextView);
    }

    @Test
    public void aNamedShowOpensTheRoomAndGoesOnAir() {
        openPreview();
        start("My first show");
        d.until(a -> {
            LiveHostRoutes.Data.Room room = d.server.state().liveHost().openRoomOf(me);
            return room != null && room.onAir;
        }, 20000);
        assertEquals("My first show", d.server.state().liveHost().openRoomOf(me).theme);
    }

    @Test
    public void aShowWithoutANameOrWithMoreThan15CharactersIsNotOpened() {
        openPreview();
        start("   ");
        d.follow(1500);
        start("A name far too long for it");
        d.follow(1500);
        assertNull(d.server.state().liveHost().openRoomOf(me));
    }

    @Test
    public void thePreviewSharesTheLinkToTheShow() {
        openPreview();
        d.click(R.id.fragmentPreviewLive_share2ImageView);
        Intent sent = shadowOf(d.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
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
        String myRoom = d.server.state().liveHost().openRoomOf(me).channelId;
        Store.Member rival = d.server.state().addMember("rival@mail.example", "rival1234", "Rival", "F");
        String battle = d.server.state().live().startBattle(myRoom, d.server.state().live().addRoom(rival.no, "Rival show"), 300);
        // The room's data comes again within 10 seconds, now with the battle.
        d.until(a -> Integer.valueOf(1).equals(d.server.state().live().pkInRoom(battle, myRoom)), 25000);
    }
}
