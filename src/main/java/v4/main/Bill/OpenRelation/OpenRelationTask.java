/*
 * Fetches the member's balance and stores it in a static field that other code reads. load sends a
 * GET with caching disabled. The main-thread handler copies information.i into crystalBalance, but
 * only when s is 1; every other outcome keeps the previous value. The caller is not told when the
 * value arrives, so readers see the old value until the reply lands.
 */
package v4.main.Bill.OpenRelation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * Reads the member's balance for spending on an opening (app_pay_ipoint_checkV4.php, t=get: the
 * purchase status with information.i) into crystalBalance, which the screens that spend it read
 * before offering a purchase. sid names what the balance is read for ("" for none).
 */
public class OpenRelationTask {
    /** The balance last read; -1 until one has been read. */
    public static int crystalBalance = -1;

    private final Activity activity;
    private final String sid;

    public OpenRelationTask(Activity activity, String sid) {
        this.activity = activity;
        // A null sid becomes empty, so the parameter is always sent.
        this.sid = sid == null ? "" : sid;
    }

    public void load() {
        // Caching is disabled so that each load asks the server for the current value.
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_pay_ipoint_checkV4.php", handler, 1, -1)
                .addParam("t", "get")
                .addParam("sid", sid)
                .disableCache()
                .get().start();
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored, which leaves the last balance in place.
            if (msg.what != 1) {
                return;
            }
            try {
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                JSONObject information = json.optJSONObject("information");
                if (json.optInt("s", 0) == 1 && information != null) {
                    // A missing i keeps the current value rather than resetting it.
                    crystalBalance = information.optInt("i", crystalBalance);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
