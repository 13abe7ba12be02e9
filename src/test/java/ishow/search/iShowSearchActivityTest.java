/*
 * Adds a host with a room on air, opens the search screen by push, searches for the host's number
 * and enters the room from the single result. The search starts from the editor's send action, not
 * from a button. Entering is confirmed when the demo member appears among the room's viewers in
 * d.server's live state.
 */
package ishow.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.Store;

/**
 * The streamer search, as the program opens it: a push of type OPENCLASS naming the screen (NotificationActionHandler).
 * A host's number finds the host; one on air is marked live and a tap enters the room.
 */
@RunWith(RobolectricTestRunner.class)
public class iShowSearchActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void aHostOnAirFoundByNumberIsEnteredFromTheResult() throws Exception {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        iShowSearchActivity screen = d.openFromPush(iShowSearchActivity.class, "");

        EditText query = screen.findViewById(R.id.editText);
        query.setText(host.no);
        query.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Exactly one row is expected, because the query is the host's own number.
        d.until(a -> list.getChildCount() == 1, 10000);
        // The live marker on the row is visible because the host's room was added before the
        // search.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ishowSearchItemView_liveTextView).getVisibility());
        d.click(list.getChildAt(0));
        d.waitFor(LiveRoomActivity.class, 10000);
        d.until(a -> d.server.state().live().viewers(roomId).contains(me), 10000);
    }
}
