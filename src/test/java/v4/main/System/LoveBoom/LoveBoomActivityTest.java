/*
 * Opens the love bomb screen from the home drawer with a set point balance, and checks sending
 * against the server's messages and points. openLoveBoom turns chatBomb_open on in the initial
 * config, adds Amy as a receiver and sets the points, all before login, then waits for the drawer
 * entry to show. One test spends points, one has too few, and one sets the count through
 * ChooseActivity.
 */
package v4.main.System.LoveBoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.System.ChooseActivity;

/**
 * Drawer -> love bomb: the message goes to other members for points, as the balance the app loaded allows; the count
 * row's chooser sets how many members get it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoveBoomActivityTest {

    private final AppDriver d = new AppDriver();

    private Store.Member openLoveBoom(int points) {
        d.server.state().initConfig().addProperty("chatBomb_open", 1);
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().purchases().setPoints("100001", points);
        d.loginDemo();
        d.until(a -> a.findViewById(R.id.viewHomeDrawer_boomMessageTextView).getVisibility() == View.VISIBLE, 10000);
        d.click(R.id.viewHomeDrawer_boomMessageTextView);
        d.waitFor(LoveBoomActivity.class, 10000);
        d.until(a -> a.findViewById(R.id.ll_container).isShown(), 10000);
        return amy;
    }

    @Test
    public void sendsForPoints() {
        Store.Member amy = openLoveBoom(100);
        d.click(R.id.btn_send);
        d.until(a -> a instanceof v4.main.IpairMainActivity, 10000);
        assertTrue(d.server.state().chatMessages().stream().anyMatch(m -> m.to.equals(amy.no) && m.from.equals("100001")));
        // 100 before and 95 after means one send costs 5 points here; with only 3, the next test
        // expects the send to be refused.
        assertEquals(95, d.server.state().purchases().points("100001"));
    }

    @Test
    public void tooFewPointsOpensTheTopUp() {
        openLoveBoom(3);
        d.click(R.id.btn_send);
        d.waitFor(OpenCallbackActivity.class, 10000);
        assertEquals(0, d.server.state().chatMessages().size());
    }

    @Test
    public void theCountChooserSetsHowManyMembersGetIt() {
        openLoveBoom(100);
        LoveBoomActivity boom = (LoveBoomActivity) d.current;
        d.click(R.id.rl_count);
        ChooseActivity chooser = d.waitFor(ChooseActivity.class, 10000);
        RecyclerView rows = chooser.findViewById(R.id.recyclerView);
        d.until(a -> rows.getChildCount() == 3, 10000);
        d.click(rows.getChildAt(1)); // 10
        // The chooser must have finished and handed control back to boom before its result is
        // delivered.
        d.until(a -> a == boom, 5000);
        // Robolectric does not pass a finished activity's result back on its own, so the chooser's
        // result code and intent are handed to boom's onActivityResult by hand, with request code
        // 3.
        shadowOf(boom).callOnActivityResult(3, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("10", ((TextView) boom.findViewById(R.id.tv_count)).getText().toString());
    }
}
