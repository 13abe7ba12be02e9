/*
 * Tests the in-app web pages and the ipart bridge object that the web view exposes to page script.
 * A points page opened from an app link shows the member's balance, and each bridge call is made
 * from Java, as a page script would make it, to check that it opens the expected screen. Other
 * tests check a page address with no query, which links take a SID, and that a page on another
 * host gets neither the bridge nor the login token. page() fetches again what the web view loaded,
 * using the same headers, because the shadow web view renders nothing.
 */
package com.privofen.android.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.chat.msg.ChatRoomActivity;
import com.privofen.android.activity.purchase.icoin.PurchaseICoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.webbridge.WebBridge;
import v4.main.Profile.Other.ProfileOtherActivity;

/** In-app pages: served by the stand-in, with the page's `ipart` bridge opening the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private final AppDriver d = new AppDriver();

    /**
     * Gives Robolectric's shadow of the screen's web view, which records the loaded address, extra
     * headers and registered script objects.
     */
    private static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.activityWebView_webView));
    }

    /** What the page shows: the stand-in's answer to the address and headers the web view loaded. */
    private static String page(ShadowWebView web) throws Exception {
        // The request copies the web view's last address and every extra header, so the server
        // answers as it did for the page.
        HttpURLConnection c = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> h : web.getLastAdditionalHttpHeaders().entrySet()) {
            c.setRequestProperty(h.getKey(), h.getValue());
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Calls the bridge as the page's script does and returns the screen it opens. */
    private <T extends Activity> T bridge(Activity page, Runnable call, Class<T> screen) {
        // Setting d.current to the page first makes the wait below look for a screen other than
        // the page.
        d.current = page;
        call.run();
        d.until(a -> a != page && screen.isInstance(a), 10000);
        T shown = screen.cast(d.current);
        // The opened screen is finished so the page is on top again for the next bridge call; the
        // instance is still returned for checks.
        shown.finish();
        return shown;
    }

    @Test
    public void theMembersPointsPageLoadsWithTheBridgeThatOpensTheAppsScreens() throws Exception {
        d.server.state().initConfig().addProperty("ishow", 0);
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        String other = d.server.state().addMember("other@mail.example", "other123", "Other", "F").no;
        d.server.state().purchases().setPoints(me, 321);
        d.loginDemo();
        d.launch("app://open?action=point_details");
        WebViewActivity points = d.waitFor(WebViewActivity.class, 10000);
        // 321 is the balance set above, so the page shows it for this member.
        assertTrue(page(web(points)).contains("<p id=\"balance\">321</p>"));

        WebBridge ipart = (WebBridge) web(points).getJavascriptInterface("ipart");
        bridge(points, () -> ipart.openProfile(other), ProfileOtherActivity.class);
        ChatRoomActivity chat = bridge(points, () -> ipart.OpenMsg(other), ChatRoomActivity.class);
        // The chat room is opened for the member named in the call, passed as its targetId extra.
        assertEquals(other, chat.getIntent().getStringExtra("targetId"));
        WebViewActivity news = bridge(points, () -> ipart.newWindow("https://api.service.example/web/news?id=2", "News"),
                WebViewActivity.class);
        // The second argument of newWindow becomes the new page's toolbar title.
        assertEquals("News", ((Toolbar) news.findViewById(R.id.activityWebView_toolbar)).getTitle().toString());
        bridge(points, () -> ipart.openValueAdd("1"), PurchaseICoinActivity.class);
        // The bridge's finish closes the page that holds it.
        ipart.finish();
        assertTrue(points.isFinishing());
    }

    @Test
    public void aPageWithoutAQueryLoads() throws Exception {
        d.server.state().initConfig().addProperty("ishow", 0);
        // The page is registered at a path with no query, and the window below opens exactly that
        // address.
        d.server.state().main().putPage("/web/news", "<html><body><h1>Spring news</h1></body></html>");
        d.loginDemo();
        d.launch("app://open?action=point_details");
        WebViewActivity points = d.waitFor(WebViewActivity.class, 10000);
        WebBridge ipart = (WebBridge) web(points).getJavascriptInterface("ipart");
        WebViewActivity news = bridge(points, () -> ipart.newWindow("https://api.service.example/web/news", "News"),
                WebViewActivity.class);
        assertTrue(page(web(news)).contains("Spring news"));
    }

    @Test
    public void thePagesBrowserLinkTakesTheSessionOnlyToTheAppsOwnHost() {
        d.server.state().initConfig().addProperty("ishow", 0);
        d.loginDemo();
        d.launch("app://open?action=point_details");
        WebViewActivity points = d.waitFor(WebViewActivity.class, 10000);
        WebBridge ipart = (WebBridge) web(points).getJavascriptInterface("ipart");
        // A link to another host is handed on to the browser unchanged.
        ipart.newWindow2Browser("https://www.gift-portal.example/sale?id=7");
        assertEquals("https://www.gift-portal.example/sale?id=7", shadowOf(points).getNextStartedActivity().getDataString());
        ipart.newWindow2Browser("https://api.service.example/web/news");
        String ours = shadowOf(points).getNextStartedActivity().getDataString();
        // A link to the app's own host gets a SID query added before it reaches the browser.
        assertTrue(ours, ours.startsWith("https://api.service.example/web/news?SID="));
    }

    @Test
    public void aPageOnAnotherHostGetsNeitherTheBridgeNorTheLoginToken() {
        d.server.state().initConfig().addProperty("ishow", 0);
        d.loginDemo();
        d.launch("app://open?action=web&link=https%3A%2F%2Fother.example%2Fpage%3Fa%3D1");
        // This link opens a different web view screen class from the points page.
        Activity page = d.waitFor(v4.android.WebViewActivity.class, 10000);
        assertTrue(web(page).getLastLoadedUrl().startsWith("https://other.example/page?a=1"));
        assertNull(web(page).getJavascriptInterface("ipart"));
        // The page must have no ipart object and no ISHOWLOGINTOKEN header among its extra
        // headers.
        assertFalse(web(page).getLastAdditionalHttpHeaders().containsKey("ISHOWLOGINTOKEN"));
    }
}
