/*
 * Seeds a host's room, enters it, opens the gift panel and its red envelope entry, and sends an
 * envelope of a chosen amount. It checks the envelope record, the points, and the room's chat or
 * the refusal. `openRedEnvelope` sets `host` and `me`, so it must run first in each test.
 */
package ishow.room.redenvelopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.activity.live.room.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.live.gift.GiftAdapter;
import standin.Store;

/** A red envelope sent in a live room from the gift panel: its money leaves the sender's points and it shows in the room. */
@RunWith(RobolectricTestRunner.class)
public class InitiateActivityTest {

    private final AppDriver d = new AppDriver();
    private Store.Member host;
    private String me;

    /** Logs in, enters a host's room from the lobby, opens the gift panel and taps its red envelope entry. */
    private void openRedEnvelope() {
        // Added before entering, so the host's room is in the lobby when it loads.
        host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        d.server.state().live().addRoom(host.no, "Evening show");
        me = d.server.state().memberByEmail("demo@mail.example").no;
        // Enters the lobby's first room, the only one seeded.
        d.enterFirstLiveRoom();
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_giftImageView) != null, 10000);
        d.click(R.id.fragmentLiveInteract_giftImageView);
        d.waitFor(LiveGiftListActivity.class, 10000);
        // Waits until the panel's gift grid exists and has more than three items bound, because
        // the fourth one is tapped next.
        d.until(a -> find(a.findViewById(R.id.activityLiveGiftList_giftViewPager2), null) != null
                && ((RecyclerView) find(a.findViewById(R.id.activityLiveGiftList_giftViewPager2), null)).getChildCount() > 3, 10000);
        // The stand-in's panel: Rose, Heart, Car, then the red envelope.
        d.click(((RecyclerView) find(d.current.findViewById(R.id.activityLiveGiftList_giftViewPager2), null)).getChildAt(3));
        // The entry opens the envelope screen. Waiting for its "500" button ensures the amount
        // buttons are laid out before `send` looks for one.
        d.waitFor(InitiateActivity.class, 10000);
        d.until(a -> find(a.getWindow().getDecorView(), "500") != null, 10000);
    }

    /** The gift grid (text null), or the button showing text. */
    private static View find(View view, String text) {
        // With text null, the match is the RecyclerView whose adapter is a GiftAdapter. Otherwise
        // it is a Button whose text equals `text` exactly, so "50" doesn't match "500".
        if (text == null ? view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GiftAdapter
                : view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first, and the first match in child order is returned. null if none matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks an amount and confirms it. */
    private void send(String amount) {
        d.click(find(d.current.getWindow().getDecorView(), amount));
        // The confirmation is an androidx AlertDialog, so the cast uses that class.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        d.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aRedEnvelopeTakesItsMoneyFromThePointsAndShowsInTheRoom() {
        openRedEnvelope();
        send("50");
        // One envelope on the server, and it is for the room's host.
        d.until(a -> d.server.state().hongbao().envelopes().size() == 1, 10000);
        assertEquals(host.no, d.server.state().hongbao().envelopes().get(0).anchorNo);
        // 100 - 50 = 50 points left.
        assertEquals(50, d.server.state().purchases().points(me));
        // After sending, the screen returns to the room, whose chat must show the envelope.
        d.waitFor(LiveRoomActivity.class, 10000);
        d.until(a -> AppDriver.viewTree(a.findViewById(R.id.fragmentLiveInteract_chatRecyclerView))
                .contains("sent a red envelope of 50 points"), 15000);
    }

    @Test
    public void aRedEnvelopeDearerThanThePointsIsRefused() {
        openRedEnvelope();
        send("500"); // the member holds 100
        // The refusal is shown as this toast.
        d.until(a -> "not enough points".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(d.server.state().hongbao().envelopes().isEmpty());
        // Nothing was taken and no envelope was made.
        assertEquals(100, d.server.state().purchases().points(me));
        // The member stays on the envelope screen after the refusal.
        assertTrue(d.current instanceof InitiateActivity);
    }
}
