package v4.main.System.LoveBoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;

/** Drawer -> love bomb: the message goes to other members for points, as the balance the app loaded allows. */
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
        assertEquals(95, d.server.state().purchases().points("100001"));
    }

    @Test
    public void tooFewPointsOpensTheTopUp() {
        openLoveBoom(3);
        d.click(R.id.btn_send);
        d.waitFor(OpenCallbackActivity.class, 10000);
        assertEquals(0, d.server.state().chatMessages().size());
    }
}
