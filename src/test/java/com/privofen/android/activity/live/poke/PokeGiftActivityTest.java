/*
 * Checks the poke round trip in a live room. The demo member enters the first live room of a
 * seeded host, the host pokes that viewer, and the poke's gift screen lets the viewer answer with
 * a gift. The test passes when the server records one gift to the host and the viewer's points
 * have dropped by the gift's price.
 */
package com.privofen.android.activity.live.poke;

import static org.junit.Assert.assertEquals;


import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** A poke from the host opens the poke's gifts for the poked viewer; answering gives the gift to the host. */
@RunWith(RobolectricTestRunner.class)
public class PokeGiftActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void aPokedViewerAnswersWithAGiftThatTakesItsPrice() {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.enterFirstLiveRoom();
        // The poke names the viewer, so the server must list the viewer in the room before the
        // poke is sent.
        d.until(a -> d.server.state().live().viewers(roomId).contains(me), 10000);
        d.server.state().live().poke(host.no, roomId, "p1", me); // the host waves at the viewer
        d.waitFor(PokeGiftActivity.class, 15000);
        // Waiting for the poke's text makes sure the gift screen has loaded before the tap.
        d.until(a -> AppDriver.viewTree(a.getWindow().getDecorView()).contains("Wave"), 10000);
        d.click(R.id.activityPokeGift_sendPoke1LinearLayout); // Rose, 10 points
        d.until(a -> d.server.state().live().gifts().size() == 1, 10000);
        assertEquals(host.no, d.server.state().live().gifts().get(0).receiverNo);
        // The 10-point gift leaves 90.
        assertEquals(90, d.server.state().purchases().points(me));
    }
}
