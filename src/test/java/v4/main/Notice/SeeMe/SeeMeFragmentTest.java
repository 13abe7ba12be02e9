/*
 * Records a visit by member 3 to the demo member's profile and opens the notice screen's visitors
 * tab. It checks that the row names the visitor and shows the visit time.
 */
package v4.main.Notice.SeeMe;

import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;
import v4.main.Notice.NoticeActivity;

/** The notice screen's visitors page: who looked at my profile. */
@RunWith(RobolectricTestRunner.class)
public class SeeMeFragmentTest {

    @Test
    public void showsTheMembersWhoLookedAtMyProfile() {
        AppDriver d = new AppDriver();
        Store s = d.server.state();
        // recordVisit takes the visitor first and the member whose profile was visited second.
        s.cards().recordVisit(s.memberByEmail("member3@mail.example").no, s.memberByEmail("demo@mail.example").no);
        d.loginDemo();
        d.click(R.id.activityHome_noticeImageButton);
        NoticeActivity notice = d.waitFor(NoticeActivity.class, 5000);
        ViewGroup root = (ViewGroup) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0);
        d.click(((TabLayout) root.getChildAt(1)).getTabAt(NoticeActivity.PAGE_VISITOR).view);
        d.until(a -> AppDriver.viewTree(root).contains("\"Member 3"), 20000);
        // the row shows when the visit happened, not the epoch's 01-01 00:00
        long ts = s.cards().visitsOf(s.memberByEmail("demo@mail.example").no).get(0).ts;
        // The expected text formats the stored timestamp as month-day hour:minute in the default
        // time zone. It is wrapped in quotes on both sides, so it must match a whole text.
        d.until(a -> AppDriver.viewTree(root).contains("\"" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(ts)) + "\""), 5000);
    }
}
