package com.privofen.android.activity.purchase.icoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
