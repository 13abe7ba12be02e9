/*
 * Drives the server calls behind PayActivity. loadProductId asks for a pay id, and the handler
 * starts the Play purchase with it. createOrder builds the confirm page's parameters locally,
 * without a request. verifyPurchase and verifySubscription send a finished purchase to their own
 * checkout path. One main-thread handler answers both requests by their what value and hides the
 * loading view first. It closes the screen on every path except a successful pay id.
 */
package v4.main.Bill.Pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.privofen.android.R;
import com.privofen.config.UserConfig;

import java.net.URLDecoder;

import org.json.JSONObject;

import app.common.util.AppUtils;
import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * The server side of PayActivity: a pay id (pay_deal) before a Play purchase, the parameters of the
 * web confirm page for other payment types, and the verify of a finished Play purchase
 * (google.checkout for items, google_serial.checkout for subscriptions). A purchase the server
 * does not accept credits nothing; the screen then closes without RESULT_OK.
 */
public class PayPresenter {
    private static final int WHAT_PAY_ID = 1;
    private static final int WHAT_VERIFY = 2;

    /**
     * Typed as PayActivity, because the presenter also uses getIntent, finish, setResult,
     * isFinishing and reportError on it.
     */
    private final PayActivity activity;

    public PayPresenter(PayActivity activity) {
        this.activity = activity;
    }

    private String url(String path) {
        return ServerUrls.httpScheme + ServerUrls.apiHost + path;
    }

    public void loadProductId() {
        // ITEM_ID is the purchaseType extra that the screen was started with.
        new HttpRequest(url("/api/apps/pay/apps.google.pay_deal.php"), handler, WHAT_PAY_ID, -1)
                .addParam("NO", String.valueOf(UserConfig.UNO))
                .addParam("ITEM_ID", activity.getIntent().getStringExtra("purchaseType"))
                .post().start();
    }

    public void createOrder(String mode, int ptypeId, String purchaseId) {
        try {
            // cid comes from AppUtils.hash over a fixed prefix and the user number. SID and REF
            // come from AppUtils.getParam, and REF is URL-decoded as UTF-8.
            String cid = AppUtils.hash("e|^3lk9p5q$s^2" + String.valueOf(UserConfig.userNo));
            String sid = AppUtils.getParam("SID");
            String ref = URLDecoder.decode(AppUtils.getParam("REF"), "UTF-8");
            activity.openConfirmPage(ptypeId, cid, sid, ref);
        } catch (Exception e) {
            activity.reportError("", e);
            activity.finish();
        }
    }

    public void verifyPurchase(Intent data, double price, String currency) {
        // Items are verified with isDel set to true and subscriptions with false.
        verify("/api/apps/pay/apps.google.checkout.php", data, true);
    }

    public void verifySubscription(Bundle ownedItems, Intent data, double price, String currency) {
        verify("/api/apps/pay/apps.google_serial.checkout.php", data, false);
    }

    private void verify(String path, Intent data, boolean isDel) {
        // The purchase JSON and its signature are read from the purchase result intent. Without
        // purchase data there is nothing to verify, so the screen closes without RESULT_OK.
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (purchaseData == null) {
            activity.finish();
            return;
        }
        String token = "";
        try {
            // The token is taken from the purchase JSON and sent alongside it. JSON that cannot be
            // read sends an empty token.
            token = new JSONObject(purchaseData).optString("purchaseToken", "");
        } catch (Exception e) {
            // sent as it is; the server refuses what it cannot read
        }
        new HttpRequest(url(path), handler, WHAT_VERIFY, -1)
                .addParam("gD", purchaseData)
                .addParam("gS", signature == null ? "" : signature)
                .addParam("purchaseToken", token)
                .addParam("isDel", isDel)
                .post().start();
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A reply for a screen that is already closing is dropped, so nothing is shown or
            // finished twice.
            if (activity.isFinishing()) {
                return;
            }
            activity.hideLoading();
            JSONObject json = null;
            try {
                json = new JSONObject(msg.getData().getString("result"));
            } catch (Exception e) {
                // network failure or no JSON: handled below
            }
            if (json == null) {
                Toast.makeText(activity, R.string.ipartapp_string00001139, Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            switch (msg.what) {
                case WHAT_PAY_ID:
                    // Both s equal to 1 and a non-empty pay_id are required. Otherwise the
                    // server's sysDesc is shown and the screen closes.
                    if (json.optInt("s", 0) == 1 && json.optString("pay_id", "").length() > 0) {
                        activity.requestPurchase(json.optString("pay_id"));
                    } else {
                        Toast.makeText(activity, json.optString("sysDesc", ""), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                    break;
                case WHAT_VERIFY:
                    // Runs for both outcomes, before the result code is set.
                    activity.onDataRefreshed();
                    // Only an s of 1 sets RESULT_OK. The screen closes either way, so the caller
                    // learns the outcome from the result code alone.
                    if (json.optInt("s", 0) == 1) {
                        activity.setResult(Activity.RESULT_OK);
                    } else {
                        Toast.makeText(activity, json.optString("sysDesc", ""), Toast.LENGTH_SHORT).show();
                    }
                    activity.finish();
                    break;
            }
        }
    };
}
