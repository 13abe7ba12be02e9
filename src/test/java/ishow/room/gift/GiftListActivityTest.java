/*
 * Opens the gift panel through a push with a host's room, taps a gift row found by its name, and
 * checks the gift record on the server and the points left. `giftRow` is public and static so the
 * other panel tests can find rows the same way.
 */
package ishow.room.gift;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * The v4 gift panel, opened by a push of type OPENCLASS naming it (nothing else in the program opens it; the newest
 * room has LiveGiftListActivity): a gift tapped on its gifts tab goes to the host and takes its price from the points.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftListActivityTest {

    private final AppDriver d = new AppDriver();

    /** The row of a gift grid whose name shows text. */
    public static View giftRow(View view, String text) {
        // A match is a `tv_name` TextView whose text equals `text` exactly.
        if (view instanceof TextView && view.getId() == R.id.tv_name && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            // Climbs from the label to the view whose parent is the RecyclerView, that is the item
            // view, so a click lands on the row the adapter listens to. The label must sit inside
            // a RecyclerView.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order: the first match wins, so the same name in two grids
            // returns the earlier one.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = giftRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no label matches, which the callers' waits poll on until the grid is bound.
        return null;
    }

    @Test
    public void aGiftFromTheV4PanelGoesToTheHostForItsPrice() throws Exception {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.openFromPush(GiftListActivity.class,
                "{\"key\":\"roomId\",\"value\":\"" + roomId + "\"},{\"key\":\"liverId\",\"value\":\"" + host.no + "\"}");
        d.until(a -> giftRow(a.getWindow().getDecorView(), "Rose") != null, 10000);
        d.click(giftRow(d.current.getWindow().getDecorView(), "Rose"));
        // Exactly one gift record, so one tap sends one gift.
        d.until(a -> d.server.state().live().gifts().size() == 1, 10000);
        assertEquals(host.no, d.server.state().live().gifts().get(0).receiverNo);
        assertEquals(roomId, d.server.state().live().gifts().get(0).roomId);
        // From 100 points to 90, so a Rose costs 10.
        assertEquals(90, d.server.state().purchases().points(me));
    }
}
