package app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.navigation.ErrorHandler;

import com.privofen.android.R;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTask;
import com.privofen.android.webservice.WebServiceTaskManager;

/**
 * Base for screens that swap between a content container and overlay views (loading, message,
 * network error, custom message). Overlays are inflated on first use and added to the root view,
 * so the root must be a ViewGroup.
 */
public class BaseFragment extends Fragment {

    private View rootView;
    /**
     * Stays -1 until setContainerId is called; until then findViewById finds nothing and
     * showContainer/hideContainer do nothing.
     */
    private int containerId = -1;

    private View loadingView;
    private View messageView;
    private View networkErrorView;
    private View customMessageView;

    private ProgressDialog progressDialog;

    private boolean retainTasksOnDestroy;

    /**
     * Holds the time of the last accepted action; 0 lets the first call through.
     */
    private long lastActionTime = 0;

    // Returns true when called again within 500 ms of the last accepted action
    protected boolean isRapidAction() {
        long time = System.currentTimeMillis();
        // Strictly greater: a call exactly 500 ms after the last accepted one still counts as
        // rapid. A rejected call does not move the window.
        if (time - lastActionTime > 500L) {
            lastActionTime = time;
            return false;
        }

        return true;
    }

    protected void setContainerId(int id) {
        containerId = id;
    }

    protected View getRootView() {
        return rootView;
    }

    protected void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setRetainTasksOnDestroy(boolean retainTasksOnDestroy) {
        this.retainTasksOnDestroy = retainTasksOnDestroy;
    }

    protected void showContainer() {
        if (getRootView() == null) return;

        // The container is looked up on every call rather than cached, so replacing the root view
        // is picked up.
        View container = getRootView().findViewById(containerId);
        if (container == null) return;

        container.setVisibility(View.VISIBLE);

        // Showing content hides all other overlays. hideMessage also hides the custom message.
        hideLoading();
        hideMessage();
        hideNetworkError();
    }

    protected void hideContainer() {
        if (getRootView() == null) return;

        View container = getRootView().findViewById(containerId);
        if (container == null) return;

        container.setVisibility(View.GONE);
    }

    /**
     * With a non-null customMessage, contentView is placed in that view, which must be a
     * RelativeLayout. Otherwise a shared overlay is found or inflated under the root view.
     */
    protected void showCustomMessage(View customMessage, View contentView) {
        if (getActivity() == null || !isAdded()) return;

        if (customMessage != null) {
            customMessageView = customMessage;
            // A view can have only one parent, so contentView is detached before it is re-added.
            if (contentView.getParent() != null) {
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(params);
            ((RelativeLayout) customMessageView).addView(contentView);
        } else if (getRootView() != null) {
            customMessageView = getRootView().findViewById(R.id.viewCustomMessageFragment_container);
            if (customMessageView == null) {
                customMessageView = View.inflate(getActivity(), R.layout.view_custom_message_fragment, null);
                ((ViewGroup) getRootView()).addView(customMessageView);
            }

            // Content is swapped only when contentView is not already attached; an attached view
            // is left in place.
            if (contentView.getParent() == null) {
                ((RelativeLayout) customMessageView).removeAllViews();

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                contentView.setLayoutParams(params);
                ((RelativeLayout) customMessageView).addView(contentView);
            }
        }

        // Can still be null when the root view is null and no customMessage was passed.
        if (customMessageView != null)
            customMessageView.setVisibility(View.VISIBLE);

        hideContainer();
        hideLoading();
        hideNetworkError();
    }

    protected void hideCustomMessage() {
        if (customMessageView == null) return;
        customMessageView.setVisibility(View.GONE);
    }

    protected void showProgressDialog(String title, String message) {
        // One dialog is reused for the fragment's lifetime and is built from the activity current
        // at first call.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyle);

        progressDialog.setTitle(title);
        progressDialog.setMessage(message);

        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    protected void showLoading() {
        // Overlays need an attached fragment and a root view to hold them; otherwise the call is
        // ignored.
        if (getRootView() == null || getActivity() == null || !isAdded()) return;

        // Reuses a loading view already in the hierarchy, so repeated calls never add duplicates.
        loadingView = getRootView().findViewById(R.id.viewLoadingFragment_container);
        if (loadingView == null) {
            loadingView = View.inflate(getActivity(), R.layout.view_loading_fragment, null);
            ((ViewGroup) getRootView()).addView(loadingView);
        }

        loadingView.setVisibility(View.VISIBLE);

        hideContainer();
        hideMessage();
        hideNetworkError();
    }

    protected void hideLoading() {
        if (loadingView == null) return;
        loadingView.setVisibility(View.GONE);
    }

    protected void showMessage(String message) {
        if (getRootView() == null || getActivity() == null || !isAdded()) return;

        messageView = getRootView().findViewById(R.id.viewMessageFragment_container);
        if (messageView == null) {
            messageView = View.inflate(getActivity(), R.layout.view_message_fragment, null);
            ((ViewGroup) getRootView()).addView(messageView);
        }

        TextView messageTextView = messageView.findViewById(R.id.viewMessageFragment_messageTextView);
        messageTextView.setText(message);

        messageView.setVisibility(View.VISIBLE);

        hideContainer();
        hideLoading();
        hideNetworkError();
        // showMessage is the only show method here that also hides the custom message explicitly.
        hideCustomMessage();
    }

    protected void hideMessage() {
        // The custom message is hidden even when no plain message view exists yet.
        hideCustomMessage();
        if (messageView == null) return;
        messageView.setVisibility(View.GONE);
    }

    protected void showNetworkError(ErrorType errorType, boolean isToast) {
        if (getRootView() == null || getActivity() == null || !isAdded()) return;

        String errorMessage = ErrorHandler.getErrorMessage(getContext(), errorType);

        // The toast path leaves the overlay views and container as they are.
        if (isToast) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        } else {
            networkErrorView = getRootView().findViewById(R.id.viewNetworkErrorFragment_container);
            if (networkErrorView == null) {
                networkErrorView = View.inflate(getActivity(), R.layout.view_network_error_fragment, null);
                ((ViewGroup) getRootView()).addView(networkErrorView);
            }

            TextView errorTextView = networkErrorView.findViewById(R.id.viewNetworkErrorFragment_errorTextView);
            errorTextView.setText(errorMessage);

            View retryButton = networkErrorView.findViewById(R.id.viewNetworkErrorFragment_retryButton);
            // The listener is set again on every call; that replaces the earlier one, so onRetry
            // runs once per click.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });

            networkErrorView.setVisibility(View.VISIBLE);

            hideContainer();
            hideLoading();
            hideMessage();
        }
    }

    protected void hideNetworkError() {
        if (networkErrorView == null) return;
        networkErrorView.setVisibility(View.GONE);
    }

    protected void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from.
        if (getRootView() == null || getActivity() == null || getActivity().getCurrentFocus() == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Hook for the retry button in the network error view; it does nothing unless overridden.
     */
    protected void onRetry() { }

    protected void startTask(WebServiceTask webServiceTask) {
        // Tasks are registered against this fragment, so cancelTasks can stop only its own tasks.
        WebServiceTaskManager.getInstance().startTask(webServiceTask, this);
    }

    protected void cancelTasks() {
        WebServiceTaskManager.getInstance().cancelTasks(this);
    }

    @Override
    public void onDestroyView() {
        // By default pending tasks are cancelled with the view so their results do not reach a
        // destroyed view hierarchy.
        if (!retainTasksOnDestroy) {
            cancelTasks();
        }

        // The dialog is dismissed before the view goes, so it does not outlive the window it was
        // shown over.
        dismissProgressDialog();

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Any exception from the framework save is printed and swallowed; state that failed to
        // save is lost.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
