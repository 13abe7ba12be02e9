package app.base3;

/**
 * 訊息回傳用callback
 *
 */
public interface NetworkCallback {

    /**
     * Setup hooks that implementers provide next to the network error callbacks.
     */
    void initViews();

    void initData();

    /**
     * API callback
     */
    void onError(String result, Exception e);

    void onNetworkError(int responseCode);
}
