/*
 * Seeds a one-to-one chat from Amy to the demo member whose first message is turned into a photo.
 * It then walks from the message tab into the chat room and taps that photo to open the group
 * photo viewer.
 */
package v4.main.Message.Group;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;


import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.chat.msg.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.message.MessageScreens;
import standin.Store;

/** A photo in the 1:1 chat room opens the photo viewer with who sent it. */
@RunWith(RobolectricTestRunner.class)
public class GroupPhotosShowActivityTest {

    @Test
    public void aChatPhotoOpensTheViewer() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        // The photo starts as an empty text message and is then retyped: type 2, with typePath
        // holding the image address.
        Store.ChatMessage photo = d.server.state().addChatMessage(amy.no, "100001", "");
        photo.type = 2;
        photo.typePath = "https://img.photos.example/stickers/beach.png";
        // The later text message is the one the conversation row is looked up by.
        d.server.state().addChatMessage(amy.no, "100001", "Look at this");
        MessageScreens.openMessageTab(d);
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Look at this") != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, "Look at this"));
        d.waitFor(ChatRoomActivity.class, 10000);
        d.until(a -> a.findViewById(R.id.adapterChatMsgItemView_contentPhotoImageView) != null, 10000);

        d.click(d.current.findViewById(R.id.adapterChatMsgItemView_contentPhotoImageView));
        d.waitFor(GroupPhotosShowActivity.class, 10000);
        // The viewer names the sender, Amy, not the member looking at the photo.
        assertEquals("Amy", ((TextView) d.current.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
