package v4.main.Bill.Charges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.Store;
import v4.android.UrlFragment;
import v4.main.Bill.BecomeVIP.BecomeVIPActivity;

/**
 * The spending screen as the program opens it: nothing in the tree starts it, so the server names it in a push of
 * type OPENCLASS (NotificationActionHandler) with the member's purchase status from the stand-in as its
 * JSON_INFORMATION; the charges page lists the member's running charges, or its empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargesActivityTest {

    private final AppDriver d = new AppDriver();

    private ChargesActivity open(String me) throws Exception {
        String info = d.server.state().purchases().information(me).toString();
        return d.openFromPush(ChargesActivity.class,
                "{\"key\":\"JSON_INFORMATION\",\"value\":" + new com.google.gson.JsonPrimitive(info) + "}");
    }

    @Test
    public void theMembersRunningVipIsListedWithItsDueDate() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().purchases().subscribe(me, "vip_3_month");
        ChargesActivity a = open(me);
        d.until(x -> a.findViewById(R.id.tv_diamond) != null, 10000);
        TextView diamond = a.findViewById(R.id.tv_diamond);
        assertEquals(View.VISIBLE, diamond.getVisibility());
        assertTrue(diamond.getText().toString(), diamond.getText().toString().startsWith("ipartapp_string00002221 / 20"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_nocharges).getVisibility());
    }

    @Test
    public void aMemberWithoutChargesSeesTheEmptyPage() throws Exception {
        ChargesActivity a = open(d.server.state().memberByEmail("demo@mail.example").no);
        d.until(x -> a.findViewById(R.id.ll_nocharges) != null, 10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nocharges).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_diamond).getVisibility());
    }

    /**
     * The offer's screen turns its intro pages by itself; when it is made again (a rotation), the old screen's turning
     * ends with it.
     */
    @Test
    public void theOffersOldScreenStopsTurningItsPagesWhenTheScreenIsMadeAgain() throws Exception {
        ChargesActivity a = open(d.server.state().memberByEmail("demo@mail.example").no);
        d.until(x -> a.findViewById(R.id.btn_pursuitlove) != null, 10000);
        d.click(R.id.btn_pursuitlove);
        BecomeVIPActivity old = d.waitFor(BecomeVIPActivity.class, 10000);
        ViewPager oldPages = old.findViewById(R.id.viewpager);
        old.recreate();
        int page = oldPages.getCurrentItem();
        for (int i = 0; i < 100; i++) {
            AppDriver.pump(100);
        }
        assertEquals(page, oldPages.getCurrentItem());
    }

    /**
     * The page a history tab shows: its web view's address, loaded with the cookies the web view holds for it. A
     * browser sends a domain's cookies to each host in it; Robolectric's cookie manager matches whole host names
     * only, so the cookies of the address's host and of each domain above it are taken.
     */
    private static String page(ChargesActivity a, String path) throws Exception {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            String url = f instanceof UrlFragment ? shadowOf((WebView) f.getView()).getLastLoadedUrl() : null;
            if (url == null || !url.contains(path)) continue;
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            List<String> cookies = new ArrayList<>();
            for (String host = new URL(url).getHost(); host.contains("."); host = host.substring(host.indexOf('.') + 1)) {
                String cookie = CookieManager.getInstance().getCookie(host);
                if (cookie != null) cookies.add(cookie);
            }
            c.setRequestProperty("Cookie", String.join("; ", cookies));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The points and crystal tabs are the site's pages: the login reply's session cookie, which the app keeps and
     * IpartWebView copies into the web view, tells the site whose history to show.
     */
    @Test
    public void theHistoryTabsShowTheMembersSpendingAndIncome() throws Exception {
        Store.Member demo = d.server.state().memberByEmail("demo@mail.example");
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().purchases().sendBoxGift(demo, amy, "1");
        d.server.state().purchases().sendBoxGift(amy, demo, "2");
        ChargesActivity a = open(demo.no);
        d.until(x -> {
            try {
                return page(a, "app_crystal_acc") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
        String points = page(a, "app_ipoint_acc");
        assertTrue(points, points.contains("<p id=\"balance\">90</p>"));
        assertTrue(points, points.contains("gift:Rose:" + amy.no + ": -10"));
        String crystals = page(a, "app_crystal_acc");
        assertTrue(crystals, crystals.contains("<p id=\"balance\">50</p>"));
    }
}
