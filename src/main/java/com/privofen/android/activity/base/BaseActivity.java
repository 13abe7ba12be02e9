package com.privofen.android.activity.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.privofen.android.R;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTask;
import com.privofen.android.webservice.WebServiceTaskManager;

import app.navigation.ErrorHandler;

/**
 * Base activity that keeps one of the data, loading, message, custom-message or network-error
 * views visible at a time and shows a snackbar when the network drops.
 */
public class BaseActivity extends AppCompatActivity implements BroadcastReceiverHelper.NetworkChangeListener  {


    private View dataView;
    private View loadingView;
    private View messageView;
    private View customMessageView;
    private View networkErrorView;
    private ProgressDialog progressDialog;
    private Snackbar snackbar;


    /**
     * Timestamp of the last accepted click, used by isRapidClick.
     */
    private long lastClickTime = 0;


    private void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    private void onSnackbarClicked(View v) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    private void onRetryClicked(View view) {
        onRetry();
    }

    private void showNetworkSnackbar() {
        // Indefinite length: it stays until the network returns or the user taps it.
        snackbar = Snackbar.make(getContentRootView(),R.string.ipartapp_string00004208, Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.transparent_black_snackbar));
        snackbarView.setOnClickListener(this::onSnackbarClicked);
        TextView snackbarTextView = snackbarView.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(getResources().getColor(R.color.white));
        snackbarTextView.setGravity(Gravity.CENTER);
        snackbarTextView.setTextSize(16);
        snackbar.show();
    }


    /**
     * Cancels the tasks started by this activity.
     */
    public void cancelAllTasks() {
        WebServiceTaskManager.getInstance().cancelTasks(this);
    }

    protected View getContentRootView() {
        return findViewById(android.R.id.content);
    }

    protected void hideDataView() {
        if (dataView == null)
            return;

        dataView.setVisibility(View.GONE);
    }

    protected void hideCustomMessage() {
        if (customMessageView == null)
            return;

        customMessageView.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        if (getCurrentFocus() == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public void dismissProgressDialog() {
        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    protected void hideLoadingView() {
        if (loadingView == null)
            return;

        loadingView.setVisibility(View.GONE);
    }

    protected void hideMessageView() {
        hideCustomMessage();

        if (messageView == null)
            return;

        messageView.setVisibility(View.GONE);
    }

    protected void hideNetworkErrorView() {
        if (networkErrorView == null)
            return;

        networkErrorView.setVisibility(View.GONE);
    }

    /**
     * Returns false and records the time when more than 500 ms have passed since the last accepted
     * click; otherwise true without updating, so the window is measured from the first tap.
     */
    protected boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Check whether the network error view is shown.
     *
     * @return true if the network error view is visible
     */
    public boolean isNetworkErrorShown() {
        return networkErrorView != null && networkErrorView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onNetworkChanged() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Skips the snackbar while the full network error view is already visible, so the message
        // is not shown twice.
        if (networkInfo != null && (networkInfo.isAvailable() || networkInfo.isConnectedOrConnecting())) {
            dismissSnackbar();
        } else {
                if(!isNetworkErrorShown()) {
                    showNetworkSnackbar();
                }
        }
    }

    protected void onRetry() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BroadcastReceiverHelper.registerListener(this);
    }

    @Override
    protected void onDestroy() {
        BroadcastReceiverHelper.unregisterListener(this);

        // Tasks are cancelled before super.onDestroy so their callbacks cannot reach a destroyed
        // activity.
        cancelAllTasks();
        dismissProgressDialog();
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Exceptions from saving state are logged and swallowed so they do not crash the activity.
        try {
            super.onSaveInstanceState(outState);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void setDataView(int viewId) {
        dataView = findViewById(viewId);
    }

    protected void showDataView() {
        if (dataView != null) {
            dataView.setVisibility(View.VISIBLE);
        }

        hideLoadingView();
        hideMessageView();
        hideNetworkErrorView();
    }

    /**
     * With oneView set, anotherView is moved into it (detached from any old parent first);
     * otherwise the shared container is found or inflated and its children replaced, but only when
     * anotherView has no parent yet.
     */
    protected void showCustomMessage(View oneView, View anotherView) {
        if (oneView != null) {
            customMessageView = oneView;

            // anotherView must not be null here or in the other branch.
            if (anotherView.getParent() != null) {
                ((ViewGroup) anotherView.getParent()).removeView(anotherView);
            }
            anotherView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((RelativeLayout) customMessageView).addView(anotherView);

        } else {
            customMessageView = getContentRootView().findViewById(R.id.viewCustomMessage_container);
            if (customMessageView == null) {
                customMessageView = View.inflate(this, R.layout.view_custom_message, null);
                ((ViewGroup) getContentRootView()).addView(customMessageView);
            }

            if (anotherView.getParent() == null) {
                ((RelativeLayout) customMessageView).removeAllViews();
                anotherView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((RelativeLayout) customMessageView).addView(anotherView);
            }
        }

        if (customMessageView != null) {
            customMessageView.setVisibility(View.VISIBLE);
        }


        hideDataView();
        hideLoadingView();
        hideNetworkErrorView();
    }

    protected void showAlertDialog(String title, String message, boolean isCancelable, DialogInterface.OnClickListener clickListener) {
        // Building a dialog on a finishing activity would fail to attach a window, so it is
        // skipped.
        if (isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(isCancelable);
        builder.setNegativeButton(R.string.ipartapp_string00000222, clickListener);
        builder.show();
    }

    protected void toggleKeyboard() {
        if (getCurrentFocus() == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * The dialog is reused across calls; only title and message are refreshed.
     */
    public void showProgress(String title, String message) {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        if(!isFinishing()) {
            progressDialog.show();
        }
    }

    protected void showProgressWithCancel(String title, String message, boolean isCancelable) {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setCanceledOnTouchOutside(isCancelable);
        if(!isFinishing()) {
            progressDialog.show();
        }
    }


    /**
     * The overlay views are looked up by id before inflating, so repeated calls reuse one instance
     * rather than stacking copies.
     */
    protected void showLoading() {
        loadingView = getContentRootView().findViewById(R.id.viewLoading_container);
        if (loadingView == null) {
            loadingView = View.inflate(this, R.layout.view_loading, null);
            ((ViewGroup) getContentRootView()).addView(loadingView);
        }

        loadingView.setVisibility(View.VISIBLE);

        hideDataView();
        hideMessageView();
        hideNetworkErrorView();
    }

    protected void showMessage(String message) {
        messageView = getContentRootView().findViewById(R.id.viewMessage_container);
        if (messageView == null) {
            messageView = View.inflate(this, R.layout.view_message, null);
            ((ViewGroup) getContentRootView()).addView(messageView);
        }

        TextView messageTextView = messageView.findViewById(R.id.viewMessage_messageTextView);
        messageTextView.setText(message);

        messageView.setVisibility(View.VISIBLE);

        hideDataView();
        hideLoadingView();
        hideNetworkErrorView();
        hideCustomMessage();
    }

    /**
     * With isShowToast the state views are left unchanged; otherwise the error view replaces the
     * data, loading and message views and its retry button calls onRetry.
     */
    public void showError(ErrorType errorType, boolean isShowToast) {
        String errorMessage = ErrorHandler.getErrorMessage(this, errorType);
        if (isShowToast) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        } else {
            networkErrorView = getContentRootView().findViewById(R.id.viewNetworkError_container);
            if (networkErrorView == null) {
                networkErrorView = View.inflate(this, R.layout.view_network_error, null);

                ((ViewGroup) getContentRootView()).addView(networkErrorView);
            }

            TextView messageTextView = networkErrorView.findViewById(R.id.viewNetworkError_errorTextView);
            messageTextView.setText(errorMessage);

            networkErrorView.findViewById(R.id.viewNetworkError_retryButton).setOnClickListener(this::onRetryClicked);

            networkErrorView.setVisibility(View.VISIBLE);

            hideDataView();
            hideLoadingView();
            hideMessageView();
        }
    }

    /**
     * Run the task
     *
     * @param task the task to run
     */
    public void startTask(WebServiceTask task) {
        WebServiceTaskManager.getInstance().startTask(task, this);
    }

}
