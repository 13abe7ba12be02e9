/*
 * Seeds two room stickers in d.server's live-host state, opens the picker by push, taps the single
 * row the first tab shows, and checks what the picker hands back to its caller. Only the second
 * sticker carries text, and the first tab is expected to list just the first.
 */
package ishow.room.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The v4 room's sticker picker (StickerActivity). Nothing in the program's screens starts it; it opens the way the
 * program opens a screen the server names: a push of type OPENCLASS (NotificationActionHandler).
 */
@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void thePickerListsTheCataloguesPicturesAndHandsBackTheOnePicked() throws Exception {
        d.server.state().liveHost().addRoomSticker("p1", "1", "", "");
        d.server.state().liveHost().addRoomSticker("t1", "2", "", "Hello");
        StickerActivity picker = d.openFromPush(StickerActivity.class, "");
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        d.until(a -> list.getChildCount() == 1, 10000); // the picture tab: only the picture
        d.click(list.getChildAt(0));

        // The picker finishes itself with RESULT_OK and puts the picked StickerObject under
        // object; its id is the first sticker's, p1.
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("p1", ((StickerObject) shadow.getResultIntent().getSerializableExtra("object")).getStickerId());
    }
}
