/*
 * Opens two point-earning lists the way a push would, through AppDriver.openFromPush, and follows
 * each to the view intent it fires. The first test goes from a game row to its detail screen and
 * then to the store link. The second loads the offerwall with extra key/value pairs and taps an
 * offer's install view. Both read the intent that Robolectric recorded instead of launching
 * anything, so only the action and the data URI are checked.
 */
package v4.main.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.action.Action_appdriver;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Free points from games and the offerwall. Nothing in the running program opens these lists (only the legacy main
 * screen did), so the server names them in a push of type OPENCLASS (NotificationActionHandler). The lists come from
 * the stand-in; a game or offer opens its store page, where the game or the ad network credits the member at the
 * server (the app itself credits nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void aGameOfTheListOpensItsDetailAndItsStorePage() throws Exception {
        GameListActivity list = d.openFromPush(GameListActivity.class, "");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows arrive after a network round trip, so the child count is polled until the first row
        // is bound; getChildAt(0) below relies on that.
        d.until(a -> rows.getChildCount() > 0, 10000);
        assertTrue(AppDriver.viewTree(rows).contains("\"Game 1\""));
        d.click(rows.getChildAt(0));
        GameDetailActivity detail = d.waitFor(GameDetailActivity.class, 10000);
        assertTrue(AppDriver.viewTree(detail.getWindow().getDecorView()).contains("\"Play to get points\""));
        d.click(R.id.button);
        // getNextStartedActivity returns the intent the detail screen started and removes it from
        // Robolectric's queue, so a second call would not see it again.
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.example/game1", store.getDataString());
    }

    @Test
    public void theOfferwallListsTheOffersAndOpensAnOffer() throws Exception {
        // The second argument carries key/value objects joined by commas, the same shape used
        // elsewhere to hand a screen its extras; here vipDay is 3 and getVipDay is 1.
        Action_appdriver wall = d.openFromPush(Action_appdriver.class,
                "{\"key\":\"vipDay\",\"value\":\"3\"},{\"key\":\"getVipDay\",\"value\":\"1\"}");
        ListView offers = wall.findViewById(R.id.lv_games);
        // Child index 1 is the row tapped below, so the adapter must be set and at least two
        // children bound before going on.
        d.until(a -> offers.getAdapter() != null && offers.getChildCount() > 1, 10000);
        assertTrue(AppDriver.viewTree(offers).contains("\"Offer 1\""));
        d.click(offers.getChildAt(1).findViewById(R.id.tv_gameInstall));
        Intent offer = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://play.example/offer1", offer.getDataString());
        // The preloading progress view must be GONE once the offers are listed, showing that the
        // load path hid it.
        assertEquals(View.GONE, wall.findViewById(R.id.pro_preloading).getVisibility());
    }
}
