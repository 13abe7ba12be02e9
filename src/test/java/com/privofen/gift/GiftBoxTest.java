/*
 * Both tests go through sendRose. It opens GiftBox from a push naming the receiver, clicks the
 * first of the two grid entries and confirms it in BillDialogV3. It then hands that dialog's
 * result back to the box, which sends the gift. The tests differ only in the sender's points
 * before sendRose, and both check the server afterwards.
 */
package com.privofen.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.GridView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.bill.BillDialogV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/**
 * A gift to a member from the gift box. Nothing in the running program opens the box (only the legacy main screen's
 * wish list did), so the server names it in a push of type OPENCLASS (NotificationActionHandler) with the member.
 * A gift is checked (BillDialogV3), then sent: its price leaves the sender's points and it reaches the member's
 * received gifts; with too few points the stand-in refuses it and nothing changes.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftBoxTest {

    private final AppDriver d = new AppDriver();
    /**
     * Field initialisers run in order, so d exists before the member is added and before me is
     * read.
     */
    private final Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
    private final String me = d.server.state().memberByEmail("demo@mail.example").no;

    /** Opens the box for Amy and sends its first gift (Rose, 10 points) through the check dialog. */
    private void sendRose() throws Exception {
        // The push arguments are key/value pairs: uno carries the receiver's member number and
        // isFemale is true.
        GiftBox box = d.openFromPush(GiftBox.class,
                "{\"key\":\"uno\",\"value\":\"" + amy.no + "\"},{\"key\":\"isFemale\",\"value\":true}");
        GridView grid = box.findViewById(R.id.gv_photos);
        // Two grid children mean the gift list has loaded; the first is clicked at position 0.
        d.until(a -> grid.getChildCount() == 2, 10000);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        BillDialogV3 check = d.waitFor(BillDialogV3.class, 10000);
        ViewGroup choices = check.findViewById(R.id.rl_mid);
        d.until(a -> choices.getChildCount() > 0, 5000);
        d.click(choices.getChildAt(0).findViewById(R.id.btn));
        // The check dialog finishes with ACTION_OPEN_CRYSTAL, and this result code is what the box
        // acts on once handBack delivers it.
        assertEquals(BillDialogV3.ACTION_OPEN_CRYSTAL, shadowOf(check).getResultCode());
        AppDriver.handBack(check, box);
        // d.current points back at the box, so later waits and clicks look at it rather than at
        // the closed dialog.
        d.current = box;
    }

    @Test
    public void aGiftCostsItsPointsAndReachesTheMember() throws Exception {
        sendRose();
        d.until(a -> "ipartapp_string00001942".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Going by the stated price, a balance that ends at 90 after the 10-point rose started at
        // 100; the receiver's income rises by the same 10.
        assertEquals(90, d.server.state().purchases().points(me));
        assertEquals(amy.no, d.server.state().purchases().boxSent().get(0).get("to"));
        assertEquals(10, d.server.state().purchases().income(amy.no));
    }

    @Test
    public void tooFewPointsAreRefusedAndNothingIsSent() throws Exception {
        // 5 points are below the rose's 10, so the send is refused, the balance stays 5 and no
        // sent gift is recorded.
        d.server.state().purchases().setPoints(me, 5);
        sendRose();
        d.until(a -> "ipartapp_string00000181".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(5, d.server.state().purchases().points(me));
        assertTrue(d.server.state().purchases().boxSent().isEmpty());
    }
}
