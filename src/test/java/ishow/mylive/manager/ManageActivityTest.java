/*
 * Opens the room managers screen through a push and checks that the first tab lists existing
 * managers, and that searching a member by number and picking the first item of the row's more
 * menu makes them a manager. `openFromPush` also sets `me` and `helper`, so a test must call it
 * before reading either.
 */
package ishow.mylive.manager;


import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import standin.Store;

/**
 * The host's room managers (ManageActivity), as the program opens it: a push of type OPENCLASS naming the screen
 * (NotificationActionHandler); its first tab lists the managers of the member's room, and a member found by number
 * is made a manager from the result's more menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {

    private final AppDriver d = new AppDriver();

    private String me;
    private Store.Member helper;

    /**
     * Adds the helper member every time it runs, so it must run only once per test.
     */
    private ManageActivity openFromPush() throws Exception {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        helper = d.server.state().addMember("helper@mail.example", "help1234", "Helper", "F");
        return d.openFromPush(ManageActivity.class,
                "{\"key\":\"isLived\",\"value\":true},{\"key\":\"user_no\",\"value\":\"" + me + "\"}");
    }

    @Test
    public void thePushOpensTheRoomsManagers() throws Exception {
        // Runs before `openFromPush`, so `me` is still null here and the owner is looked up
        // directly.
        d.server.state().liveHost().addManager(d.server.state().memberByEmail("demo@mail.example").no,
                d.server.state().addMember("old@mail.example", "old12345", "Old Hand", "M").no);
        ManageActivity screen = openFromPush();
        d.until(a -> AppDriver.viewTree(screen.viewPager).contains("Old Hand"), 10000);
    }

    @Test
    public void aMemberFoundByNumberIsMadeAManagerFromItsMoreMenu() throws Exception {
        ManageActivity screen = openFromPush();
        // Searching needs the helper's member number, known only after `openFromPush` added the
        // helper.
        screen.editText.setText(helper.no);
        // The search runs on the keyboard's send action, not on a button.
        screen.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Exactly one result row, and it must be the helper's.
        d.until(a -> screen.recyclerView.getChildCount() == 1 && AppDriver.viewTree(screen.recyclerView).contains("Helper"), 10000);
        d.click(screen.recyclerView.getChildAt(0).findViewById(R.id.ibtn_more));
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The first item of the more menu is the one that makes the member a manager.
        items.performItemClick(items.getChildAt(0), 0, 0);
        // Checked on the server first, then on the first tab, which has to reload to show the new
        // manager.
        d.until(a -> d.server.state().liveHost().managersOf(me).contains(helper.no), 10000);
        d.until(a -> AppDriver.viewTree(screen.viewPager).contains("Helper"), 10000);
    }
}
