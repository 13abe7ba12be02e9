package com.privofen.android.activity.purchase.icoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.purchase.PlayStore;
import com.privofen.android.ui.PageStateProgressView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying coins from the drawer: without a Play Store nothing is paid and nothing credited. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseICoinActivityTest {

    @Test
    public void coinsFromTheDrawerLoadTheProductsAndCreditNothingWithoutTheStore() {
        AppDriver d = new AppDriver();
        d.loginDemo();
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.click(R.id.viewHomeDrawer_iCoinLinearLayout);
        d.waitFor(PurchaseICoinActivity.class, 10000);
        d.until(s -> d.server.state().requests().stream().anyMatch(r -> r.endsWith("/api/apps/pay/apps.android.iap_v3.php")), 10000);
        d.until(s -> s.findViewById(R.id.viewCustomMessageView_settingButton) != null
                && s.findViewById(R.id.viewCustomMessageView_settingButton).getVisibility() == View.VISIBLE, 10000);
        assertEquals(100, d.server.state().purchases().points(me));
        assertTrue(d.server.state().purchases().checkouts().isEmpty());
    }

    /** The store (played by the test) reports coins paid: the app sends them to the verify path, which credits them. */
    @Test
    public void coinsTheStoreReportsPaidAreVerifiedAndCredited() throws Exception {
        AppDriver d = new AppDriver();
        String me = openCoins(d);
        d.server.state().purchases().registerStoreOrder("token-350", "icoin_350");
        PlayStore.pays(PlayStore.purchase(me, "icoin_350", "token-350", false));
        d.until(a -> !d.server.state().purchases().checkouts().isEmpty(), 10000);
        d.follow(1000);
        assertTrue(d.server.state().purchases().checkouts().get(0).get("path").endsWith("/apps.google.checkout.php"));
        assertEquals(450, d.server.state().purchases().points(me));
        assertTrue(ShadowToast.showedToast(d.current.getString(R.string.ipartapp_string00001937)));
    }

    /** A purchase the store has no record of is refused at the verify path: nothing is credited, the screen says so. */
    @Test
    public void aPurchaseTheStoreHasNoRecordOfIsRefused() throws Exception {
        AppDriver d = new AppDriver();
        String me = openCoins(d);
        PlayStore.pays(PlayStore.purchase(me, "icoin_350", "token-unknown", false));
        d.until(a -> !d.server.state().purchases().checkouts().isEmpty(), 10000);
        d.follow(1000);
        assertEquals("refused", d.server.state().purchases().checkouts().get(0).get("result"));
        assertEquals(100, d.server.state().purchases().points(me));
        assertEquals("purchase could not be verified-2",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(ShadowToast.showedToast(d.current.getString(R.string.ipartapp_string00001937)));
    }

    /** The page dots, counted before the screen is laid out, are drawn inside the view once it is. */
    @Test
    public void thePageDotsAreDrawnInsideTheLaidOutView() {
        AppDriver d = new AppDriver();
        openCoins(d);
        PageStateProgressView dots = d.current.findViewById(R.id.activityPurchaseICoin_pageStateProgressView);
        List<RectF> ovals = new ArrayList<>();
        dots.draw(new Canvas() {
            @Override
            public void drawOval(RectF oval, Paint paint) {
                ovals.add(new RectF(oval));
            }
        });
        assertFalse(ovals.isEmpty());
        for (RectF oval : ovals) {
            assertTrue(oval + " in " + dots.getWidth(), oval.left >= 0 && oval.width() > 0 && oval.right <= dots.getWidth());
        }
    }

    /** Logs in and opens the coin screen from the drawer; with no store, it offers a retry. */
    private static String openCoins(AppDriver d) {
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_iCoinLinearLayout);
        d.waitFor(PurchaseICoinActivity.class, 10000);
        d.until(s -> s.findViewById(R.id.viewCustomMessageView_settingButton) != null
                && s.findViewById(R.id.viewCustomMessageView_settingButton).getVisibility() == View.VISIBLE, 10000);
        return d.server.state().memberByEmail("demo@mail.example").no;
    }
}
