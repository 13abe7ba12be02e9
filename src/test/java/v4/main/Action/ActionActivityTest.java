/*
 * Two tests drive the event lists through AppDriver against its server. The first opens the v4
 * events screen from the home drawer, finds its list by position, taps the first event and follows
 * it into WebViewActivity. It then fetches the loaded address to check the event's page. The
 * second adds two events to the server's state, opens the legacy MainActivity and checks which
 * address each tapped row starts in the browser.
 */
package v4.main.Action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.privofen.android.AppDriver;
import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.android.activity.other.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The drawer's events: the running events of the stand-in, each opening its page in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {

    @Test
    public void theDrawerListsTheEventsAndOpensAnEventsPage() throws Exception {
        AppDriver d = new AppDriver();
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_eventLinearLayout);
        ActionActivity events = d.waitFor(ActionActivity.class, 5000);
        // The list is reached by position, as the second child of the content root's first child,
        // so a change in that layout's order breaks the lookup.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) events.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        d.until(a -> list.getChildCount() > 0, 10000);
        assertTrue(AppDriver.viewTree(list).contains("\"Event 1\""));
        d.click(list.getChildAt(0));
        WebViewActivity web = d.waitFor(WebViewActivity.class, 10000);
        String url = shadowOf((WebView) web.findViewById(R.id.activityWebView_webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.service.example/api/apps/app_event.php?id=1"));
        // The address is fetched again to prove it leads to the event's page and not only that it
        // has the right form.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(">Event 1</a>"));
        }
    }

    /** The legacy events list (drawer of the legacy main screen): an event for the browser gets the session only on the app's host. */
    @Test
    public void aLegacyBrowserEventTakesTheSessionOnlyToTheAppsOwnHost() throws Exception {
        AppDriver d = new AppDriver();
        // One event on an outside host and one on the app's own host, so each branch of the
        // session rule is checked.
        d.server.state().purchases().addEvent("Partner sale", "", "https://www.gift-portal.example/sale?id=7", 2);
        d.server.state().purchases().addEvent("Our sale", "", "https://api.service.example/api/apps/app_event.php?id=3", 2);
        MainActivity main = d.openFromPush(MainActivity.class, "");
        main.ActionListClick();
        // Waiting for more than two rows makes sure both added events are bound before rows 1 and
        // 2 are tapped.
        d.until(a -> main.findViewById(R.id.lv_games) != null && ((ListView) main.findViewById(R.id.lv_games)).getChildCount() > 2, 10000);
        ListView list = main.findViewById(R.id.lv_games);
        d.click(list.getChildAt(1));
        assertEquals("https://www.gift-portal.example/sale?id=7", shadowOf(main).getNextStartedActivity().getDataString());
        d.click(list.getChildAt(2));
        String ours = shadowOf(main).getNextStartedActivity().getDataString();
        // Only the own-host event comes back with the session appended as an SID parameter; the
        // outside one above is passed on unchanged.
        assertTrue(ours, ours.startsWith("https://api.service.example/api/apps/app_event.php?id=3&SID="));
    }
}
