/*
 * Seeds likes between the demo member and members 2 and 4, opens the notice screen on its matches
 * page, and goes through the matches filter to the delete screen. Only the match picked there may
 * disappear from the store; the other must stay.
 */
package v4.main.Notice.Match;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;
import v4.main.Notice.Match.Delete.MatchDeleteActivity;
import v4.main.Notice.NoticeActivity;

/** The notice screen's matches page: the matches filter offers the delete screen, which deletes the chosen match. */
@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {

    @Test
    public void deletesAChosenMatch() {
        AppDriver d = new AppDriver();
        Store s = d.server.state();
        String demo = s.memberByEmail("demo@mail.example").no;
        String two = s.memberByEmail("member2@mail.example").no;
        String four = s.memberByEmail("member4@mail.example").no;
        // Demo likes members 2 and 4, and member 4 likes demo back; both show on the delete list
        // below.
        s.cards().like(demo, two, true);
        s.cards().like(demo, four, true);
        s.cards().like(four, demo, true);
        d.loginDemo();
        d.click(R.id.activityHome_noticeImageButton);
        NoticeActivity notice = d.waitFor(NoticeActivity.class, 5000);
        // Root of the notice layout: child 0 is the toolbar and child 1 the tab strip.
        ViewGroup root = (ViewGroup) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0);
        d.click(((TabLayout) root.getChildAt(1)).getTabAt(NoticeActivity.PAGE_MATCH).view);
        d.until(a -> AppDriver.viewTree(root).contains("Member 4"), 20000);
        Toolbar toolbar = (Toolbar) root.getChildAt(0);
        // The delete item stays hidden until the matches filter is chosen.
        assertFalse(toolbar.getMenu().findItem(R.id.menu_delete).isVisible());

        // The title opens the filter; the matches filter offers the delete item.
        d.click(R.id.toolbar_title);
        d.click(AppDriver.app().getLatestPopupWindow().getContentView().findViewById(R.id.filter_match));
        d.until(a -> toolbar.getMenu().findItem(R.id.menu_delete).isVisible(), 5000);
        toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        MatchDeleteActivity del = d.waitFor(MatchDeleteActivity.class, 5000);
        RecyclerView list = del.findViewById(R.id.recyclerView);
        // Two rows, one for each match. Only the row reading Member 2 is clicked to select it.
        d.until(a -> list.getChildCount() == 2, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.viewTree(list.getChildAt(i)).contains("Member 2")) d.click(list.getChildAt(i));
        }
        d.click(R.id.btn_delete);
        // Deleting asks for confirmation. After its positive button, member 2's match must go
        // while member 4's stays.
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        d.until(a -> !s.cards().matched(demo, two), 10000);
        assertTrue(s.cards().matched(demo, four));
    }
}
