/*
 * Gives the v4 screens static entry points to the VIP purchase page and the points page, both
 * passed on to ActivityNavigator.
 */
package v4.main.Bill;

import android.content.Context;

import com.privofen.android.activity.purchase.entity.PurchaseInputDataEntity;

import app.navigation.ActivityNavigator;

/**
 * The v4 entry to buying: the v4 screens open the VIP page or the points (ipoint) page through it.
 * Both pages are the app's purchase screens of the newest generation (PurchaseVipActivity and
 * PurchaseICoinActivity, through ActivityNavigator), so every way in buys the same products through
 * the same billing.
 */
public class BillActivity {

    /**
     * The constructor is private because the class holds only static methods.
     */
    private BillActivity() {
    }

    /** The VIP page. */
    public static void start(Context context) {
        // Each call passes a new, empty input entity.
        ActivityNavigator.openPurchaseVip(context, new PurchaseInputDataEntity());
    }

    /** The points page. */
    public static void startPointsTab(Context context) {
        ActivityNavigator.openICoin(context);
    }

    /** The points page (the name the live screens use). */
    public static void startIpointTab(Context context) {
        // Opens the same page as startPointsTab under a second name.
        startPointsTab(context);
    }
}
