/*
 * Exercises the home activity after login. It covers which fragment pages the pager holds under
 * the init config, the drawer rows and the screens they open, promotion items, floating-button
 * actions per tab, unread badges, and the prompts that init triggers. Each test first edits the
 * server's Store (init config, members, likes, messages) and only then logs in, because the home
 * screen reads those values while it starts. Helpers wrap recurring steps: login waits for all
 * five tabs, opens taps a view and returns to home, pages lists the adapter's fragment classes,
 * and tabDot reads a tab's unread marker.
 */
package v4.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.announce.AnnounceActivity;
import com.privofen.android.activity.feed.EditFeedActivity;
import com.privofen.android.activity.feed.FeedTabFragment;
import com.privofen.android.activity.live.feed.LiveFeedListActivity;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.activity.purchase.icoin.PurchaseICoinActivity;
import com.privofen.android.activity.purchase.vip.PurchaseVipActivity;
import com.privofen.android.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.aldetor.AldeTorFragment;
import app.livehome.LiveHomeFragment;
import app.message.MessageListFragment;
import property.PropertyActivity;
import standin.Store;
import v4.android.WebViewActivity;
import v4.main.Action.ActionActivity;
import v4.main.Dating.Add.DateAddActivity;
import v4.main.Dating.DateActivity;
import v4.main.Dating.DateFragmentV5;
import v4.main.FAQ.My.MyFAQActivity;
import v4.main.Like.LikeMainFragment;
import v4.main.Notice.NoticeActivity;
import v4.main.Profile.My.ProfileMyActivity;
import v4.main.System.FiveStarActivity;
import v4.main.System.LoveBoom.LoveBoomActivity;

/** The main screen after login: its tabs, drawer, buttons, badges and the prompts that init asks for. */
@RunWith(RobolectricTestRunner.class)
public class IpairMainActivityTest {

    private final AppDriver d = new AppDriver();

    /**
     * Waits for a tab count of five because the tab layout is filled only after init answers;
     * callers then read tabs and pages without further waiting.
     */
    private IpairMainActivity login() {
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        d.until(a -> ((TabLayout) main.findViewById(R.id.activityHome_tabLayout)).getTabCount() == 5, 10000);
        d.follow(1500);
        return main;
    }

    /**
     * Setting ishow to 0 in the init config puts the dating page in the second tab and hides the
     * live strip, as the tests calling this assert; it must run before login, since init is read
     * when the home screen starts.
     */
    private void liveOff() {
        d.server.state().initConfig().addProperty("ishow", 0);
    }

    /**
     * Returns the fragment class at each adapter position and asserts that each is added to the
     * activity, so a page whose class matches but was never attached still fails the test.
     */
    private static Class<?>[] pages(Activity main) {
        ViewPager pager = main.findViewById(R.id.activityHome_customViewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        Class<?>[] out = new Class<?>[adapter.getCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = adapter.getItem(i).getClass();
            assertTrue(out[i].getSimpleName() + " shown", adapter.getItem(i).isAdded());
        }
        return out;
    }

    /** Taps a view of the main screen and goes back to it once the screen it opens came up. */
    private void opens(Activity main, View view, Class<? extends Activity> screen) {
        d.click(view);
        // The opened screen is finished at once; the wait below holds until the driver's current
        // activity is home again, so the next opens call starts from home.
        d.waitFor(screen, 10000).finish();
        d.until(a -> a == main, 5000);
    }

    private void opens(Activity main, int id, Class<? extends Activity> screen) {
        opens(main, main.findViewById(id), screen);
    }

    private void selectTab(Activity main, int position) {
        // Clicking the tab's own view runs the same listeners a user tap does.
        d.click(((TabLayout) main.findViewById(R.id.activityHome_tabLayout)).getTabAt(position).view);
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheFiveTabsWithTheLiveTabWhenInitSaysLive() {
        IpairMainActivity main = login();
        // assertArrayEqualsNames compares simple class names in order, so both the set of pages
        // and their positions must match.
        assertArrayEqualsNames(new Class<?>[]{AldeTorFragment.class, LiveHomeFragment.class, MessageListFragment.class,
                LikeMainFragment.class, FeedTabFragment.class}, pages(main));
        // The card page lists the stand-in's members.
        assertTrue(AppDriver.viewTree(main.findViewById(R.id.activityHome_customViewPager)).contains("Member 2"));
    }

    @Test
    public void showsTheDatingTabWhenInitTurnsLiveOff() {
        liveOff();
        IpairMainActivity main = login();
        assertArrayEqualsNames(new Class<?>[]{AldeTorFragment.class, DateFragmentV5.class, MessageListFragment.class,
                LikeMainFragment.class, FeedTabFragment.class}, pages(main));
        // The dating page lists the stand-in's dates; without live there is no live strip.
        selectTab(main, 1);
        // Live is off in init, so after selecting tab 1 the live strip frame stays GONE.
        assertEquals(View.GONE, visibility(main, R.id.activityHome_liveFeedFrameLayout));
        assertTrue(AppDriver.viewTree(main.findViewById(R.id.activityHome_customViewPager)).contains("Date 2 by Member 3"));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        liveOff();
        IpairMainActivity main = login();
        opens(main, R.id.viewHomeDrawer_userDataRelativeLayout, ProfileMyActivity.class);
        opens(main, R.id.viewHomeDrawer_iCoinLinearLayout, PurchaseICoinActivity.class);
        opens(main, R.id.viewHomeDrawer_datingTextView, DateActivity.class);
        opens(main, R.id.viewHomeDrawer_eventLinearLayout, ActionActivity.class);
        opens(main, R.id.viewHomeDrawer_walletTextView, PropertyActivity.class);
        opens(main, R.id.viewHomeDrawer_purchaseVipTextView, PurchaseVipActivity.class);
        // Each opens call returns to home before the next, so all rows are tried in sequence on
        // the same drawer.
        opens(main, R.id.viewHomeDrawer_settingLinearLayout, SettingActivity.class);
        // Below rich level 10 and without the love boom in init, those rows stay hidden.
        assertEquals(View.GONE, visibility(main, R.id.viewHomeDrawer_vipContactUsTextView));
        // With the default rich level and no chatBomb_open flag, both the VIP-contact row and the
        // love boom row remain GONE.
        assertEquals(View.GONE, visibility(main, R.id.viewHomeDrawer_boomMessageTextView));
    }

    @Test
    public void richLevelAndInitTurnOnTheFaqAndLoveBoomRows() {
        liveOff();
        // chatBomb_open 1 and rich level 10 are written to the Store before login, so the drawer
        // sees them when it builds its rows.
        d.server.state().initConfig().addProperty("chatBomb_open", 1);
        d.server.state().main().setRichLevel(d.server.state().memberByEmail("demo@mail.example").no, 10);
        IpairMainActivity main = login();
        opens(main, R.id.viewHomeDrawer_vipContactUsTextView, MyFAQActivity.class);
        opens(main, R.id.viewHomeDrawer_boomMessageTextView, LoveBoomActivity.class);
    }

    @Test
    public void promotionItemsOfInitOpenTheirPageInTheWebView() throws Exception {
        liveOff();
        // The page body is registered on the server under the promo path, so the later fetch of
        // the WebView's URL returns it.
        d.server.state().main().putPage("/web/promo", "<html><body><h1>Summer event</h1></body></html>");
        JsonArray promote = new JsonArray();
        promote.add(promote("Summer event", "https://api.service.example/web/promo?dialog=1", true));
        // An item with isShow false must not produce a drawer entry, which is why exactly one
        // child is expected below.
        promote.add(promote("Hidden event", "https://api.service.example/web/hidden?dialog=1", false));
        d.server.state().initConfig().add("promote", promote);
        IpairMainActivity main = login();
        ViewGroup items = main.findViewById(R.id.viewHomeDrawer_apiItemLinearLayout);
        assertEquals(1, items.getChildCount());
        View item = items.getChildAt(0);
        assertEquals("Summer event", ((TextView) item.findViewById(R.id.viewHomeDrawerApiItem_titleTextView)).getText().toString());
        d.click(item);
        WebViewActivity web = d.waitFor(WebViewActivity.class, 10000);
        // Robolectric's WebView shadow records the loaded URL instead of rendering it; startsWith
        // allows anything the screen adds after the configured URL.
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.activityWebView_webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.service.example/web/promo?dialog=1"));
        // Fetching that URL over HttpURLConnection confirms that the loaded address reaches the
        // page registered above.
        assertTrue(fetch(url).contains("<h1>Summer event</h1>"));
    }

    /**
     * Builds one entry of init's promote array with the icon, text, url and isShow fields that the
     * drawer reads.
     */
    private static JsonObject promote(String text, String url, boolean show) {
        JsonObject o = new JsonObject();
        o.addProperty("icon", "");
        o.addProperty("text", text);
        o.addProperty("url", url);
        o.addProperty("isShow", show);
        return o;
    }

    /**
     * Reads the whole response body as UTF-8 and disconnects in finally, so the connection is
     * released even when reading throws; package access lets other tests in v4.main call it.
     */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    @Test
    public void noticeButtonOpensTheNotices() {
        liveOff();
        IpairMainActivity main = login();
        opens(main, R.id.activityHome_noticeImageButton, NoticeActivity.class);
    }

    @Test
    public void floatingButtonAddsADateOrWritesAPostByTab() {
        liveOff();
        IpairMainActivity main = login();
        selectTab(main, 1);
        // With live off, tab 1 is the dating page, where the floating button opens date creation;
        // on tab 4, the feed, it opens the post editor.
        opens(main, R.id.activityHome_floatingImageView, DateAddActivity.class);
        selectTab(main, 4);
        opens(main, R.id.activityHome_floatingImageView, EditFeedActivity.class);
        // The message tab has no floating action.
        selectTab(main, 2);
        d.click(R.id.activityHome_floatingImageView);
        d.follow(1000);
        // After the tap and a further follow, the driver's current activity is still home, so the
        // message tab started no screen.
        assertTrue(d.current == main);
    }

    @Test
    public void liveStripOpensTheLiveListAndTheFloatingButtonStartsALiveOncePermitted() {
        // Signed in today already: the live tab opens no daily sign-in dialog.
        d.server.state().hongbao().signIn(d.server.state().memberByEmail("demo@mail.example").no);
        IpairMainActivity main = login();
        selectTab(main, 1);
        // Live is on by default, so tab 1 is the live page and its strip is VISIBLE.
        assertEquals(View.VISIBLE, visibility(main, R.id.activityHome_liveFeedFrameLayout));
        opens(main, R.id.activityHome_liveFeedLinearLayout, LiveFeedListActivity.class);
        // Without camera, microphone... the button first asks; the user agrees and grants them.
        d.click(R.id.activityHome_floatingImageView);
        // The floating button first shows an AlertDialog; its positive button leads on to the
        // runtime permission request.
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The shadow records the last permission request. Granting those permissions on the
        // application and calling onRequestPermissionsResult with zeros (PERMISSION_GRANTED) plays
        // back the user's approval, because Robolectric shows no system prompt.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Once the permissions are granted, the home screen goes on to open the live room.
        d.waitFor(LiveRoomActivity.class, 10000);
    }

    @Test
    public void badgesShowUnreadMessagesLikesAndNotices() throws Exception {
        // As in a new process: the main screen asks for the counts on its first resume only.
        liveOff();
        Store store = d.server.state();
        String demo = store.memberByEmail("demo@mail.example").no;
        Store.Member other = store.addMember("other@mail.example", "other123", "Other", "F");
        // Another member writes to the demo member, likes the member and the member's post.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.service.example/api/apps/gt/msg/index.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("ISHOWLOGINTOKEN", store.newToken(other));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("fno=" + demo + "&msg=Hello").getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"s\":1"));
        // like(other, demo, true) records the other member liking the demo member; the new feed
        // post gets a like keyed by the other member at the current time.
        store.cards().like(other.no, demo, true);
        store.feeds().add(demo, "My post").likes.put(other.no, System.currentTimeMillis());

        IpairMainActivity main = login();
        // Tab 2 (messages) is polled because the counts arrive after the first resume; tab 3
        // (likes) and the notice dot are then checked directly.
        d.until(a -> tabDot(main, 2) == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, tabDot(main, 3));
        assertEquals(View.VISIBLE, visibility(main, R.id.activityHome_noticeUnreadImageView));
        // Nothing new on the card and feed tabs.
        assertEquals(View.GONE, tabDot(main, 0));
        assertEquals(View.GONE, tabDot(main, 4));
    }

    /**
     * Reads the unread-count view inside a tab's custom view; a tab without a custom view would
     * make this throw a NullPointerException.
     */
    private static int tabDot(Activity main, int position) {
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.viewTab_unreadCountTextView).getVisibility();
    }

    /** Init carries an announcement; logs in and returns the announce screen that opens. */
    private AnnounceActivity loginWithAnAnnouncement() {
        liveOff();
        JsonObject announce = new JsonObject();
        announce.addProperty("s", 1);
        // announce_ts is in seconds: the current millisecond time divided by 1000.
        announce.addProperty("announce_ts", System.currentTimeMillis() / 1000);
        announce.addProperty("url", "");
        JsonObject item = new JsonObject();
        item.addProperty("title", "New this week");
        item.addProperty("description", "Dates now show who applied.");
        JsonArray content = new JsonArray();
        content.add(item);
        announce.add("content", content);
        // The announcement goes under announce in init before login, so the home screen finds it
        // at start.
        d.server.state().initConfig().add("announce", announce);
        d.login("demo@mail.example", "demo1234");
        // Uses d.login instead of loginDemo and waits for the announce screen, not for home.
        return d.waitFor(AnnounceActivity.class, 15000);
    }

    @Test
    public void announcementOfInitOpensTheAnnounceScreen() {
        AnnounceActivity shown = loginWithAnAnnouncement();
        assertEquals("New this week", ((TextView) shown.findViewById(R.id.activityAnnounce_titleTextView)).getText().toString());
        assertEquals("Dates now show who applied.",
                ((TextView) shown.findViewById(R.id.activityAnnounce_descriptionTextView)).getText().toString());
    }

    @Test
    public void anAnnouncementAlreadyShownDoesNotOpenAgainOnTheNextStart() {
        loginWithAnAnnouncement();
        // restart and launch(null) start the app afresh; home must come up and still be current
        // after a further follow, which passes only if the announcement counts as already shown.
        d.restart();
        d.launch(null);
        d.waitFor(IpairMainActivity.class, 20000);
        d.follow(3000);
        assertFalse(d.current instanceof AnnounceActivity);
    }

    @Test
    public void rateTheAppPromptShowsWhenInitAsksForIt() {
        liveOff();
        // fivestar 1 in init makes the rating screen open after login.
        d.server.state().initConfig().addProperty("fivestar", 1);
        d.login("demo@mail.example", "demo1234");
        d.waitFor(FiveStarActivity.class, 15000);
    }

    /**
     * Joins simple names with spaces so that a failure prints both page lists readably; two
     * classes with the same simple name in different packages would compare equal.
     */
    private static void assertArrayEqualsNames(Class<?>[] expected, Class<?>[] actual) {
        StringBuilder e = new StringBuilder();
        StringBuilder a = new StringBuilder();
        for (Class<?> c : expected) e.append(c.getSimpleName()).append(' ');
        for (Class<?> c : actual) a.append(c.getSimpleName()).append(' ');
        assertEquals(e.toString(), a.toString());
    }
}
