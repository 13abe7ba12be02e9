/*
 * Makes demo the host of a room with one fan inside, opens the online list through a push as the
 * host, pokes the fan, and reads the poke event the server recorded for the room. `poked` scans
 * the room's events, so each test must use the room it created.
 */
package ishow.room.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * The host's v4 online list, as the program opens it: a push of type OPENCLASS naming the screen
 * (NotificationActionHandler; nothing else in the program opens it, the newest room lists its viewers in its own
 * screens). The list shows who watches the host's room and a poke bar with the pokes the gift list offers; a poke
 * at a viewer goes to the stand-in, which sends the viewer's room the poke.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineMainActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theHostPokesAViewerFromTheOnlineList() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        String roomId = d.server.state().live().addRoom(me, "My show");
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Big Fan", "F");
        // The fan has to be in the room, or the list would be empty.
        d.server.state().live().enter(roomId, fan.no);
        d.openFromPush(OnlineMainActivity.class,
                "{\"key\":\"roomId\",\"value\":\"" + roomId + "\"},{\"key\":\"isLiver\",\"value\":true}");
        d.until(a -> AppDriver.viewTree(a.getWindow().getDecorView()).contains("Big Fan")
                && AppDriver.viewTree(a.findViewById(R.id.fragmentOnlineView_pokeIconTextView)).contains("Wave"), 15000);
        // Finds the first poke button in the tree, which is the fan's, as the only viewer.
        View poke = d.current.findViewById(R.id.adapterOnlineView_pokeTextView);
        assertEquals(View.VISIBLE, poke.getVisibility());
        d.click(poke);
        d.until(a -> poked(roomId) != null, 10000);
        JsonObject event = poked(roomId);
        // The poke is addressed to the fan, sent from the host, and carries the poke's name and
        // data.
        assertEquals(fan.no, event.get("ToUid").getAsString());
        assertEquals(me, event.get("LiverID").getAsString());
        assertEquals("Wave", event.get("PokeName").getAsString());
        assertNotNull(event.get("PokeData"));
    }

    /**
     * Returns the room's first event whose "EV" is "Poke", or null, which the wait polls on.
     */
    private JsonObject poked(String roomId) {
        for (JsonObject e : d.server.state().live().events(roomId)) {
            if ("Poke".equals(e.get("EV").getAsString())) {
                return e;
            }
        }
        return null;
    }
}
