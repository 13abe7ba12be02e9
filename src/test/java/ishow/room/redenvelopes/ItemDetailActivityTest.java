/*
 * Opens ItemDetailActivity through pushes and checks it against d.server's state, which the tests
 * use both to seed the envelope and its earlier openings and to read back points and the request
 * log. envelope() must run first, because it sets the room and me fields that bundle() reads. Each
 * test records the member's points before the screen opens and compares them afterwards, so only
 * the screen's own opening can change them.
 */
package ishow.room.redenvelopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * Opening (grabbing) a red envelope, as the program opens it: a push of type OPENCLASS naming
 * ItemDetailActivity with the room and the envelope's id (NotificationActionHandler; the room's
 * envelope event carries no id and nothing in the room opens an envelope). The first opening adds one
 * share to the member's points and lists who opened it; a second opening, or an envelope whose shares
 * are all taken, is refused and adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    private final AppDriver d = new AppDriver();
    private String me;
    private String room;

    /**
     * Adds a host, uses the host's number as the room, looks up the demo member as me, and sends
     * an envelope of the given money in that room; the envelope's id is returned.
     */
    private String envelope(int money) {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        room = host.no;
        me = d.server.state().memberByEmail("demo@mail.example").no;
        return d.server.state().hongbao().send(room, host.no, host.no, money);
    }

    /**
     * Builds the push's key/value pairs for the room and the envelope id; room is still null if
     * envelope() has not run.
     */
    private String bundle(String id) {
        return "{\"key\":\"roomId\",\"value\":\"" + room + "\"},{\"key\":\"hongbaoId\",\"value\":\"" + id + "\"}";
    }

    /** Waits until the stand-in has answered the screen's n-th opening request. */
    private void untilOpened(int n) {
        // Compares the count with == n, so it waits for exactly the n-th opening request; the pump
        // afterwards gives the screen time to apply the answer before anything is asserted.
        d.until(a -> d.server.state().requests().stream().filter(r -> r.endsWith("/hongbao/detail.php")).count() == n, 10000);
        AppDriver.pump(500);
    }

    @Test
    public void theFirstOpeningAddsAShareAndListsWhoOpenedItASecondIsRefused() throws Exception {
        String id = envelope(100);
        Store.Member early = d.server.state().addMember("early@mail.example", "early123", "Early Bird", "M");
        // Another member opens first, so the list holds two rows in this order: Early Bird, then
        // Demo.
        d.server.state().hongbao().open(id, early.no);
        int before = d.server.state().purchases().points(me);

        ItemDetailActivity screen = d.openFromPush(ItemDetailActivity.class, bundle(id));
        d.until(a -> screen.findViewById(R.id.ll).getVisibility() == View.VISIBLE, 10000);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        d.until(a -> list.getChildCount() == 2, 5000);
        assertEquals("Early Bird", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Demo", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // A 100 envelope is expected to add 20 to the opener, one share of it.
        assertEquals(before + 20, d.server.state().purchases().points(me));

        // The first screen is finished and the push is tapped again, so a new instance opens
        // instead of the old one being reused.
        screen.finish();
        d.follow(500);
        ItemDetailActivity again = d.tapPush(ItemDetailActivity.class, bundle(id));
        assertNotSame(screen, again);
        untilOpened(2);
        // The second opening is refused: the ll panel stays hidden and the points stay where the
        // first opening left them.
        assertEquals(View.GONE, again.findViewById(R.id.ll).getVisibility());
        assertEquals(before + 20, d.server.state().purchases().points(me));
    }

    @Test
    public void anEnvelopeWhoseSharesAreAllTakenAddsNothing() throws Exception {
        String id = envelope(50);
        // Five other members open the 50 envelope first, which the test expects to take every
        // share.
        for (int i = 0; i < 5; i++) {
            d.server.state().hongbao().open(id, d.server.state().addMember("m" + i + "@mail.example", "pass1234", "M" + i, "M").no);
        }
        int before = d.server.state().purchases().points(me);

        ItemDetailActivity screen = d.openFromPush(ItemDetailActivity.class, bundle(id));
        untilOpened(1);
        assertEquals(View.GONE, screen.findViewById(R.id.ll).getVisibility());
        assertEquals(before, d.server.state().purchases().points(me));
    }
}
