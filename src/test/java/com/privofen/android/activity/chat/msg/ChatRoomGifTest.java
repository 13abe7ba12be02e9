/*
 * A test of the chat room's GIF panel. It opens a seeded conversation, switches to the GIF tab,
 * types a search and sends one result, then checks the new message record on the server.
 */
package com.privofen.android.activity.chat.msg;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.message.MessageScreens;
import standin.Store;

/** The chat room's GIF panel: the featured GIFs, a search through the stand-in's GIF service, and sending one. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomGifTest {

    private final AppDriver d = new AppDriver();

    /**
     * Counts the adapter's items rather than the laid-out children, so items off screen are
     * counted too.
     */
    private static int gifs(android.app.Activity a) {
        return ((RecyclerView) a.findViewById(R.id.activityMessageRoom_gifSearchRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void searchesAndSendsAGif() {
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        MessageScreens.openMessageTab(d);
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Amy") != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, "Hi from Amy"));
        d.waitFor(ChatRoomActivity.class, 10000);

        d.click(R.id.activityMessageRoom_bottomStickerImageView);
        d.click(R.id.activityMessageRoom_gifTabImageView);
        // 8 featured GIFs show before any search. Typing cat narrows them to 2 with no button
        // pressed, so the search runs as the text changes.
        d.until(a -> gifs(a) == 8, 10000);

        ((TextView) d.current.findViewById(R.id.activityMessageRoom_gifSearchEditText)).setText("cat");
        d.until(a -> gifs(a) == 2, 10000);

        // The second result, child 1, is sent, and the expected typePath is that item's tinygif
        // URL from the server.
        d.click(((RecyclerView) d.current.findViewById(R.id.activityMessageRoom_gifSearchRecyclerView)).getChildAt(1));
        d.until(a -> d.server.state().chatMessages().size() == 2, 10000);
        Store.ChatMessage gif = d.server.state().chatMessages().get(1);
        // The new record comes after the seeded one and has type 8.
        assertEquals(8, gif.type);
        assertEquals("https://img.photos.example/tenor-media/g105-tinygif.gif", gif.typePath);
    }
}
