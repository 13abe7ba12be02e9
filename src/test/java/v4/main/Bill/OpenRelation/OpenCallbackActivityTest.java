/*
 * Stores an unanswered like from member 2 to the demo member and sets demo's points before login.
 * The test then opens the likes tab and taps the hidden liker, which brings up the open-relation
 * sheet, and taps one of its options. It checks that the points option takes 30 points, records
 * the unlock and lists the charge in the history, and that too few points leaves everything as it
 * was and shows the server's reason. It also checks that the free-points option leads to the
 * events page. openHiddenLiker fills me and liker, which the assertions read afterwards.
 */
package v4.main.Bill.OpenRelation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.other.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.Store;
import v4.main.GetFree.GetFreeActivity;
import v4.main.Like.LikeFragment;
import v4.main.Like.LikeMainFragment;

/** A hidden liker on the likes tab, opened with points through the open-relation sheet. */
@RunWith(RobolectricTestRunner.class)
public class OpenCallbackActivityTest {

    private final AppDriver d = new AppDriver();
    /**
     * These are member numbers set by openHiddenLiker; they stay null until it runs.
     */
    private String me, liker;

    /** The "likes me" list of the likes tab. */
    private RecyclerView likesMe() {
        // Searches the current activity for a LikeMainFragment that has a view, then its child
        // fragments for the LikeFragment whose "type" argument is 0. The result is null while
        // either fragment or its view is missing, which the waits treat as not ready.
        for (Fragment f : ((FragmentActivity) d.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof LikeMainFragment && f.getView() != null) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof LikeFragment && c.getArguments().getInt("type") == 0 && c.getView() != null) {
                        return c.getView().findViewById(R.id.recyclerView);
                    }
                }
            }
        }
        return null;
    }

    /** Member 2 likes me unanswered (the first row); with points set, taps that hidden row and then the points option. */
    private void openHiddenLikerWithPoints(int points) {
        openHiddenLiker(points, 0);
    }

    /** As above, tapping the option at index (0 points, 1 VIP, 2 free points). */
    private void openHiddenLiker(int points, int option) {
        Store s = d.server.state();
        me = s.memberByEmail("demo@mail.example").no;
        liker = s.memberByEmail("member2@mail.example").no;
        // The like and the balance are stored before login, so the data loaded after login already
        // includes them.
        s.cards().like(liker, me, true);
        s.purchases().setPoints(me, points);
        Activity main = d.loginDemo();
        TabLayout home = d.current.findViewById(R.id.activityHome_tabLayout);
        // Five tabs mark the home screen as built; index 3 is the likes tab tapped next.
        d.until(a -> home.getTabCount() == 5, 10000);
        d.click(home.getTabAt(3).view);
        // The liker's row sits at adapter position 1. Its view holder exists only once the likes
        // have loaded and the row is bound, hence the long wait.
        d.until(a -> likesMe() != null && likesMe().findViewHolderForAdapterPosition(1) != null, 20000);
        d.click(likesMe().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo));
        OpenCallbackActivity sheet = d.waitFor(OpenCallbackActivity.class, 10000);
        // The sheet adds its options to ll_container after it loads, so getChildAt(option) is
        // valid only after this wait.
        d.until(a -> ((LinearLayout) a.findViewById(R.id.ll_container)).getChildCount() > 0, 10000);
        d.click(((LinearLayout) d.current.findViewById(R.id.ll_container)).getChildAt(option));
        // Waiting until the sheet is no longer current means the choice has been acted on before
        // its result is handed back.
        d.until(a -> !(a instanceof OpenCallbackActivity), 10000);
        // Robolectric hands back no result by itself: as Android does, the likes tab gets the sheet's.
        AppDriver.handBack(sheet, main);
    }

    @Test
    public void openingAHiddenLikerTakes30PointsAndShowsInTheSpendingHistory() throws Exception {
        openHiddenLikerWithPoints(100);
        // Starting from 100, the unlock takes 30 and leaves 70.
        assertEquals(70, d.server.state().purchases().points(me));
        // The unlock is stored under "interest:" followed by the liker's member number.
        assertTrue(d.server.state().purchases().isUnlocked(me, "interest:" + liker));
        // The point details link opens the history page with the member's session.
        d.launch("app://open?action=point_details");
        WebViewActivity web = d.waitFor(WebViewActivity.class, 10000);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.activityWebView_webView));
        HttpURLConnection c = (HttpURLConnection) new URL(page.getLastLoadedUrl()).openConnection();
        // The web view was loaded with extra headers that carry the session. Copying them onto the
        // connection makes the server answer for this member.
        page.getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The history page shows the balance of 70 and an entry of -30.
        assertTrue(html, html.contains("<p id=\"balance\">70</p>") && html.contains(": -30</li>"));
    }

    @Test
    public void tooFewPointsIsRefusedWithTheReasonAndNothingChanges() {
        openHiddenLikerWithPoints(20);
        // The app runs for a further second, so the server's refusal arrives and its toast is
        // shown.
        d.follow(1000);
        // The toast shows the server's reason exactly as sent.
        assertEquals("not enough points", ShadowToast.getTextOfLatestToast());
        // The balance stays at 20 and no unlock is recorded.
        assertEquals(20, d.server.state().purchases().points(me));
        assertFalse(d.server.state().purchases().isUnlocked(me, "interest:" + liker));
    }

    @Test
    public void theFreePointsOptionOpensTheEventsPage() throws Exception {
        // Option 2 is the free-points entry. The balance of 20 would not cover an unlock.
        openHiddenLiker(20, 2);
        GetFreeActivity free = d.waitFor(GetFreeActivity.class, 5000);
        String url = shadowOf((WebView) free.findViewById(R.id.webview)).getLastLoadedUrl();
        // The events page is loaded with an ov parameter rather than an event id.
        assertTrue(url, url.contains("/api/apps/app_event.php?ov="));
        // The page is fetched directly, since the web view renders nothing, to check that it lists
        // the events.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(">Event 1</a>"));
        }
    }
}
