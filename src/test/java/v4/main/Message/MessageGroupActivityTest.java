/*
 * Tests the group list reached from the message tab and the info screen behind each group row. A
 * fresh driver and the member Amy are created as fields, and openGroup walks from the message tab
 * through the group list into one group's info. The tests cover which groups are listed, the
 * owner's approval, manager and rename steps, and a member leaving.
 */
package v4.main.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.message.MessageScreens;
import standin.Store;
import v4.main.Message.Group.CreateGroupActivity;
import v4.main.Message.Group.GroupInfoActivity;
import v4.main.Message.Group.GroupMemberCheckActivity;
import v4.main.Message.Group.GroupMemberListActivity;

/** Tab 2 -> the group row: my group chats, a group's info, and what its owner and members do there. */
@RunWith(RobolectricTestRunner.class)
public class MessageGroupActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver and server
     * state.
     */
    private final AppDriver d = new AppDriver();
    private final Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");

    /**
     * Opens the message tab, then the group list, then the row reading name, and ends on
     * GroupInfoActivity. The row must appear before it is clicked.
     */
    private void openGroup(String name) {
        MessageScreens.openMessageTab(d);
        d.click(R.id.fragmentMessageList_groupListItemView);
        d.waitFor(MessageGroupActivity.class, 10000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, name) != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.recyclerView, name));
        d.waitFor(GroupInfoActivity.class, 10000);
    }

    @Test
    public void listsMyGroupsOnly() {
        // Hikers includes the demo member 100001 and Bakers does not, so once the info screen
        // closes Bakers must be missing from the list.
        d.server.state().addGroup(amy.no, "Hikers", "We walk on Sundays", "100001");
        d.server.state().addGroup(amy.no, "Bakers", "Bread");
        openGroup("Hikers");
        d.until(a -> ((TextView) a.findViewById(R.id.tv_group_show)).getText().toString().equals("We walk on Sundays"), 10000);
        d.current.finish();
        d.follow(300);
        assertEquals(null, MessageScreens.row(d.current, R.id.recyclerView, "Bakers"));
    }

    @Test
    public void theOwnerApprovesAJoinMakesAManagerAndRenamesTheGroup() {
        Store.Member bea = d.server.state().addMember("bea@mail.example", "bea12345", "Bea", "F");
        // The demo member owns Hikers with Amy in it. Bea's pending application gives the apply
        // bar something to show.
        Store.Group g = d.server.state().addGroup("100001", "Hikers", "We walk on Sundays", amy.no);
        g.photo = "https://img.photos.example/hikers.png";
        g.applications.put(bea.no, "I walk too");
        openGroup("Hikers");

        d.until(a -> a.findViewById(R.id.div_apply).getVisibility() == View.VISIBLE, 10000);
        d.click(R.id.div_apply);
        d.waitFor(GroupMemberCheckActivity.class, 10000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "I walk too") != null, 10000);
        // Approving Bea and pressing done must move her into members and leave no applications.
        d.click(MessageScreens.row(d.current, R.id.recyclerView, "I walk too").findViewById(R.id.iv_yes));
        d.click(R.id.tv_done);
        d.until(a -> g.members.contains(bea.no) && g.applications.isEmpty(), 10000);
        d.current.finish();
        d.follow(300);

        // The first member cell opens the full member list, where Amy's row reads "Amy,". Its edit
        // button opens a list dialog whose item 0 must make her a manager.
        d.click(((RecyclerView) d.current.findViewById(R.id.recyler_member)).getChildAt(0));
        d.waitFor(GroupMemberListActivity.class, 10000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Amy,") != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.recyclerView, "Amy,").findViewById(R.id.iv_edit));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(menu.getListView().getChildAt(0), 0, 0);
        d.until(a -> g.managers.contains(amy.no), 10000);
        d.current.finish();
        d.follow(300);

        // The owner's edit button opens the create form for this group. Saving it under a new name
        // must rename the group in the store and return to the info screen.
        d.click(R.id.iv_group_edit);
        d.waitFor(CreateGroupActivity.class, 10000);
        ((TextView) d.current.findViewById(R.id.ed_group_name)).setText("Walkers");
        d.click(R.id.tv_create_group);
        d.until(a -> "Walkers".equals(g.name) && a instanceof GroupInfoActivity, 10000);
    }

    @Test
    public void aMemberQuitsTheGroup() {
        // Amy owns Hikers and the demo member only belongs to it, so the quit button shows and the
        // edit button is gone.
        Store.Group g = d.server.state().addGroup(amy.no, "Hikers", "We walk on Sundays", "100001");
        openGroup("Hikers");
        d.until(a -> a.findViewById(R.id.tv_quit_group).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, d.current.findViewById(R.id.iv_group_edit).getVisibility());
        // Quitting asks for confirmation first; its positive button must remove 100001 from the
        // members and return to the group list.
        d.click(R.id.tv_quit_group);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.until(a -> a instanceof MessageGroupActivity, 10000);
        assertFalse(g.members.contains("100001"));
    }
}
