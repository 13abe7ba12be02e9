/*
 * Does the same as GiftListActivityTest on the second gift panel, reusing its `giftRow` to find
 * the "Rose" row among the tabbed pages. The same server figures are expected: one gift to the
 * host in the room and 10 points taken.
 */
package ishow.room.gift;

import static org.junit.Assert.assertEquals;

import com.privofen.android.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * The second v4 gift panel (tabs of gift pages), opened by a push of type OPENCLASS naming it (nothing else in the
 * program opens it): a gift tapped on its first page goes to the host and takes its price from the points.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftListActivityV2Test {

    private final AppDriver d = new AppDriver();

    @Test
    public void aGiftFromTheSecondV4PanelGoesToTheHostForItsPrice() throws Exception {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.openFromPush(GiftListActivityV2.class,
                "{\"key\":\"roomId\",\"value\":\"" + roomId + "\"},{\"key\":\"liverId\",\"value\":\"" + host.no + "\"}");
        // Only the first page is laid out at first, so the wait also covers the pages loading.
        d.until(a -> GiftListActivityTest.giftRow(a.getWindow().getDecorView(), "Rose") != null, 10000);
        d.click(GiftListActivityTest.giftRow(d.current.getWindow().getDecorView(), "Rose"));
        d.until(a -> d.server.state().live().gifts().size() == 1, 10000);
        assertEquals(host.no, d.server.state().live().gifts().get(0).receiverNo);
        assertEquals(roomId, d.server.state().live().gifts().get(0).roomId);
        // Same price as on the first panel: 100 - 10 = 90.
        assertEquals(90, d.server.state().purchases().points(me));
    }
}
