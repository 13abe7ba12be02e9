/*
 * Runs two end-to-end flows on the message tab, each with its own AppDriver and with chat messages
 * seeded to the member whose number the assertions use as 100001. Both tests reach the list
 * through MessageScreens.openMessageTab and find rows by their shown text with MessageScreens.row,
 * polling because the list fills from the server. The first test opens a conversation and answers
 * it. The second deletes a conversation through the long-press menu and its confirmation, then
 * checks that only that conversation is marked deleted for the member.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.chat.msg.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import standin.Store;

/** Tab 2: the conversations with their unread marks; a conversation opens its chat room, where I answer. */
@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {

    @Test
    public void showsAnUnreadMessageAndAnswersItInTheRoom() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        MessageScreens.openMessageTab(d);
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Amy") != null, 10000);
        View row = MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, "Hi from Amy");
        // isShown also requires every ancestor to be visible, so this checks that the unread mark
        // is really on screen and not just present in the row.
        assertTrue(row.findViewById(R.id.tv_unread).isShown());

        d.click(row);
        d.waitFor(ChatRoomActivity.class, 10000);
        // Waiting for Amy's message in the room makes sure the conversation has loaded before the
        // answer is typed.
        d.until(a -> MessageScreens.row(a, R.id.activityMessageRoom_chatRecyclerView, "Hi from Amy") != null, 10000);
        ((TextView) d.current.findViewById(R.id.activityMessageRoom_bottomEditText)).setText("Hello Amy");
        d.click(R.id.activityMessageRoom_bottomSendTextView);
        d.until(a -> MessageScreens.row(a, R.id.activityMessageRoom_chatRecyclerView, "Hello Amy") != null, 10000);

        // Amy's seeded message is at index 0 and the answer is at index 1, which the next lines
        // read.
        d.until(a -> d.server.state().chatMessages().size() == 2, 10000);
        Store.ChatMessage sent = d.server.state().chatMessages().get(1);
        assertEquals("100001", sent.from);
        assertEquals(amy.no, sent.to);
        assertEquals("Hello Amy", sent.text);
    }

    @Test
    public void deletesAConversationFromTheList() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        Store.Member bea = d.server.state().addMember("bea@mail.example", "bea12345", "Bea", "F");
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        d.server.state().addChatMessage(bea.no, "100001", "Hi from Bea");
        MessageScreens.openMessageTab(d);
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Bea") != null, 10000);

        // Pumping lets the main looper show the options dialog before getLatestDialog reads it.
        MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, "Hi from Bea").performLongClick();
        AppDriver.pump(300);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second option of the list; the dialog that follows is confirmed with its
        // positive button.
        options.getListView().performItemClick(options.getListView().getChildAt(1), 1, 1);
        AppDriver.pump(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both conditions together show that Bea's conversation alone left the list.
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Bea") == null
                && MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Amy") != null, 10000);

        // The mark is per member: Amy's message carries none, while Bea's carries the member's
        // number.
        assertFalse(d.server.state().chatMessages().get(0).deletedFor.contains("100001"));
        assertTrue(d.server.state().chatMessages().get(1).deletedFor.contains("100001"));
    }
}
