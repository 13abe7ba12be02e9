/*
 * With the "ishow" config at 0, logs in, opens tab 1 and uses its floating button to reach the
 * date form. A send without a budget, then one with a blank message, each shows its refusal and
 * leaves the server's dates unchanged. A complete form is then posted and stored with the member
 * as owner, and it shows on the second page of the drawer's dates screen.
 */
package v4.main.Dating.Add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.DatingRoutes;
import v4.main.Dating.DateActivity;
import v4.main.Notice.Date.MyDateFragment;

/** Posting a date from tab 1's floating button (live off); the date then shows under my dates. */
@RunWith(RobolectricTestRunner.class)
public class DateAddActivityTest {

    private final AppDriver d = new AppDriver();

    /**
     * This is the message of the first MyDateFragment that has a view, or null while none has been
     * created.
     */
    private String myDateText() {
        for (Fragment f : ((FragmentActivity) d.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyDateFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.tv_msg)).getText().toString();
            }
        }
        return null;
    }

    private void send() {
        // Clearing the toasts ensures the assertion after a send reads that send's toast and not
        // an earlier one.
        ShadowToast.reset();
        d.click(R.id.btn_send);
        d.follow(500);
    }

    @Test
    public void refusesAMissingBudgetOrMessageThenPostsTheDate() {
        // The config is changed before login, so the app reads it at startup.
        d.server.state().initConfig().addProperty("ishow", 0);
        Activity main = d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        d.click(R.id.activityHome_floatingImageView);
        Activity form = d.waitFor(DateAddActivity.class, 5000);

        ((TextView) d.current.findViewById(R.id.ed_description)).setText("Dinner on Friday");
        send();
        assertEquals("ipartapp_string00001985", ShadowToast.getTextOfLatestToast());
        ((TextView) d.current.findViewById(R.id.edt_datecost_num)).setText("800");
        ((TextView) d.current.findViewById(R.id.ed_description)).setText("  ");
        send();
        assertEquals("ipartapp_string00001704", ShadowToast.getTextOfLatestToast());
        // Both refusals left the server with its three earlier dates.
        assertEquals(3, d.server.state().dating().dates().size());

        ((TextView) d.current.findViewById(R.id.ed_description)).setText("Dinner on Friday");
        send();
        d.until(a -> form.isFinishing(), 10000);
        // The new date is appended after the three earlier ones, at index 3.
        DatingRoutes.Data.Date posted = d.server.state().dating().dates().get(3);
        assertEquals("Dinner on Friday", posted.content);
        // The budget is stored as the text typed, "800".
        assertEquals("800", posted.budget);
        assertEquals(d.server.state().memberByEmail("demo@mail.example").no, posted.owner);

        // The drawer's dates screen, second page: my date.
        d.current = main;
        d.click(R.id.viewHomeDrawer_datingTextView);
        d.waitFor(DateActivity.class, 5000);
        ((ViewPager) d.current.findViewById(R.id.viewpager)).setCurrentItem(1);
        d.until(a -> "Dinner on Friday".equals(myDateText()), 10000);
    }
}
