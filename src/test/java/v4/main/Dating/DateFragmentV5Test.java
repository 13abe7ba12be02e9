package v4.main.Dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.DatingRoutes;
import standin.Store;

/** Tab 1 with live off: the date invitations; a date's details and joining it. */
@RunWith(RobolectricTestRunner.class)
public class DateFragmentV5Test {

    private final AppDriver d = new AppDriver();

    /** Logs in with live off and opens tab 1; returns the main screen once the newest dates show. */
    private Activity openDatesTab() {
        d.server.state().initConfig().addProperty("ishow", 0);
        Activity main = d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        d.until(a -> newest() != null, 20000);
        return main;
    }

    private View newest() {
        ViewGroup list = d.current.findViewById(R.id.ll_newdate);
        return list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    private DatingRoutes.Data.Date date(String id) {
        for (DatingRoutes.Data.Date date : d.server.state().dating().dates()) {
            if (date.id.equals(id)) return date;
        }
        return null;
    }

    @Test
    public void showsTheNewestDatesAndJoinsOne() {
        Activity main = openDatesTab();
        assertEquals("Date 3 by Member 4", ((TextView) newest().findViewById(R.id.tv_msg)).getText().toString());
        d.click(newest());
        d.waitFor(DateDetailActivity.class, 5000);
        assertEquals("Date 3 by Member 4", ((TextView) d.current.findViewById(R.id.tv_msg)).getText().toString());
        d.click(R.id.btn);
        String demo = d.server.state().memberByEmail("demo@mail.example").no;
        d.until(a -> date("3").applicants.containsKey(demo), 10000);
        d.until(a -> "1".equals(((TextView) a.findViewById(R.id.tv_member)).getText().toString()), 5000);
        assertFalse(d.current.findViewById(R.id.btn).isEnabled());

        // The tab's list still holds the date as before; joining again from it is refused.
        d.current.finish();
        d.current = main;
        d.click(newest());
        d.waitFor(DateDetailActivity.class, 5000);
        Button join = d.current.findViewById(R.id.btn);
        assertTrue(join.isEnabled());
        d.click(join);
        d.until(a -> "applied already".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(join.isEnabled());
        assertEquals(1, date("3").applicants.size());
    }
}
