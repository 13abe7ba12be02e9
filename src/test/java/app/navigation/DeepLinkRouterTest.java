package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.chat.msg.ChatRoomActivity;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.activity.other.WebViewActivity;
import com.privofen.android.activity.purchase.icoin.PurchaseICoinActivity;
import com.privofen.android.activity.purchase.vip.PurchaseVipActivity;
import com.privofen.android.manager.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import property.PropertyActivity;
import v4.main.Action.ActionActivity;
import v4.main.Dating.DateActivity;
import v4.main.FAQ.My.MyFAQActivity;
import v4.main.IpairMainActivity;
import v4.main.Profile.Other.ProfileOtherActivity;

/** Links given to the launcher while a member is logged in open the screen of their action. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    /**
     * A new instance per test gives each test its own server state.
     */
    private final AppDriver d = new AppDriver();

    /** The member logs in; the links below don't depend on the live tab, so init leaves it off. */
    private IpairMainActivity login() {
        d.server.state().initConfig().addProperty("ishow", 0);
        return (IpairMainActivity) d.loginDemo();
    }

    private Activity open(String link, Class<? extends Activity> screen) {
        d.launch(link);
        Activity shown = d.waitFor(screen, 10000);
        // A null link after the screen appears shows that routing cleared the stored link.
        assertNull("a link is routed once", AppPreferences.getInstance().getUri());
        return shown;
    }

    @Test
    public void eachActionOpensItsScreen() {
        login();
        // A real member number is needed because profile and msg links without one open nothing.
        String other = d.server.state().addMember("other@mail.example", "other123", "Other", "F").no;
        open("app://open?action=date", DateActivity.class);
        open("app://open?action=profile&no=" + other, ProfileOtherActivity.class);
        open("app://open?action=event", ActionActivity.class);
        // vip=1 selects the VIP purchase screen; the same action without it opens the coin
        // purchase.
        open("app://open?action=purchase&vip=1", PurchaseVipActivity.class);
        open("app://open?action=purchase", PurchaseICoinActivity.class);
        open("app://open?action=wallet", PropertyActivity.class);
        open("app://open?action=faq", MyFAQActivity.class);
        // report shares the FAQ screen with faq.
        open("app://open?action=report", MyFAQActivity.class);
        open("app://open?action=msg&no=" + other, ChatRoomActivity.class);
        // The msg action hands the member number to the chat room as targetId.
        assertEquals(other, d.current.getIntent().getStringExtra("targetId"));
        // The link parameter is URL-encoded. The web view gets it decoded, with %3A%2F%2F becoming
        // :// and %3F becoming ?, hence the comparison with the plain URL.
        Activity web = open("app://open?action=web&link=https%3A%2F%2Fapi.service.example%2Fweb%2Fnews%3Fid%3D1",
                v4.android.WebViewActivity.class);
        assertTrue(loaded(web).startsWith("https://api.service.example/web/news?id=1"));
        Activity points = open("app://open?action=point_details", WebViewActivity.class);
        // Only the prefix is checked, since a query follows the question mark.
        assertTrue(loaded(points).startsWith("https://api.service.example/api/apps/user/app_ipoint_acc.new.php?"));
        // The room must exist on the server before a link names its channelId.
        String room = d.server.state().live().addRoom(other, "Evening talk");
        open("app://open?action=live&channelId=" + room + "&nickname=Other", LiveRoomActivity.class);
    }

    @Test
    public void tabActionsSwitchTheMainScreensTab() {
        IpairMainActivity main = login();
        // follow lets the main screen settle before the pager is read.
        d.follow(2000);
        ViewPager pager = main.findViewById(R.id.activityHome_customViewPager);
        // Each pair is an action and the pager index it must select; each index differs from the
        // one before it, so a link that leaves the pager where it was fails.
        String[][] links = {{"wall", "4"}, {"nearby", "0"}, {"mym", "2"}, {"live_list", "1"}};
        for (String[] link : links) {
            d.launch("app://open?action=" + link[0]);
            // The action name is the assertion message, so a failure names its link.
            assertEquals(link[0], Integer.parseInt(link[1]), pager.getCurrentItem());
        }
    }

    @Test
    public void aLinkWithoutActionOpensInTheWebViewAndIncompleteLinksOpenNothing() {
        login();
        // A link without the app's scheme is loaded as is in the web view.
        Activity web = open("https://api.service.example/web/page?id=7", v4.android.WebViewActivity.class);
        assertTrue(loaded(web).startsWith("https://api.service.example/web/page?id=7"));
        // Finishing the web view returns to the main screen, so the next checks can tell whether
        // an incomplete link opened anything.
        web.finish();
        // A profile or chat link without a member number opens no screen: the main screen shows again.
        d.launch("app://open?action=profile");
        assertTrue(String.valueOf(d.current), d.current instanceof IpairMainActivity);
        d.launch("app://open?action=msg");
        assertTrue(String.valueOf(d.current), d.current instanceof IpairMainActivity);
    }

    static String loaded(Activity web) {
        // Robolectric's WebView shadow records the requested URL without rendering the page.
        return shadowOf((WebView) web.findViewById(R.id.activityWebView_webView)).getLastLoadedUrl();
    }
}
