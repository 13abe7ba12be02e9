/*
 * Implements NetworkCallback for fragments. Network errors become toasts chosen by error code, and
 * errors are logged with their stack trace. The alias methods funnel into onNetworkError, onError,
 * onLoadFinished or onDataChanged, and every other hook is empty for subclasses to override.
 */
package v4.android;

import androidx.fragment.app.Fragment;

import com.privofen.android.R;

import app.base3.NetworkCallback;
import app.helper.CommonUtils;

/**
 * Base of the v4 fragments: the same network-error toasts and error logging as IpairActivity,
 * plus the empty load hooks that the fragments override where their presenters and loaders call
 * back.
 */
public abstract class BaseFragment extends Fragment implements NetworkCallback {

    @Override
    public void onNetworkError(int errorCode) {
        // A detached fragment has no context, so no toast is shown.
        if (getContext() == null) {
            return;
        }
        // 503 gets its own message; every other code gets the general one.
        if (errorCode != 503) {
            CommonUtils.showToast(getContext(), getString(R.string.ipartapp_string00001139));
        } else {
            CommonUtils.showToast(getContext(), getString(R.string.ipartapp_string00000123));
        }
    }

    @Override
    public void onError(String message, Exception e) {
        // Logs the message under a fixed tag, then prints the exception's stack trace.
        CommonUtils.logWithTag("catchException api result", message);
        e.printStackTrace();
    }

    /**
     * Both setup hooks come from NetworkCallback and are empty here.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    /* Error reporting: every form logs the message and the exception through onError.
     ================================================================================================= */
    public void logError(String message, Exception e) {
        onError(message, e);
    }

    public void handleException(String message, Exception e) {
        onError(message, e);
    }

    /* Load hooks: empty unless a fragment overrides them.
     ================================================================================================= */
    public void loadData() {
    }

    public void bindData() {
    }

    public void refresh() {
    }

    public void refreshData() {
    }

    public void release() {
    }

    public void onAction(int id) {
    }

    public void onRefresh() {
    }

    public void onReset() {
    }

    public void onLoadFinished() {
    }

    public void onDataLoaded() {
    }

    public void onDataChanged() {
    }

    /** Stops the fragment's loading indicator; by default the same as onLoadFinished. */
    public void hideLoading() {
        // A fragment that overrides onLoadFinished also changes hideLoading, unless it overrides
        // hideLoading too.
        onLoadFinished();
    }

    /** A controller's data changed; the fragment redraws in onDataChanged. */
    public void notifyDataChanged() {
        onDataChanged();
    }

    public void onParseError(String result, Exception e) {
        // The raw result text is logged as the message, so a parse failure shows the reply that
        // failed.
        onError(result, e);
    }

    public void showHttpError(int httpStatus) {
        // The HTTP status is used as the error code, so status 503 gets its own toast and any
        // other status gets the general one.
        onNetworkError(httpStatus);
    }

    public void showNoNetwork() {
    }
}
