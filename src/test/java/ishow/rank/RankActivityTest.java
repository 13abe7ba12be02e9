/*
 * Records a gift from a fan to the member, opens the rank screen through a push, and waits until
 * the fan's name appears anywhere in the screen's view tree.
 */
package ishow.rank;



import com.privofen.android.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.Store;

/**
 * The host's donor ranks (RankActivity with isdonate), as the program opens it: a push of type OPENCLASS naming the
 * screen (NotificationActionHandler); the first tab lists who gave the member the most points.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void thePushOpensTheDonorRankWithTheMembersGivers() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Big Fan", "F");
        // This call takes the giver, the receiver and "13", with no room id, unlike the
        // four-argument form in HistoryActivityTest.
        d.server.state().live().gave(fan.no, me, "13");
        RankActivity screen = d.openFromPush(RankActivity.class, "{\"key\":\"isdonate\",\"value\":true}");
        // Searches the whole decor view rather than one list, so the test doesn't depend on which
        // tab or list shows the name.
        d.until(a -> AppDriver.viewTree(screen.getWindow().getDecorView()).contains("Big Fan"), 10000);
    }
}
