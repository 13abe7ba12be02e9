/*
 * Lets a screen follow BillingManager.load: onLoading when the request starts, then onLoaded with
 * the parsed answer.
 */
package v4.main.Bill.IAP;

import org.json.JSONObject;

/**
 * Callbacks of BillingManager.load, on the main thread.
 */
public interface BillingListener {
    /**
     * Called directly inside load, before the request is sent.
     */
    void onLoading();

    /** The product lists by mode name ({mode: {product: [...]}}), or an empty object on a failure. */
    void onLoaded(JSONObject results);
}
