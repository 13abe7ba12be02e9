package v4.main.System.LoveBoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;

/** Drawer -> love bomb: a statement sent to several members at one point each. */
@RunWith(RobolectricTestRunner.class)
public class LoveBoomActivityTest {

    private Store.Member amy;

    private AppDriver openLoveBomb(int points) {
        AppDriver d = new AppDriver();
        d.server.state().initConfig().addProperty("chatBomb_open", 1);
        amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().purchases().setPoints("100001", points);
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_boomMessageTextView);
        d.waitFor(LoveBoomActivity.class, 10000);
        d.until(a -> a.findViewById(R.id.ll_container).isShown(), 10000);
        return d;
    }

    @Test
    public void sendsTheStatementToOtherMembersForOnePointEach() {
        AppDriver d = openLoveBomb(20);
        d.click(R.id.btn_send);
        d.until(a -> !(a instanceof LoveBoomActivity), 10000);

        assertEquals(1, d.server.state().chatMessages().size());
        Store.ChatMessage sent = d.server.state().chatMessages().get(0);
        assertEquals("100001", sent.from);
        assertEquals(amy.no, sent.to);
        assertTrue(sent.text.startsWith("Statement "));
        assertEquals(15, d.server.state().purchases().points("100001"));
    }

    @Test
    public void tooFewPointsSendsNothingAndOffersATopUp() {
        AppDriver d = openLoveBomb(2);
        d.click(R.id.btn_send);
        d.waitFor(OpenCallbackActivity.class, 10000);

        assertTrue(d.server.state().chatMessages().isEmpty());
        assertEquals(2, d.server.state().purchases().points("100001"));
    }
}
