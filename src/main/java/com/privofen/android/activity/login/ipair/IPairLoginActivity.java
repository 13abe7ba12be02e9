package com.privofen.android.activity.login.ipair;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.login.EmailLoginTask;
import com.privofen.android.webservice.task.login.TrackEventTask;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import app.binding.ActivityIPairLoginBinding;

import app.config.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import login.LoginResultHandler;

import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;

/**
 * Email/password login screen. It finishes itself when a login-success broadcast arrives, or when
 * the user switches to registration.
 */
public class IPairLoginActivity extends BaseIPairActivity implements View.OnClickListener, TextView.OnEditorActionListener, BroadcastReceiverHelper.LoginSuccessListener, EmailLoginTask.EmailLoginTaskListener {
    private ActivityIPairLoginBinding binding;

    private void onUsernameFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            toggleKeyboard();
        }
    }

    /**
     * Opens the forgot-password web page. Device model, OS release and app version go in as
     * URL-encoded query parameters.
     */
    private void openForgetPasswordPage() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("phoneType=" + Uri.encode(Build.MODEL, "UTF-8") + "&os=" + URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8") + "&appVer=");
            // If the package lookup failed, "appVer=" is still appended but left empty, so the
            // query string keeps the same shape.
            if (packageInfo != null) {
                sb.append(URLEncoder.encode("7.5.9", "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
        }

        // The tracking call is started before the web view opens, so it is sent even if the user
        // leaves the page at once.
        trackEvent("FPWD");

        String url = ServerUrls.httpScheme + ServerUrls.apiHost
                + "/api/apps/htdocs/forgetV2PW_email.php?" + sb + "&version=7.5.9&lang="
                + DeviceInfo2.getLocale() + "&client=Android";

        WebViewDataEntity dataEntity = new WebViewDataEntity();
        dataEntity.setTitle(getString(R.string.ipartapp_string00001926));
        dataEntity.setWebUrl(url);

        ActivityNavigator.openWebView(this, dataEntity);
    }

    /**
     * Same query shape as the forgot-password page, with a different tracking action, endpoint and
     * title.
     */
    private void openForgetAccountPage() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("phoneType=" + URLEncoder.encode(Build.MODEL, "UTF-8") + "&os=" + URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8") + "&appVer=");
            if (packageInfo != null) {
                sb.append(URLEncoder.encode("7.5.9", "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
        }

        trackEvent("FID");

        String url = ServerUrls.httpScheme + ServerUrls.apiHost
                + "/api/apps/htdocs/forgetV2ID_1.php?" + sb + "&version=7.5.9&lang="
                + DeviceInfo2.getLocale() + "&client=Android";

        WebViewDataEntity dataEntity = new WebViewDataEntity();
        dataEntity.setTitle(getString(R.string.ipartapp_string00004356));
        dataEntity.setWebUrl(url);

        ActivityNavigator.openWebView(this, dataEntity);
    }

    private void loginWithEmail(String email, String password) {
        EmailLoginTask task = new EmailLoginTask(this, email, password);
        startTask(task);
    }

    /**
     * Email is checked first, so with both fields empty only the email message is shown.
     */
    private boolean validateInputs(String email, String password) {
        if (StringUtils.isEmpty(email)) {
            Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000128), Toast.LENGTH_LONG).show();
            return false;
        }
        if (StringUtils.isEmpty(password)) {
            Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000156), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Credentials are stored in the session before the request is sent. They are kept even if the
     * login then fails, and the stored email prefills the field next time.
     */
    private void submitLogin() {
        String email = binding.emailEditText.getText().toString();
        String password = binding.passwordEditText.getText().toString();
        if (!validateInputs(email, password)) {
            return;
        }
        UserSession.getInstance().setPairLoginEmail(email);
        UserSession.getInstance().setPairLoginPassword(password);
        hideKeyboard();
        showProgress("", getString(R.string.ipartapp_string00000155));
        loginWithEmail(email, password);
    }

    /**
     * The selected state of the eye icon is the single source of truth. Selected means plain text;
     * a null transformation shows the characters.
     */
    private void togglePasswordVisibility(View visibleView) {
        visibleView.setSelected(!visibleView.isSelected());
        EditText passwordInput = binding.passwordEditText;
        passwordInput.setTransformationMethod(visibleView.isSelected() ? null : new PasswordTransformationMethod());
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        passwordInput.setSelection(passwordInput.getText().length());
    }

    /**
     * Registration is shown from elsewhere via a broadcast, so this screen only sends it and
     * closes.
     */
    private void openRegisterPage() {
        hideKeyboard();
        BroadcastSender.showRegisterDialog(this);
        finish();
    }

    private void bindVisiblePasswordClick() {
        binding.visiblePasswordImageView.setOnClickListener(this);
    }

    private void bindRegisterClick() {
        binding.registerTextView.setOnClickListener(this);
    }

    private void bindPasswordEditorAction() {
        binding.passwordEditText.setOnEditorActionListener(this);
    }

    private void bindLoginClick() {
        binding.loginButton.setOnClickListener(this);
    }

    private void bindForgetPasswordClick() {
        binding.emailForgetPasswordTextView.setOnClickListener(this);
    }

    private void bindForgetAccountClick() {
        binding.forgetAccountTextView.setOnClickListener(this);
    }

    private void initUsernameInput() {
        // Prefills the last email saved by submitLogin. The cursor is placed at the end so typing
        // appends.
        final String pairLoginEmail = UserSession.getInstance().getPairLoginEmail();
        if (!StringUtils.isEmpty(pairLoginEmail)) {
            binding.emailEditText.setText(pairLoginEmail);
            binding.emailEditText.setSelection(pairLoginEmail.length());
        }

        binding.emailEditText.setOnFocusChangeListener(this::onUsernameFocusChange);
        binding.emailEditText.requestFocus();
        toggleKeyboard();
    }

    private void bindToolbar() {
        Toolbar toolbarLayout = binding.toolbar;
        toolbarLayout.setTitleTextColor(getResources().getColor(R.color.white));
        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbarLayout);
    }

    private void bindContentView() {
        bindToolbar();
        initUsernameInput();
        bindPasswordEditorAction();
        bindVisiblePasswordClick();
        bindForgetAccountClick();
        bindForgetPasswordClick();
        bindLoginClick();
        bindRegisterClick();
    }

    private void trackEvent(String action) {
        TrackEventTask trackEventTask = new TrackEventTask(action);
        startTask(trackEventTask);
    }

    /**
     * The fade transition is applied on every close path, including onLoginSuccess and
     * openRegisterPage.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped, so a double tap cannot send two login requests or open
        // two web views.
        if (isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activityIPairLogin_loginButton:
                submitLogin();
                break;
            case R.id.activityIPairLogin_registerTextView:
                openRegisterPage();
                break;
            case R.id.activityIPairLogin_emailForgetPasswordTextView:
                openForgetPasswordPage();
                break;
            case R.id.activityIPairLogin_forgetAccountTextView:
                openForgetAccountPage();
                break;
            case R.id.activityIPairLogin_visiblePasswordImageView:
                togglePasswordVisibility(v);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityIPairLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and removed in onDestroy. The two calls must stay paired, or the helper
        // keeps a reference to a destroyed activity.
        BroadcastReceiverHelper.registerListener(this);
        bindContentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key sends DOWN and UP events. Ignoring DOWN makes the action fire once.
        // Soft-keyboard actions pass a null event.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitLogin();
        }
        // Returning false leaves default editor handling in place.
        return false;
    }

    @Override
    public void onEmailLoginTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onEmailLoginTaskSuccess(LoginEntity loginEntity) {
        dismissProgressDialog();
        // The result is handed over as JSON. The int 0 is passed through as is.
        final String jsonString = new Gson().toJson(loginEntity);
        new LoginResultHandler(this, jsonString, 0);
    }
}
