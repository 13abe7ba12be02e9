/*
 * Seeds a host's room and the demo member's rich level and points, enters the room from the lobby,
 * and drives its more menu into the whisper and all-room barrage dialogs. Results are read from
 * two places: the room's chat list on screen and the room's event log in d.server's live state.
 * openMore must run before tapItem, chat and lastEvent, because it sets roomId and me and brings
 * the room up.
 */
package ishow.room_v2.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;


import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.LiveAllRoomBarrageEditDialogActivity;
import com.privofen.android.activity.live.LiveWhisperEditDialogActivity;
import com.privofen.android.activity.live.room.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** The "more" menu of a live room: a whisper and a barrage to all rooms reach the stand-in and show in the room. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    private final AppDriver d = new AppDriver();
    private String roomId;
    private String me;

    /** A member of a rich level enters a host's room from the lobby and opens the room's "more" menu. */
    private void openMore(int richLevel, int points) {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        roomId = d.server.state().live().addRoom(host.no, "Evening show");
        me = d.server.state().memberByEmail("demo@mail.example").no;
        // Rich level and points are set before entering, so the room sees them when it loads the
        // member.
        d.server.state().main().setRichLevel(me, richLevel);
        d.server.state().purchases().setPoints(me, points);
        d.enterFirstLiveRoom();
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_moreImageView) != null, 10000);
        d.click(R.id.fragmentLiveInteract_moreImageView);
        d.waitFor(MoreActivity.class, 10000);
    }

    /** Taps the menu cell labelled with the string res. */
    private void tapItem(int res) {
        // Looks up the view that holds the localized label anywhere in the current window's tree
        // and clicks that holder.
        d.click(AppDriver.holderOf(d.current.getWindow().getDecorView(), d.current.getString(res)));
    }

    /**
     * Dumps the chat list's text so a test can search it for a sent message.
     */
    private String chat() {
        return AppDriver.viewTree(d.current.findViewById(R.id.fragmentLiveInteract_chatRecyclerView));
    }

    /**
     * Walks the room's events in order and keeps the last one whose EV matches; returns null when
     * none does.
     */
    private JsonObject lastEvent(String ev) {
        JsonObject found = null;
        for (JsonObject e : d.server.state().live().events(roomId)) {
            found = ev.equals(e.get("EV").getAsString()) ? e : found;
        }
        return found;
    }

    @Test
    public void aWhisperFromTheMoreMenuShowsInTheRoom() {
        openMore(60, 100);
        tapItem(R.string.ipartapp_string00004537); // whisper
        d.waitFor(LiveWhisperEditDialogActivity.class, 10000);
        ((EditText) d.current.findViewById(R.id.activityLiveWhisperEditDialog_messageEditText)).setText("Psst, hello");
        d.click(R.id.activityLiveWhisperEditDialog_sendTextView);
        d.waitFor(LiveRoomActivity.class, 10000);
        d.until(a -> chat().contains("Psst, hello"), 15000);
        // The whisper is logged as a Message event with Whisper set to 1.
        assertEquals(1, lastEvent("Message").get("Whisper").getAsInt());
    }

    @Test
    public void aBarrageToAllRoomsTakesItsPriceAndShowsInTheRoom() {
        openMore(60, 600);
        tapItem(R.string.ipartapp_string00004139); // barrage to all rooms
        d.waitFor(LiveAllRoomBarrageEditDialogActivity.class, 10000);
        ((EditText) d.current.findViewById(R.id.activityLiveAllRoomBarrageEditDialog_barrageEditText)).setText("Hello everyone");
        d.click(R.id.activityLiveAllRoomBarrageEditDialog_sendTextView);
        d.waitFor(LiveRoomActivity.class, 10000);
        d.until(a -> chat().contains("Hello everyone"), 15000);
        // The points go from 600 to 101, so the barrage costs 499; the logged Barrage event is
        // marked Global.
        assertEquals(101, d.server.state().purchases().points(me));
        assertTrue(lastEvent("Barrage").get("Global").getAsBoolean());
    }

    @Test
    public void theBarrageToAllRoomsNeedsRichLevel60() {
        // At rich level 59, one below 60, the tap opens no dialog: the room stays in front and the
        // points are untouched.
        openMore(59, 600);
        tapItem(R.string.ipartapp_string00004139);
        d.follow(1500);
        assertTrue(d.current instanceof LiveRoomActivity);
        assertEquals(600, d.server.state().purchases().points(me));
    }

    @Test
    public void aBarrageDearerThanThePointsIsRefused() {
        // 100 points is below the 499 a barrage costs, so the send is refused, the dialog stays
        // open and no Barrage event is logged.
        openMore(60, 100);
        tapItem(R.string.ipartapp_string00004139);
        d.waitFor(LiveAllRoomBarrageEditDialogActivity.class, 10000);
        ((EditText) d.current.findViewById(R.id.activityLiveAllRoomBarrageEditDialog_barrageEditText)).setText("Hello everyone");
        d.click(R.id.activityLiveAllRoomBarrageEditDialog_sendTextView);
        d.follow(3000);
        assertTrue(d.current instanceof LiveAllRoomBarrageEditDialogActivity);
        assertEquals(100, d.server.state().purchases().points(me));
        assertEquals(null, lastEvent("Barrage"));
    }
}
