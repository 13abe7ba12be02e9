package v4.main.Message;

import static org.junit.Assert.assertEquals;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.message.MessageScreens;
import standin.Store;

/** Tab 2 -> the group row: my group chats, not the others. */
@RunWith(RobolectricTestRunner.class)
public class MessageGroupActivityTest {

    @Test
    public void listsMyGroupsOnly() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().addGroup(amy.no, "Hikers", "We walk on Sundays", "100001");
        d.server.state().addGroup(amy.no, "Bakers", "Bread");
        MessageScreens.openMessageTab(d);
        d.click(R.id.fragmentMessageList_groupListItemView);
        d.waitFor(MessageGroupActivity.class, 10000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Hikers") != null, 10000);
        assertEquals(null, MessageScreens.row(d.current, R.id.recyclerView, "Bakers"));
    }
}
