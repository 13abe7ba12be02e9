package com.privofen.android.activity.login.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.login.CountryCodeTask;
import com.privofen.android.webservice.task.login.TrackEventTask;
import com.privofen.android.webservice.task.login.entity.CountryCodeItemEntity;

import countrycode.CountryCodeAdapter;

import app.binding.MobileAuthBinding;

import app.config.ServerUrls;

import app.helper.CommonUtils;

import java.util.List;

import app.navigation.ActivityNavigator;
import app.navigation.RecaptchaVerifier;

import org.json.JSONObject;

import app.thread.HttpRequest;

/**
 * Phone verification screen. One screen serves AUTH, REGISTER and BIND, chosen by an intent extra.
 * It loads the country code list when the session has none cached.
 */
public class MobileAuthActivity extends BaseIPairActivity implements TextView.OnEditorActionListener,
        BroadcastReceiverHelper.MobileAuthSuccessListener, CountryCodeTask.CountryCodeListTaskListener,
        View.OnClickListener, RecaptchaVerifier.RecaptchaCallback {
    private MobileAuthBinding binding;
    /**
     * Built on the creating thread's looper, so HTTP results are handled on the UI thread and may
     * touch views.
     */
    private final Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 1 and -1 are the message codes handed to HttpRequest
            switch (msg.what) {
                case 1:
                    try {
                        // The "s" field carries the server status. Only 1 moves on to the code
                        // entry screen; known negative codes map to fixed messages.
                        JSONObject jo = new JSONObject(msg.getData().getString("result"));
                        int returnCode = jo.getInt("s");
                        switch (returnCode) {
                            case 1:
                                ActivityNavigator.openMobileAuthCode(MobileAuthActivity.this, authType, countryCode, phoneNumber);
                                break;
                            case -2:
                                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000168), Toast.LENGTH_LONG).show();
                                break;
                            case -3:
                                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000169), Toast.LENGTH_LONG).show();
                                break;
                            case -4:
                                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000170), Toast.LENGTH_LONG).show();
                                break;
                            case -5:
                                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000171), Toast.LENGTH_LONG).show();
                                break;
                            case -6:
                                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001957), Toast.LENGTH_LONG).show();
                                break;
                            case -7:
                                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000173), Toast.LENGTH_LONG).show();
                                break;
                            case -8:
                                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000174), Toast.LENGTH_LONG).show();
                                break;
                            default:
                                // Unknown codes show the server's own "sysDesc" text. A missing
                                // field or bad JSON throws, is caught below, and shows nothing.
                                Toast.makeText(getApplicationContext(), jo.getString("sysDesc"), Toast.LENGTH_LONG).show();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    // 503 gets its own message; every other HTTP failure shares one generic
                    // message.
                    if (msg.getData().getInt("http_status") == 503) {
                        CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000123));
                    } else {
                        CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private String countryCode;

    private String phoneNumber;
    private MobileAuthType authType;
    private List countryCodes;

    private void requestMobileNumberAuth(String countryCode, String phone, String safetyNetToken) {
        // 1 and -1 are the what codes for success and failure that the handler above switches on.
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/mobileNumber_auth.php?", messageHandler, 1, -1);
        request.addParam("t", "get")
                .addParam("regIMEI", DeviceInfo2.getDeviceId())
                .addParam("lang", DeviceInfo2.getLocale())
                .addParam("CountryCode", countryCode)
                .addParam("mobile", phone);

        // Only BIND sends an explicit "type"; REGISTER relies on the endpoint's default.
        if (authType == MobileAuthType.BIND) {
            request.addParam("type", authType.getMobileAuthTypeString());
        }

        if (!StringUtils.isEmpty(safetyNetToken)) {
            request.addParam("safetyNetToken", safetyNetToken);
        }
        request.buildSecure().execute();
    }

    private void requestAuthCode(String countryCode, String phone, String safetyNetToken) {
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_mobile_auth.php?", messageHandler, 1, -1);
        request.addParam("t", "get")
                .addParam("code", "")
                .addParam("AGW", "G")
                .addParam("CountryCode", countryCode)
                .addParam("mobile", phone);
        // Without a token the request goes through the plain build; with one it uses the secure
        // build and includes the token.
        if (StringUtils.isEmpty(safetyNetToken)) {
            request.build().execute();
        } else {
            request.addParam("safetyNetToken", safetyNetToken);
            request.buildSecure().execute();
        }
    }

    /**
     * The request is sent only from this callback, after verification returns. An authType of
     * BIND_HAS_REGISTER sends nothing. authType must be non-null, since a switch on a null enum
     * throws NullPointerException.
     */
    @Override
    public void onTokenReceived(String safetyNetToken) {
        switch (authType) {
            case AUTH:
                requestAuthCode(countryCode, phoneNumber, safetyNetToken);
                break;
            case REGISTER:
            case BIND:
                requestMobileNumberAuth(countryCode, phoneNumber, safetyNetToken);
                break;
            default:
                break;
        }
    }

    private void trackEvent(String action) {
        TrackEventTask trackEventTask = new TrackEventTask(action);
        startTask(trackEventTask);
    }

    private void bindContentView() {
        updateCountryCodeText();
        bindPhoneInput();
        bindAuthButton();
    }

    private void bindToolbar() {
        Toolbar toolbarLayout = binding.toolbar;
        toolbarLayout.setTitleTextColor(getResources().getColor(R.color.white));
        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.pig_pink));

        toolbarLayout.setTitle(authType == MobileAuthType.REGISTER
                ? R.string.ipartapp_string00004168
                : R.string.ipartapp_string00004175);

        setSupportActionBar(toolbarLayout);
    }

    /**
     * The click listener is attached before the empty-list return, so the label stays tappable
     * even with no codes loaded.
     */
    private void updateCountryCodeText() {
        TextView countryLabel = binding.countryLabel;
        countryLabel.setOnClickListener(this);
        if (countryCodes == null || countryCodes.isEmpty()) {
            return;
        }
        // With no code chosen, the first list entry becomes the default and is also stored in
        // countryCode.
        if (StringUtils.isEmpty(countryCode)) {
            final CountryCodeItemEntity defaultCountry = (CountryCodeItemEntity) countryCodes.get(0);
            this.countryCode = defaultCountry.getDialCode();
            countryLabel.setText(String.format("+%s", defaultCountry.getDialCode()));
        } else {
            // only shown when the code is in the loaded list
            for (CountryCodeItemEntity countryCodeItemEntity : (List<CountryCodeItemEntity>) countryCodes) {
                if (StringUtils.equalsIgnoreCaseSafe(countryCode, countryCodeItemEntity.getDialCode())) {
                    countryLabel.setText(String.format("+%s", countryCode));
                    return;
                }
            }
        }
    }

    private void bindAuthButton() {
        binding.authCodeButton.setOnClickListener(this);
        binding.authCodeButton.setText(authType == MobileAuthType.REGISTER
                ? R.string.ipartapp_string00000190
                : R.string.ipartapp_string00004232);
    }

    private void bindPhoneInput() {
        binding.phoneInput.setText(phoneNumber);
        binding.phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    toggleKeyboard();
                }
            }
        });
        binding.phoneInput.requestFocus();
        toggleKeyboard();
        binding.phoneInput.setOnEditorActionListener(this);
    }

    private void readIntentExtras() {
        final String authTypeString = getIntent().getStringExtra("STRING_MOBILE_AUTH_TYPE");
        this.authType = MobileAuthActivity.MobileAuthType.getMobileAuthActionType(authTypeString);

        // The country code list is cached in the session under the VIP list slot, so a cached list
        // skips the network load.
        countryCodes = UserSession.getInstance().getVipList();
        countryCode = getIntent().getStringExtra("STRING_COUNTRY_CODE");
        phoneNumber = getIntent().getStringExtra("STRING_PHONE_NUMBER");
    }

    private void showCountryCodePicker() {
        new AlertDialog.Builder(this)
                .setAdapter(new CountryCodeAdapter(this, countryCodes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against indices outside the list, including negative values for
                        // non-item buttons, and a list cleared after the dialog opened.
                        if (which < 0 || countryCodes == null || which >= countryCodes.size()) {
                            return;
                        }
                        final CountryCodeItemEntity countryCodeItemEntity = (CountryCodeItemEntity) countryCodes.get(which);
                        if (null != countryCodeItemEntity) {
                            countryCode = countryCodeItemEntity.getDialCode();
                        }

                        updateCountryCodeText();
                    }
                }).show();
    }

    private void onGetAuthCodeClicked() {
        // The field is read into phoneNumber here, so onTokenReceived sends the value typed at
        // click time.
        phoneNumber = binding.phoneInput.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, getString(R.string.ipartapp_string00004174), Toast.LENGTH_LONG).show();
            return;
        }
        hideKeyboard();
        trackEvent("GK");

        RecaptchaVerifier.verify(this, this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onCountryCodeListTaskFailed(int errorCode, String errorMessage) {
        hideLoadingView();
        showMessage(errorMessage);
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onCountryCodeListTaskNetworkError(ErrorType errorType) {
        hideLoadingView();
        showError(errorType, false);
    }

    /**
     * The list is cached before binding, so later instances of this screen skip the load.
     */
    @Override
    public void onCountryCodeListTaskSuccess(List result) {
        countryCodes = result;
        UserSession.getInstance().setVipList(result);
        showDataView();
        bindContentView();
    }

    private void loadCountryCodes() {
        CountryCodeTask countryCodeTask = new CountryCodeTask(this);
        startTask(countryCodeTask);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityMobileAuth_countryTextView:
                showCountryCodePicker();
                break;
            case R.id.activityMobileAuth_getAuthCodeButton:
                onGetAuthCodeClicked();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = MobileAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDataView(R.id.activityMobileAuth_contentContainer);

        readIntentExtras();
        BroadcastReceiverHelper.registerListener(this);
        bindToolbar();
        // The content is bound only once codes exist. Otherwise binding waits for
        // onCountryCodeListTaskSuccess.
        if (countryCodes == null || countryCodes.isEmpty()) {
            showLoading();
            loadCountryCodes();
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onGetAuthCodeClicked();
        }
        return false;
    }

    /**
     * A retry reloads only while the list is still missing, so a repeated retry after success does
     * nothing.
     */
    @Override
    protected void onRetry() {
        if (countryCodes == null || countryCodes.isEmpty()) {
            showLoading();
            loadCountryCodes();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on every resume, not only the first, so returning from the code screen counts
        // again.
        if (null != authType &&
                authType == MobileAuthType.REGISTER
        ) {
            trackEvent("MR0");
        }
    }

    @Override
    public void onMobileAuthSuccess() {
        finish();
    }

    /**
     * Opens this screen for a new member's phone registration (from the v4 phone login). The
     * context may be the application's, so the screen starts in a new task when needed.
     */
    public static void startRegister(Context context) {
        Intent intent = new Intent(context, MobileAuthActivity.class);
        intent.putExtra("STRING_MOBILE_AUTH_TYPE", MobileAuthType.REGISTER.getMobileAuthTypeString());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public enum MobileAuthType {
        AUTH("auth"),
        REGISTER("register"),
        BIND("bind"),
        BIND_HAS_REGISTER("authBindRegister"),
        ;

        private final String mobileAuthType;

        MobileAuthType(String mobileAuthType) {
            this.mobileAuthType = mobileAuthType;
        }

        /**
         * Matching is case-insensitive. Unknown or null input returns null, which leaves authType
         * null.
         */
        public static MobileAuthType getMobileAuthActionType(String type) {
            for (MobileAuthType value : MobileAuthType.values()) {
                if (StringUtils.equalsIgnoreCaseSafe(value.getMobileAuthTypeString(), type)) {
                    return value;
                }
            }
            return null;
        }

        public String getMobileAuthTypeString() {
            return mobileAuthType;
        }
    }
}
