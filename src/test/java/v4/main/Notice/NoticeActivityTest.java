package v4.main.Notice;

import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DatingRoutes;
import standin.Store;

/** The notice screen's tabs of dates, posts and matches (the visitors tab: SeeMeFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void theTabsShowWhoAppliedToMyDateLikedMyPostAndMatchedMe() {
        AppDriver d = new AppDriver();
        Store s = d.server.state();
        String demo = s.memberByEmail("demo@mail.example").no;
        Store.Member ann = s.addMember("ann@mail.example", "ann12345", "Ann", "F");
        Store.Member bea = s.addMember("bea@mail.example", "bea12345", "Bea", "F");
        Store.Member cid = s.addMember("cid@mail.example", "cid12345", "Cid", "F");
        DatingRoutes.Data.Date mine = s.dating().dates().get(0);
        mine.owner = demo; // the member's own open date, and Ann applies to it
        mine.applicants.put(ann.no, "Hi");
        s.feeds().add(demo, "My post").likes.put(bea.no, System.currentTimeMillis());
        s.cards().like(cid.no, demo, true);
        s.cards().like(demo, cid.no, true);

        d.loginDemo();
        d.click(R.id.activityHome_noticeImageButton);
        NoticeActivity notice = d.waitFor(NoticeActivity.class, 5000);
        ViewGroup root = (ViewGroup) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0);
        TabLayout tabs = (TabLayout) root.getChildAt(1);
        d.until(a -> AppDriver.viewTree(root).contains("\"Ann"), 20000);
        d.click(tabs.getTabAt(NoticeActivity.PAGE_MOOD).view);
        d.until(a -> AppDriver.viewTree(root).contains("Bea"), 20000);
        d.click(tabs.getTabAt(NoticeActivity.PAGE_MATCH).view);
        d.until(a -> AppDriver.viewTree(root).contains("\"Cid"), 20000);
    }
}
