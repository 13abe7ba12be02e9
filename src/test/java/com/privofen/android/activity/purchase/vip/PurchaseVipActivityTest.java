/*
 * Tests VIP purchase from the home drawer, following the coin tests. With no store report, nothing
 * changes in the server's purchase state: no VIP flag, checkouts, deals or points. With a
 * PlayStore report for a registered vip_3_month order, the server records a checkout on the
 * subscription path, marks the member VIP and stores the product as the subscription.
 */
package com.privofen.android.activity.purchase.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.purchase.PlayStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying VIP from the drawer: no Play Store runs under tests, so the purchase can't complete. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseVipActivityTest {

    @Test
    public void vipFromTheDrawerLoadsTheProductsAndCreditsNothingWithoutTheStore() {
        AppDriver d = new AppDriver();
        d.loginDemo();
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.click(R.id.viewHomeDrawer_purchaseVipTextView);
        d.waitFor(PurchaseVipActivity.class, 10000);
        // The product list must be requested from apps.android.iap_v3.php even though no store
        // answers.
        d.until(s -> d.server.state().requests().stream().anyMatch(r -> r.endsWith("/api/apps/pay/apps.android.iap_v3.php")), 10000);
        // Billing has no store to reach: the screen offers a retry instead of a purchase.
        d.until(s -> s.findViewById(R.id.viewCustomMessageView_settingButton) != null
                && s.findViewById(R.id.viewCustomMessageView_settingButton).getVisibility() == View.VISIBLE, 10000);
        // No VIP flag, no checkouts, no deals and the unchanged 100-point balance together show
        // that no purchase was sent.
        assertFalse(d.server.state().purchases().isVip(me));
        assertTrue(d.server.state().purchases().checkouts().isEmpty());
        assertTrue(d.server.state().purchases().deals().isEmpty());
        assertEquals(100, d.server.state().purchases().points(me));
    }

    /** The store (played by the test) reports a VIP subscription paid: it goes to the subscription verify path. */
    @Test
    public void vipTheStoreReportsPaidIsVerifiedAndMakesTheMemberVip() throws Exception {
        AppDriver d = new AppDriver();
        d.loginDemo();
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.click(R.id.viewHomeDrawer_purchaseVipTextView);
        d.waitFor(PurchaseVipActivity.class, 10000);
        d.until(s -> s.findViewById(R.id.viewCustomMessageView_settingButton) != null
                && s.findViewById(R.id.viewCustomMessageView_settingButton).getVisibility() == View.VISIBLE, 10000);
        // Only a token registered for this product is accepted by the verify path.
        d.server.state().purchases().registerStoreOrder("token-vip", "vip_3_month");
        // autoRenewing is true here, unlike in the coin purchases.
        PlayStore.pays(PlayStore.purchase(me, "vip_3_month", "token-vip", true));
        d.until(a -> !d.server.state().purchases().checkouts().isEmpty(), 10000);
        d.follow(1000);
        // The checkout is expected at apps.google_serial.checkout.php, not at the coin tests'
        // apps.google.checkout.php.
        assertTrue(d.server.state().purchases().checkouts().get(0).get("path").endsWith("/apps.google_serial.checkout.php"));
        assertTrue(d.server.state().purchases().isVip(me));
        // subscription returns the product id that the server recorded for the member.
        assertEquals("vip_3_month", d.server.state().purchases().subscription(me));
        // The success toast is the same resource the coin purchase shows.
        assertTrue(ShadowToast.showedToast(d.current.getString(R.string.ipartapp_string00001937)));
    }
}
