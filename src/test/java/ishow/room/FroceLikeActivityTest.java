/*
 * Gives a host a room, opens the like prompt through a push with that room and host, taps like,
 * and checks the follow on the server and the swap from buttons to messages.
 */
package ishow.room;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * The v4 prompt to like the host on leaving a room, opened by a push of type OPENCLASS naming it (nothing else in
 * the program opens it; the newest room has LiveLikeDialogActivity): liking follows the host at the stand-in and
 * turns the buttons into the quick messages.
 */
@RunWith(RobolectricTestRunner.class)
public class FroceLikeActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void likingTheHostFollowsIt() throws Exception {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // The push carries the room id and the host's member number as `userId`, which is the
        // member liking should follow.
        d.openFromPush(FroceLikeActivity.class,
                "{\"key\":\"roomId\",\"value\":\"" + roomId + "\"},{\"key\":\"userId\",\"value\":\"" + host.no + "\"}");
        d.click(R.id.tv_like);
        // The follow is read from demo's follow list on the server.
        d.until(a -> d.server.state().live().follows(me).contains(host.no), 10000);
        // `d.current` is the screen on top, still the prompt after liking.
        assertEquals(View.GONE, d.current.findViewById(R.id.ll_button).getVisibility());
        assertEquals(View.VISIBLE, d.current.findViewById(R.id.ll_message).getVisibility());
    }
}
