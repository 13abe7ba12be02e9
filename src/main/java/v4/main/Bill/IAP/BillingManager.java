/*
 * Shares one loader of the in-app product list across the app. load tells the current listener
 * that loading has started and sends a GET. The main-thread handler then parses the reply and
 * passes it to whichever listener is set when it arrives, so replacing the listener mid-request
 * redirects the answer.
 */
package v4.main.Bill.IAP;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * Loads the product lists of the in-app purchases (/api/apps/pay/apps.android.iap.php, the list
 * the legacy billing center reads too) for the v4 VIP screens. One shared instance; the listener
 * set last gets the answer.
 */
public class BillingManager {
    private static BillingManager instance;

    private final Context context;
    private BillingListener listener;

    private BillingManager(Context context) {
        // The application context is kept because the single instance outlives any one screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager(context);
        }
        return instance;
    }

    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onLoading();
        }
        // Each call sends a new request, so overlapping calls each end in their own onLoaded.
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/pay/apps.android.iap.php", handler, 1, -1)
                .get().start();
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The what value is not checked, so every reply reaches onLoaded. A failed request or
            // unreadable text becomes an empty object.
            JSONObject results;
            try {
                results = new JSONObject(msg.getData().getString("result"));
            } catch (Exception e) {
                results = new JSONObject();
            }
            // With no listener set, the answer is dropped.
            if (listener != null) {
                listener.onLoaded(results);
            }
        }
    };
}
