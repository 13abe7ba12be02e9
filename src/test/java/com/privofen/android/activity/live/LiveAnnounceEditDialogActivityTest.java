package com.privofen.android.activity.live;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ishow.room_v2.setting.MoreActivity;

/** The host's announcement from the room's "more" menu: stored at the stand-in and shown in the room's chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnnounceEditDialogActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theHostsAnnouncementIsStoredAndShowsInTheRoom() {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.goLive("My show");
        String roomId = d.server.state().liveHost().openRoomOf(me).channelId;
        d.click(R.id.fragmentLiveInteract_moreImageView);
        d.waitFor(MoreActivity.class, 10000);
        // Found by the item's text, since the menu item is tapped through the view tree.
        d.click(AppDriver.holderOf(d.current.getWindow().getDecorView(), d.current.getString(R.string.ipartapp_string00003399))); // announcement
        d.waitFor(LiveAnnounceEditDialogActivity.class, 10000);
        EditText text = d.current.findViewById(R.id.activityLiveAnnounceEditDialog_announceEditText);
        text.setText("Songs at nine");
        // The send action on the keyboard submits; there is no separate button tap.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        d.until(a -> "Songs at nine".equals(d.server.state().live().bulletin(roomId)), 10000);
        d.waitFor(LiveRoomActivity.class, 10000);
        // The longer wait covers returning to the room and the chat list picking up the
        // announcement.
        d.until(a -> AppDriver.viewTree(a.findViewById(R.id.fragmentLiveInteract_chatRecyclerView)).contains("Songs at nine"), 20000);
        // Checked again after the chat shows it, so the stored text still matches.
        assertEquals("Songs at nine", d.server.state().live().bulletin(roomId));
    }
}
