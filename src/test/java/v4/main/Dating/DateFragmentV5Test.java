/*
 * Logs in with the "ishow" config at 0 and opens tab 1, whose newest-dates and hot-dates sections
 * list the server's dates. The tests join the newest date from its detail screen and see the
 * server record the member as an applicant. A date the member already applied to cannot be joined
 * again. A date closed on the server meanwhile is refused with a toast, and the screen stays as it
 * was. After every date is cancelled, the empty views show; once a date is reopened and another is
 * posted, which reloads the lists, they are hidden again.
 */
package v4.main.Dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.DatingRoutes;

/** Tab 1 with live off: the date invitations; a date's details and joining it. */
@RunWith(RobolectricTestRunner.class)
public class DateFragmentV5Test {

    private final AppDriver d = new AppDriver();

    /** Logs in with live off and opens tab 1; returns the main screen once the newest dates show. */
    private Activity openDatesTab() {
        Activity main = openTab();
        // newest is non-null once the newest-dates section holds at least one row.
        d.until(a -> newest() != null, 20000);
        return main;
    }

    private Activity openTab() {
        // The config is changed before login, so the app reads it at startup.
        d.server.state().initConfig().addProperty("ishow", 0);
        Activity main = d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        // Five tabs mark the home screen as built; tab 1 holds the dates.
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        return main;
    }

    private DateFragment tab() {
        for (Fragment f : ((FragmentActivity) d.current).getSupportFragmentManager().getFragments()) {
            // A DateFragment counts only once ll_newdate is bound; until then the search goes on
            // or returns null.
            if (f instanceof DateFragment && ((DateFragment) f).ll_newdate != null) return (DateFragment) f;
        }
        return null;
    }

    private View newest() {
        DateFragment tab = tab();
        if (tab == null) return null;
        ViewGroup list = tab.ll_newdate;
        // The first child of ll_newdate is the newest date, or null while the section is empty.
        return list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    /** A text of the detail screen's date part. */
    private String detail(int id) {
        // Ids are looked up inside the included date part only.
        return ((TextView) d.current.findViewById(R.id.include_v5_date_detail_itemview).findViewById(id)).getText().toString();
    }

    /**
     * Looks the date up by id in the server's list; the result is null when no date has that id.
     */
    private DatingRoutes.Data.Date date(String id) {
        for (DatingRoutes.Data.Date date : d.server.state().dating().dates()) {
            if (date.id.equals(id)) return date;
        }
        return null;
    }

    @Test
    public void showsTheNewestDatesAndJoinsOne() {
        openDatesTab();
        // Date 3 by Member 4 is the newest date the server holds.
        assertEquals("Date 3 by Member 4", ((TextView) newest().findViewById(R.id.tv_msg)).getText().toString());
        d.click(newest());
        d.waitFor(DateDetailActivity.class, 5000);
        assertEquals("Date 3 by Member 4", detail(R.id.tv_msg));
        // The button inside the date part applies to the date.
        d.click(d.current.findViewById(R.id.include_v5_date_detail_itemview).findViewById(R.id.btn));
        String demo = d.server.state().memberByEmail("demo@mail.example").no;
        // The server stores demo's number as a key of date 3's applicants.
        d.until(a -> date("3").applicants.containsKey(demo), 10000);
        // The applicant count shows "1" once the screen has the server's reply.
        d.until(a -> "1".equals(detail(R.id.tv_member)), 5000);
        assertFalse(d.current.findViewById(R.id.include_v5_date_detail_itemview).findViewById(R.id.btn).isEnabled());
    }

    /** No open date: the sections show their empty views; a date opened meanwhile shows without them once posting reloads the lists. */
    @Test
    public void aDateOpenedAfterAnEmptyListShowsWithoutTheEmptyView() {
        synchronized (d.server.state().dating()) {
            // Cancelling every date leaves both sections empty when the tab first loads.
            for (DatingRoutes.Data.Date date : d.server.state().dating().dates()) date.cancelled = true;
        }
        Activity main = openTab();
        // Both empty views must exist before date 3 is reopened.
        d.until(a -> tab() != null && tab().newEmptyView != null && tab().hotEmptyView != null, 20000);
        synchronized (d.server.state().dating()) {
            // Date 3 is reopened only on the server; the tab does not know until its lists reload.
            date("3").cancelled = false;
        }
        d.click(R.id.activityHome_floatingImageView);
        Activity form = d.waitFor(v4.main.Dating.Add.DateAddActivity.class, 5000);
        ((TextView) form.findViewById(R.id.edt_datecost_num)).setText("800");
        ((TextView) form.findViewById(R.id.ed_description)).setText("Dinner on Friday");
        // Posting a date finishes the form, which makes the tab reload both sections.
        d.click(R.id.btn_send);
        d.until(a -> form.isFinishing(), 10000);
        d.current = main;
        // Both sections must show rows before their empty views are checked.
        d.until(a -> newest() != null && tab().ll_hotdate.getChildCount() > 0, 20000);
        // Each section hides its empty view and shows its title again.
        assertEquals(View.GONE, tab().newEmptyView.getVisibility());
        assertEquals(View.VISIBLE, tab().tv_new.getVisibility());
        assertEquals(View.GONE, tab().hotEmptyView.getVisibility());
        assertEquals(View.VISIBLE, tab().tv_hot.getVisibility());
    }

    /** A date that the member applied to before (the server says so) offers no second application. */
    @Test
    public void aDateAppliedToBeforeCannotBeJoinedAgain() {
        String demo = d.server.state().memberByEmail("demo@mail.example").no;
        synchronized (d.server.state().dating()) {
            // demo is stored as an applicant of date 3 before the tab loads.
            date("3").applicants.put(demo, "");
        }
        openDatesTab();
        d.click(newest());
        d.waitFor(DateDetailActivity.class, 5000);
        // The server's existing application shows as one applicant, and the button is already
        // disabled.
        assertEquals("1", detail(R.id.tv_member));
        assertFalse(d.current.findViewById(R.id.include_v5_date_detail_itemview).findViewById(R.id.btn).isEnabled());
    }

    /** A date closed by its owner while its details show: the server refuses, the member is told and may try again. */
    @Test
    public void joiningADateClosedMeanwhileIsRefused() {
        openDatesTab();
        d.click(newest());
        d.waitFor(DateDetailActivity.class, 5000);
        synchronized (d.server.state().dating()) {
            // Date 3 is closed after its details have shown, so the screen still offers the
            // button.
            date("3").cancelled = true;
        }
        View btn = d.current.findViewById(R.id.include_v5_date_detail_itemview).findViewById(R.id.btn);
        d.click(btn);
        // The toast shows the server's reason for the refusal.
        d.until(a -> "the date is closed".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The button stays enabled, the count stays at 0 and the server adds no applicant.
        assertTrue(btn.isEnabled());
        assertEquals("0", detail(R.id.tv_member));
        assertTrue(date("3").applicants.isEmpty());
    }
}
