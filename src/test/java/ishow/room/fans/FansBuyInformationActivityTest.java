/*
 * Opens the gift panel through a push for a host's room, switches to its fans tab, and opens the
 * fans card sheet from its row. One test buys the card and the other starts with too few points.
 * Both wait for "Fans rose" before buying, because the sheet fills in from the payload
 * asynchronously and pressing buy earlier could act on an empty sheet.
 */
package ishow.room.fans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ishow.room.gift.GiftListActivity;
import ishow.room.gift.GiftListActivityTest;
import standin.Store;

/**
 * The v4 fans card: the v4 gift panel (GiftListActivity, opened by a push of type OPENCLASS naming it, as nothing
 * else in the program opens it) lists the host's fans gifts on its fans tab; the fans card there opens the card's
 * sheet with the list's payload, and buying takes the card's price and makes the buyer the host's fan; with too few points the stand-in refuses
 * and the sheet offers a recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class FansBuyInformationActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theFansCardFromTheFansTabMakesTheBuyerAFan() throws Exception {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.openFromPush(GiftListActivity.class,
                "{\"key\":\"roomId\",\"value\":\"" + roomId + "\"},{\"key\":\"liverId\",\"value\":\"" + host.no + "\"}");
        // The fans tab is what lists the fans card. Its rows load after the tap, hence the wait
        // that follows.
        d.click(R.id.fl_fans_gift);
        d.until(a -> GiftListActivityTest.giftRow(a.getWindow().getDecorView(), "Fans card") != null, 10000);
        // The row is looked up again on `d.current`, because the lambda's `a` is out of scope
        // here.
        d.click(GiftListActivityTest.giftRow(d.current.getWindow().getDecorView(), "Fans card"));
        d.waitFor(FansBuyInformationActivity.class, 10000);
        d.until(a -> AppDriver.viewTree(a.getWindow().getDecorView()).contains("Fans rose"), 10000);
        d.click(R.id.btn_buy);
        // Not a fan yet: the sheet asks first.
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // `fanCard` returns when the member's card expires. A time after now means the card is
        // held.
        d.until(a -> d.server.state().live().fanCard(me, host.no) > System.currentTimeMillis(), 10000);
        // The member starts with 100 points (see InitiateActivityTest) and 70 remain, so the card
        // cost 30.
        assertEquals(70, d.server.state().purchases().points(me));
    }

    @Test
    public void withTooFewPointsTheSheetOffersARechargeAndNoCardIsBought() throws Exception {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // 20 points are fewer than the card's 30.
        d.server.state().purchases().setPoints(me, 20);
        d.openFromPush(GiftListActivity.class,
                "{\"key\":\"roomId\",\"value\":\"" + roomId + "\"},{\"key\":\"liverId\",\"value\":\"" + host.no + "\"}");
        d.click(R.id.fl_fans_gift);
        d.until(a -> GiftListActivityTest.giftRow(a.getWindow().getDecorView(), "Fans card") != null, 10000);
        d.click(GiftListActivityTest.giftRow(d.current.getWindow().getDecorView(), "Fans card"));
        d.waitFor(FansBuyInformationActivity.class, 10000);
        d.until(a -> AppDriver.viewTree(a.getWindow().getDecorView()).contains("Fans rose"), 10000);
        d.click(R.id.btn_buy);
        // The confirmation is kept so the next wait can tell the later dialog apart from it.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        d.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits for a different dialog that is showing: the recharge offer that follows the
        // refusal.
        d.until(a -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertEquals(d.current.getString(R.string.ipartapp_string00003357),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // 0 means no card was recorded for this pair.
        assertEquals(0, d.server.state().live().fanCard(me, host.no));
        // The points stay at what was set, so nothing was charged.
        assertEquals(20, d.server.state().purchases().points(me));
    }
}
