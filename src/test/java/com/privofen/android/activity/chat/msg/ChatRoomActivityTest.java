package com.privofen.android.activity.chat.msg;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.message.MessageScreens;
import standin.Store;

/** The chat room refuses a message of blanks: it says so and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    @Test
    public void aBlankMessageIsNotSent() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        MessageScreens.openMessageTab(d);
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Amy") != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, "Hi from Amy"));
        d.waitFor(ChatRoomActivity.class, 10000);

        ((TextView) d.current.findViewById(R.id.activityMessageRoom_bottomEditText)).setText("   ");
        d.click(R.id.activityMessageRoom_bottomSendTextView);
        d.follow(1000);

        assertEquals(d.current.getString(R.string.ipartapp_string00001962), ShadowToast.getTextOfLatestToast());
        assertEquals(1, d.server.state().chatMessages().size());
    }
}
