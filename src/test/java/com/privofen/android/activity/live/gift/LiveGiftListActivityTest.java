/*
 * Checks the gift panel of a live room. enterRoom seeds a host with a room, logs in and enters it;
 * openPanel opens LiveGiftListActivity and waits for the first page of gifts. give then taps a
 * gift by its index on that page. The tests read the server's gift log, the giver's points and the
 * host's income to confirm a gift moved points or was refused. host and me are filled by
 * enterRoom, so every test must call it, directly or through openGiftPanel, before reading them.
 */
package com.privofen.android.activity.live.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.manager.LivePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.gift.GiftAdapter;
import standin.Store;

/** The gift panel of a live room: giving takes the gift's price from the giver's points to the host's income, too few points refuse it. */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftListActivityTest {

    private final AppDriver d = new AppDriver();
    /**
     * Set by enterRoom and null until it runs.
     */
    private Store.Member host;
    private String me;

    /** Logs in, enters a host's room from the lobby and opens the gift panel. */
    private void openGiftPanel() {
        enterRoom();
        openPanel();
    }

    /** Logs in and enters a host's room from the lobby. */
    private void enterRoom() {
        // The host is added on each call, so enterRoom runs once per test.
        host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        d.server.state().live().addRoom(host.no, "Evening show");
        me = d.server.state().memberByEmail("demo@mail.example").no;
        // The tests rely on this host's room being the one entered; the receiverNo check in the
        // first test depends on it.
        d.enterFirstLiveRoom();
        // The gift icon appearing shows the room's interaction layer is ready for the click in
        // openPanel.
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_giftImageView) != null, 10000);
    }

    /** Opens the gift panel of the room entered and waits for its first page of gifts. */
    private void openPanel() {
        d.click(R.id.fragmentLiveInteract_giftImageView);
        d.waitFor(LiveGiftListActivity.class, 10000);
        // The grid is looked up twice in the lambda, which needs both a grid and at least one
        // laid-out gift before give can tap by index.
        d.until(a -> giftGrid(a.findViewById(R.id.activityLiveGiftList_giftViewPager2)) != null
                && giftGrid(a.findViewById(R.id.activityLiveGiftList_giftViewPager2)).getChildCount() > 0, 10000);
    }

    private static RecyclerView giftGrid(View view) {
        // Depth-first search returning the first RecyclerView backed by a GiftAdapter, or null;
        // within the pager this is the first such grid in child order.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GiftAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = giftGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the gift at index of the first page (the stand-in's panel: Rose 10, Heart 50, Car 1000 points). */
    private void give(int index) {
        // Tapping by child index relies on the gifts being laid out in the panel's order.
        d.click(giftGrid(d.current.findViewById(R.id.activityLiveGiftList_giftViewPager2)).getChildAt(index));
    }

    @Test
    public void givingAGiftInARoomTakesItsPriceFromThePointsToTheHostsIncome() {
        openGiftPanel();
        give(1); // Heart, 50 points
        d.until(a -> d.server.state().live().gifts().size() == 1, 10000);
        assertEquals(host.no, d.server.state().live().gifts().get(0).receiverNo);
        // The giver's 100 drops by 50 and the host's income rises by the same 50, one point for
        // one point.
        assertEquals(50, d.server.state().purchases().points(me));
        assertEquals(50, d.server.state().purchases().income(host.no));
    }

    @Test
    public void aRememberedTabThatIsNoLongerShownOpensTheFirstTab() {
        enterRoom();
        // Remembered from a session whose panel had the hidden-gift tab as well (four tabs); now there are three.
        LivePreferences.getInstance().setGiftListSelectTabPosition(3);
        // The panel is opened after the stale position is stored, so it reads position 3 when it
        // starts.
        openPanel();
        // Three tabs have positions 0 to 2, so the stored 3 falls back to tab 0.
        assertEquals(0, ((TabLayout) d.current.findViewById(R.id.activityLiveGiftList_tabLayout)).getSelectedTabPosition());
        // A gift given on the fallback tab still goes through, so that tab shows the regular grid.
        give(1); // Heart, 50 points
        d.until(a -> d.server.state().live().gifts().size() == 1, 10000);
    }

    @Test
    public void aGiftDearerThanThePointsIsRefusedAndOffersCoins() {
        openGiftPanel();
        give(2); // Car, 1000 points; the member holds 100
        // The refusal shows as a dialog; no gift is logged and the 100 points stay untouched.
        d.until(a -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertTrue(d.server.state().live().gifts().isEmpty());
        assertEquals(100, d.server.state().purchases().points(me));
    }
}
