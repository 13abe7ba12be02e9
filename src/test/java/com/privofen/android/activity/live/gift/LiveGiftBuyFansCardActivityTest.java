/*
 * Checks buying a host's fans card from the gift panel in a live room. The test enters the room,
 * opens the gift panel, switches to the fans tab and finds the gift grid that shows the card. It
 * then taps the card, buys it on LiveGiftBuyFansCardActivity and confirms the dialog that asks
 * first. gridShowing searches the window's view tree for a grid backed by a GiftAdapter that
 * contains a given text. The server's fan card end time and points balance show the purchase took
 * effect.
 */
package com.privofen.android.activity.live.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.live.gift.GiftAdapter;
import standin.Store;

/** The fans card from the gift panel's fans tab: buying it takes its price from the points and makes the buyer a fan. */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftBuyFansCardActivityTest {

    private final AppDriver d = new AppDriver();

    /** The gift grid of the panel that shows text. */
    private static RecyclerView gridShowing(View view, String text) {
        // Depth-first search: a RecyclerView counts only when its adapter is a GiftAdapter and its
        // subtree shows the text, so grids of other tabs are passed over. It returns null when
        // nothing matches, which the wait below reads as not ready yet.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GiftAdapter
                && AppDriver.viewTree(view).contains(text)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = gridShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void buyingTheFansCardTakesItsPriceAndMakesTheBuyerAFan() {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        d.server.state().live().addRoom(host.no, "Evening show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.enterFirstLiveRoom();
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_giftImageView) != null, 10000);
        d.click(R.id.fragmentLiveInteract_giftImageView);
        d.waitFor(LiveGiftListActivity.class, 10000);
        TabLayout giftTabs = d.current.findViewById(R.id.activityLiveGiftList_tabLayout);
        d.until(a -> giftTabs.getVisibility() == View.VISIBLE, 10000);
        d.click(giftTabs.getTabAt(1).view); // the fans tab
        // The grid is found again by text just before the tap, and its first child is taken to be
        // the card.
        d.until(a -> gridShowing(a.getWindow().getDecorView(), "Fans card") != null, 10000);
        d.click(gridShowing(d.current.getWindow().getDecorView(), "Fans card").getChildAt(0));
        d.waitFor(LiveGiftBuyFansCardActivity.class, 10000);
        // "Fans rose" appearing shows the buy screen has loaded its data before the buy button is
        // tapped.
        d.until(a -> AppDriver.viewTree(a.getWindow().getDecorView()).contains("Fans rose"), 10000);
        d.click(R.id.activityLiveGiftBuyFansCard_buyFansCardTextView);
        // Not a fan yet: the screen asks first.
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // fanCard gives an end time in milliseconds; the purchase counts as done once that time
        // lies in the future.
        d.until(a -> d.server.state().live().fanCard(me, host.no) > System.currentTimeMillis(), 10000);
        // 70 points remain, so the card cost 30 of the member's 100.
        assertEquals(70, d.server.state().purchases().points(me));
        // The toast must equal string ipartapp_string00001937 as the current activity resolves it.
        d.until(a -> d.current.getString(R.string.ipartapp_string00001937).equals(ShadowToast.getTextOfLatestToast()), 10000);
        // 29 × 86400000 ms is 29 days, so the card's end must lie more than 29 days ahead.
        assertTrue(d.server.state().live().fanCard(me, host.no) > System.currentTimeMillis() + 29 * 86400000L);
    }
}
