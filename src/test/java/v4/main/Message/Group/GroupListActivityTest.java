/*
 * Opens another member's group list as a push would, passing that member's number under uno, and
 * follows a join request through to the waiting state. The test waits for the group row and the
 * owner's name, opens the group info, writes a reason in AlertJoinGroupActivity and hands its
 * result back to the info screen by hand. It then checks that the Store holds the reason under the
 * demo member's number and that the info screen shows the waiting marker.
 */
package v4.main.Message.Group;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.message.MessageScreens;
import standin.Store;

/**
 * Another member's group chats (GroupListActivity with that member's number), which the program opens from a push
 * of type OPENCLASS naming the screen (NotificationActionHandler): nothing else in the tree lists another member's
 * groups. A group there is joined by asking with a reason; the application waits for its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    @Test
    public void asksToJoinAGroupOfAnotherMember() throws Exception {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        Store.Group g = d.server.state().addGroup(amy.no, "Hikers", "We walk on Sundays");
        d.openFromPush(GroupListActivity.class, "{\"key\":\"uno\",\"value\":\"" + amy.no + "\"}");
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Hikers") != null, 10000);
        // The owner's name shows as its own row in the same list as the group.
        assertNotNull(MessageScreens.row(d.current, R.id.recyclerView, "Amy"));

        d.click(MessageScreens.row(d.current, R.id.recyclerView, "Hikers"));
        d.waitFor(GroupInfoActivity.class, 10000);
        // isShown needs the view and all its ancestors to be visible, so this waits until the join
        // button is really on screen.
        d.until(a -> a.findViewById(R.id.tv_join_group).isShown(), 10000);
        GroupInfoActivity info = (GroupInfoActivity) d.current;
        d.click(R.id.tv_join_group);
        AlertJoinGroupActivity ask = d.waitFor(AlertJoinGroupActivity.class, 10000);
        ((TextView) ask.findViewById(R.id.edt_reason)).setText("I walk too");
        d.click(R.id.tv_done);
        // Robolectric hands back no result by itself: as Android does, the group screen gets the reason.
        AppDriver.handBack(ask, info);
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // applications maps a member number to the reason given; polling waits for the request to
        // reach the server.
        d.until(a -> "I walk too".equals(g.applications.get(me)), 10000);
        // The wait ends once the info screen is current again and tv_join_check_group is VISIBLE.
        d.until(a -> a instanceof GroupInfoActivity && a.findViewById(R.id.tv_join_check_group).getVisibility() == View.VISIBLE, 10000);
    }
}
