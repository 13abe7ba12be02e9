/*
 * Logs the demo member in, opens the wallet from the drawer, and checks the move of income to
 * points against d.server's purchases state. Each test makes its own AppDriver, and setIncome must
 * come before loginDemo so that the wallet loads the income.
 */
package property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The wallet from the drawer: balance and income, income moved to points. */
@RunWith(RobolectricTestRunner.class)
public class PropertyActivityTest {

    /**
     * Reads the text of a TextView on whichever screen the driver currently has in front.
     */
    private static String text(AppDriver d, int id) {
        return ((TextView) d.current.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletShowsTheBalanceAndMovesTheIncomeToPoints() {
        AppDriver d = new AppDriver();
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().purchases().setIncome(me, 40);
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_walletTextView);
        d.waitFor(PropertyActivity.class, 10000);
        // The demo member starts with 100 points, and seeing that value shows the wallet has
        // loaded.
        d.until(s -> "100".equals(text(d, R.id.tv_point)), 10000);
        assertEquals("40", text(d, R.id.tv_money));
        d.click(R.id.tv_apply_ipoint);
        // 100 points plus the 40 income gives 140, and the income drops to 0.
        d.until(s -> d.server.state().purchases().points(me) == 140, 10000);
        assertEquals(0, d.server.state().purchases().income(me));
    }

    @Test
    public void withNoIncomeMovingItToPointsIsRefusedAndNothingChanges() {
        AppDriver d = new AppDriver();
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_walletTextView);
        d.waitFor(PropertyActivity.class, 10000);
        d.until(s -> "100".equals(text(d, R.id.tv_point)), 10000);
        d.click(R.id.tv_apply_ipoint);
        // Waits for the request itself, then follows for a second so that any answer has landed
        // before the test checks that nothing changed.
        d.until(s -> d.server.state().requests().stream().anyMatch(r -> r.endsWith("/user/applyCash2IPoint.php")), 10000);
        d.follow(1000);
        assertEquals(100, d.server.state().purchases().points(me));
        assertTrue(d.server.state().purchases().cashApplies().isEmpty());
    }
}
