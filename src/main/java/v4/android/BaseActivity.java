/*
 * Adds no state beyond the static lock flag. All the error methods forward to onError, and the
 * hooks are empty methods that screens override. hideLoading is the only hook that chains to
 * another.
 */
package v4.android;

/**
 * Base of the v4 screens: IpairActivity's session refresh and PIN lock, plus the error
 * reporting helpers and the empty load hooks that the screens override where their presenters
 * and loaders call back.
 */
public abstract class BaseActivity extends IpairActivity {

    /** Whether the PIN lock is showing; the screen-off receiver clears it. */
    public static boolean isLocked = false;

    /* Error reporting: every form logs the message and the exception through onError.
     ================================================================================================= */
    public void logError(String message, Exception e) {
        // Each alias passes the message and exception unchanged, so overriding onError changes all
        // five.
        onError(message, e);
    }

    public void handleException(String message, Exception e) {
        onError(message, e);
    }

    public void reportError(String message, Exception e) {
        onError(message, e);
    }

    public void handleError(String message, Exception e) {
        onError(message, e);
    }

    public void logException(String message, Exception e) {
        onError(message, e);
    }

    /* Load hooks: empty unless a screen overrides them.
     ================================================================================================= */
    public void initView() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    public void refreshData() {
    }

    public void onPrepare() {
    }

    public void onPreSetup() {
    }

    public void onLoadStarted() {
    }

    public void onLoadFinished() {
    }

    public void onLoadComplete() {
    }

    public void onLoadSuccess() {
    }

    public void onLoadFail() {
    }

    public void onLoadEmpty() {
    }

    public void onDataLoaded() {
    }

    public void onDataReady() {
    }

    public void onDataFailed() {
    }

    public void onDataChanged() {
    }

    public void onDataRefreshed() {
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    public void onReset() {
    }

    public void onResetState() {
    }

    public void resetSelection() {
    }

    public void onRetry() {
    }

    /** Stops the screen's loading indicator; by default the same as onLoadFinished. */
    public void hideLoading() {
        // A screen that overrides onLoadFinished also changes hideLoading, unless it overrides
        // hideLoading too.
        onLoadFinished();
    }

    /**
     * Unlike hideLoading, stopLoading does nothing unless a screen overrides it.
     */
    public void stopLoading() {
    }

    /**
     * Both billing connection hooks stay empty unless a screen reacts to billing state.
     */
    public void onBillingConnected() {
    }

    public void onBillingDisconnected() {
    }
}
