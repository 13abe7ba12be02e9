package com.privofen.android.activity.login.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.privofen.android.webservice.task.login.CheckPhoneAccountTask;
import com.privofen.android.webservice.task.login.CountryCodeTask;
import com.privofen.android.webservice.task.login.MobileLoginTask;
import com.privofen.android.webservice.task.login.TrackEventTask;
import com.privofen.android.webservice.task.login.entity.CheckPhoneAccountResponseEntity;
import com.privofen.android.webservice.task.login.entity.CountryCodeItemEntity;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import app.config.ServerUrls;

import login.LoginResultStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import countrycode.CountryCodeAdapter;

import app.binding.MobileLoginActivityBinding;

import app.navigation.ActivityNavigator;

public class MobileLoginActivity extends BaseIPairActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        BroadcastReceiverHelper.LoginSuccessListener, CountryCodeTask.CountryCodeListTaskListener, CheckPhoneAccountTask.CheckPhoneAccountTaskListener,
        MobileLoginTask.MobileLoginTaskListener {
    private MobileLoginActivityBinding binding;
    private List<CountryCodeItemEntity> countryCodes;
    private String countryCode;
    private String phoneNumber;
    private boolean accountChecked;

    private void showCountryPicker() {
        MobileLoginActivity activity = this;
        new AlertDialog.Builder(this)
                .setAdapter(new CountryCodeAdapter(this, countryCodes),
                        (dialogInterface, position) -> activity.onCountrySelected(dialogInterface, position))
                .show();
    }

    private void openForgetPassword() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        StringBuffer param = new StringBuffer();
        try {
            param.append("phoneType=");
            param.append(URLEncoder.encode(Build.MODEL, "UTF-8"));
            param.append("&os=");
            param.append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
            param.append("&appVer=");
            // The version string is added only when the package info lookup succeeded; otherwise
            // the parameter stays empty.
            if (packageInfo != null) {
                param.append(URLEncoder.encode("7.5.9", "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
        }

        // The country code and phone are appended without URL encoding, unlike the device fields
        // above.
        String url = ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/htdocs/forgetV2PW_phone.php?"
                + param + "&version=" + "7.5.9" + "&lang=" + DeviceInfo2.getLocale() + "&client=Android&CountryCode=" + countryCode + "&mobile=" + phoneNumber;

        WebViewDataEntity webViewDataEntity = new WebViewDataEntity();
        webViewDataEntity.setTitle(getString(R.string.ipartapp_string00001926));
        webViewDataEntity.setWebUrl(url);
        ActivityNavigator.openWebView(this, webViewDataEntity);
    }

    private void attemptLogin() {
        // The screen works in two phases: until the server accepts the phone number only the
        // number is checked, and after that the same button submits the password.
        if (!this.accountChecked) {
            phoneNumber = binding.phoneEditText.getText().toString();
            if (StringUtils.isEmpty(phoneNumber)) {
                Toast.makeText(this, getString(R.string.ipartapp_string00004174), Toast.LENGTH_LONG).show();
                return;
            }

            showProgress("", getString(R.string.ipartapp_string00000155));
            this.checkPhoneAccount();
        } else {
            String password = binding.passwordEditText.getText().toString();
            if (StringUtils.isEmpty(password)) {
                Toast.makeText(this, getString(R.string.ipartapp_string00000156), Toast.LENGTH_LONG).show();
                return;
            }

            // The country code, phone and password are written to the session before the request,
            // so they persist even if the login later fails.
            UserSession.getInstance().setCountryCode(countryCode);
            UserSession.getInstance().setPhone(phoneNumber);
            UserSession.getInstance().setPassword(password);

            hideKeyboard();

            showProgress("", getString(R.string.ipartapp_string00000155));
            this.requestMobileLogin(countryCode, phoneNumber, password);
        }
    }

    private void togglePasswordVisibility(View view) {
        view.setSelected(!view.isSelected());
        EditText editText = binding.passwordEditText;
        editText.setTransformationMethod(view.isSelected() ? null : new PasswordTransformationMethod());
        editText.setSelection(editText.getText().length());
    }

    private void checkPhoneAccount() {
        CheckPhoneAccountTask task = new CheckPhoneAccountTask(this, this.countryCode, this.phoneNumber);
        startTask(task);
    }

    private void loadCountryCodes() {
        CountryCodeTask task = new CountryCodeTask(this);
        startTask(task);
    }

    private void requestMobileLogin(String countryCode, String phoneNumber, String password) {
        MobileLoginTask task = new MobileLoginTask(this, countryCode, phoneNumber, password);
        startTask(task);
    }

    private void trackEvent(String googleAnalyticEvent) {
        TrackEventTask task = new TrackEventTask(googleAnalyticEvent);
        startTask(task);
    }

    private void bindContentView() {
        updateCountryCodeText();

        bindPhoneInputListeners();
        bindPasswordListeners();
        bindVisiblePasswordListener();
        bindForgetPasswordListener();
        bindLoginButtonListener();
    }

    private void bindToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    private void updateCountryCodeText() {
        TextView countryTextView = binding.countryTextView;
        countryTextView.setOnClickListener(this);

        // With no list loaded the label keeps its previous text, but the click listener above is
        // still attached so the picker can open.
        if (this.countryCodes == null || this.countryCodes.isEmpty()) {
            return;
        }

        // A saved code that matches no entry leaves the label unchanged; the comparison ignores
        // case and tolerates null.
        if (!StringUtils.isEmpty(countryCode)) {
            for (CountryCodeItemEntity entity : countryCodes) {
                if (StringUtils.equalsIgnoreCaseSafe(countryCode, entity.getDialCode())) {
                    countryTextView.setText(String.format("+%s", entity.getDialCode()));
                    break;
                }
            }
        } else {
            // With no saved code the first entry of the list becomes the default selection.
            countryCode = countryCodes.get(0).getDialCode();
            countryTextView.setText(String.format("+%s", countryCode));
        }
    }

    private void bindForgetPasswordListener() {
        binding.forgetPasswordTextView.setOnClickListener(this);
    }

    private void bindLoginButtonListener() {
        binding.loginButton.setOnClickListener(this);
    }

    private void bindPasswordListeners() {
        MobileLoginActivity activity = this;
        binding.passwordEditText.setOnFocusChangeListener((view, hasFocus) -> activity.onPasswordFocusChanged(view, hasFocus));
        binding.passwordEditText.setOnEditorActionListener(this);
    }

    private void bindPhoneInputListeners() {
        binding.phoneEditText.setText(phoneNumber);

        MobileLoginActivity activity = this;
        binding.phoneEditText.setOnFocusChangeListener((view, hasFocus) -> activity.onPhoneFocusChanged(view, hasFocus));
        binding.phoneEditText.requestFocus();
        toggleKeyboard();
        binding.phoneEditText.setOnEditorActionListener(this);
    }

    private void bindVisiblePasswordListener() {
        binding.visiblePasswordImageView.setOnClickListener(this);
    }

    private void loadSavedAccount() {
        countryCodes = UserSession.getInstance().getVipList();
        countryCode = UserSession.getInstance().getCountryCode();
        phoneNumber = UserSession.getInstance().getPhone();
    }

    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            toggleKeyboard();
        }
    }

    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            toggleKeyboard();
        }
    }

    private void focusPasswordInput() {
        EditText editText = binding.passwordEditText;
        editText.requestFocus();
        toggleKeyboard();
    }

    private void onCountrySelected(DialogInterface dialog, int position) {
        // Out-of-range positions and a null list are ignored; a null entry keeps the previous code
        // but still refreshes the label.
        if (position >= 0 && countryCodes != null && position < countryCodes.size()) {
            CountryCodeItemEntity countryCodeItemEntity = countryCodes.get(position);
            if (countryCodeItemEntity != null) {
                countryCode = countryCodeItemEntity.getDialCode();
            }
            updateCountryCodeText();
        }
    }

    @Override
    protected void onRetry() {
        showLoading();
        this.loadCountryCodes();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onLoginSuccess() {
        this.finish();
    }

    @Override
    public void onCheckPhoneAccountTaskFailed(CheckPhoneAccountResponseEntity entity) {
        dismissProgressDialog();
        hideKeyboard();
        showErrorMessage(entity.getReturnCode(), entity.getSysDesc());

        int returnCode = entity.getReturnCode();
        // A return code of -6 opens the auth-code screen for binding an already registered
        // account, and -4 opens registration; other codes only show the error.
        if (returnCode == -6) {
            ActivityNavigator.openMobileAuthCode(this, MobileAuthActivity.MobileAuthType.BIND_HAS_REGISTER, countryCode, phoneNumber);
        } else if (returnCode == -4) {
            ActivityNavigator.openMobileAuth(this, MobileAuthActivity.MobileAuthType.REGISTER, countryCode, phoneNumber);
        }
    }

    @Override
    public void onCheckPhoneAccountTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onCheckPhoneAccountTaskSuccess() {
        dismissProgressDialog();

        // Setting this flag switches attemptLogin into the password phase; nothing in this class
        // resets it.
        this.accountChecked = true;

        trackEvent("M2");

        binding.titleTextView.setText(R.string.ipartapp_string00001950);

        binding.checkPhoneLinearLayout.setVisibility(View.GONE);
        binding.checkPasswordLinearLayout.setVisibility(View.VISIBLE);
        binding.loginButton.setText(R.string.ipartapp_string00000220);

        MobileLoginActivity activity = this;
        // The password field is focused 300 ms later, after the layout swap above has become
        // visible.
        new Handler().postDelayed(() -> activity.focusPasswordInput(), 300);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Taps arriving too soon after the previous one are dropped, so a double tap cannot start
        // two tasks.
        if (isRapidClick()) {
            return;
        }

        int viewID = view.getId();
        switch (viewID) {
            case R.id.activityMobileLogin_visiblePasswordImageView:
                this.togglePasswordVisibility(view);
                return;

            case R.id.activityMobileLogin_countryTextView:
                this.showCountryPicker();
                return;

            case R.id.activityMobileLogin_loginButton:
                this.attemptLogin();
                return;

            case R.id.activityMobileLogin_forgetPasswordTextView:
                this.openForgetPassword();
                return;

            default:
                return;
        }
    }

    @Override
    public void onCountryCodeListTaskFailed(int returnCode, String msg) {
        hideLoadingView();
        showMessage(msg);
        showErrorMessage(returnCode, msg);
    }

    @Override
    public void onCountryCodeListTaskNetworkError(ErrorType errorType) {
        hideLoadingView();
        showError(errorType, false);
    }

    @Override
    public void onCountryCodeListTaskSuccess(List<CountryCodeItemEntity> countryCodes) {
        // The fetched list is cached in the session, so later launches bind immediately without
        // loading again.
        this.countryCodes = countryCodes;
        UserSession.getInstance().setVipList(countryCodes);
        showDataView();
        bindContentView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = MobileLoginActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDataView(R.id.activityMobileLogin_contentContainer);

        loadSavedAccount();
        BroadcastReceiverHelper.registerListener(this);
        bindToolbar();

        // Binding waits for the country list, because the default country code comes from its
        // first entry.
        if (countryCodes == null || countryCodes.isEmpty()) {
            showLoading();
            this.loadCountryCodes();
        } else {
            bindContentView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the release half of an Enter key, or a pure IME action with a null event, goes on
        // to the action check.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            // If triggered by an enter key, this is the event; otherwise, this is null
            return false;
        }

        // Only the Send action triggers login; the method always returns false, so the default IME
        // handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                this.attemptLogin();
                return false;
        }

        return false;
    }

    @Override
    public void onMobileLoginTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onMobileLoginTaskSuccess(LoginEntity entity) {
        dismissProgressDialog();
        // The login result is serialized to JSON and handed on together with the value 4.
        new LoginResultStore(this, new Gson().toJson(entity), 4);
    }
}
