package com.privofen.android.activity.login.mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.binding.ActivityMobileAuthCodeBinding;
import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.navigation.RecaptchaVerifier;
import app.thread.HttpRequest;

import com.fraggjkee.smsconfirmationview.SmsConfirmationView;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.login.RegisterActivity;
import com.privofen.android.activity.login.entity.RegisterDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.login.TrackEventTask;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class MobileAuthCodeActivity extends BaseIPairActivity implements View.OnClickListener, RecaptchaVerifier.RecaptchaCallback {
    private static final String EXTRA_PHONE = "STRING_PHONE";
    private static final String EXTRA_COUNTRY_CODE = "STRING_COUNTRY_CODE";
    private static final String EXTRA_AUTH_TYPE = "STRING_MOBILE_AUTH_TYPE";

    private MobileAuthActivity.MobileAuthType authType;

    private ActivityMobileAuthCodeBinding binding;

    private String phone;
    private String countryCode;
    private String authCode;

    private boolean speechEnabled;

    private CountDownTimer countDownTimer;

    // what: 1 = code requested, 2 = code checked, -1 = HTTP error
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MobileAuthCodeActivity.this.dismissProgressDialog();
            switch (msg.what) {
                case -1: {
                    // Only 503 gets its own message; every other HTTP failure shares one generic
                    // toast.
                    if (msg.getData().getInt("http_status") == HttpURLConnection.HTTP_UNAVAILABLE) {
                        CommonUtils.showToast(MobileAuthCodeActivity.this.getApplicationContext(), MobileAuthCodeActivity.this.getString(R.string.ipartapp_string00000123));
                    } else {
                        CommonUtils.showToast(MobileAuthCodeActivity.this.getApplicationContext(), MobileAuthCodeActivity.this.getString(R.string.ipartapp_string00001139));
                    }
                    break;
                }
                case 1:
                case 2:
                    try {
                        JSONObject parser = new JSONObject(msg.getData().getString("result"));
                        // The field "s" is the server status: 1 is success and the negative values
                        // each map to a distinct toast. Any other status falls through silently
                        // with the dialog already dismissed.
                        switch (parser.getInt("s")) {
                            case 1: {
                                // A successful "get" only starts the resend countdown; a
                                // successful "check" broadcasts success, routes by auth type and
                                // then closes this screen.
                                if (msg.what == 1) {
                                    if (parser.has("speech")) {
                                        // The speech flag is read before startCountDown so the
                                        // first tick already shows the matching button and hint
                                        // text. When the field is absent the previous value stays.
                                        speechEnabled = parser.getInt("speech") == 1;
                                    }
                                    startCountDown();
                                } else {
                                    BroadcastSender.mobileAuthSuccess(MobileAuthCodeActivity.this);
                                    switch (authType) {
                                        case REGISTER:
                                        case BIND:
                                        case BIND_HAS_REGISTER: {
                                            RegisterDataEntity registerDataEntity = new RegisterDataEntity();
                                            // REGISTER becomes a mobile registration; both bind
                                            // variants share the BIND register type, and the
                                            // original auth type is still carried along below.
                                            if (authType == MobileAuthActivity.MobileAuthType.REGISTER) {
                                                registerDataEntity.setRegisterType(RegisterActivity.RegisterType.MOBILE_REGISTER);
                                            } else {
                                                registerDataEntity.setRegisterType(RegisterActivity.RegisterType.BIND);
                                            }
                                            registerDataEntity.setCountryCode(countryCode);
                                            registerDataEntity.setPhone(phone);
                                            registerDataEntity.setAuthCode(authCode);
                                            registerDataEntity.setShowInviteCodeType(parser.optInt("showInviteCode"));
                                            registerDataEntity.setMobileAuthType(authType);
                                            ActivityNavigator.openRegisterPasswordSetting(MobileAuthCodeActivity.this, registerDataEntity);
                                            break;
                                        }
                                        case AUTH: {
                                            hideKeyboard();
                                            // Clearing the flag on the shared init entity stops
                                            // the mobile auth prompt from being shown again in
                                            // this session.
                                            UserSession.getInstance().getInitEntity().setShowMobileAuthType(0);
                                            break;
                                        }
                                    }
                                    // finish runs for every auth type after a successful check,
                                    // including after opening the password setting screen.
                                    finish();
                                }
                                break;
                            }
                            case -8: {
                                Toast.makeText(MobileAuthCodeActivity.this.getApplicationContext(), getString(R.string.ipartapp_string00000174), Toast.LENGTH_LONG).show();
                                break;
                            }
                            case -7: {
                                Toast.makeText(MobileAuthCodeActivity.this.getApplicationContext(), getString(R.string.ipartapp_string00000173), Toast.LENGTH_LONG).show();
                                break;
                            }
                            case -6: {
                                Toast.makeText(MobileAuthCodeActivity.this.getApplicationContext(), getString(R.string.ipartapp_string00001957), Toast.LENGTH_LONG).show();
                                break;
                            }
                            case -5: {
                                Toast.makeText(MobileAuthCodeActivity.this.getApplicationContext(), getString(R.string.ipartapp_string00000171), Toast.LENGTH_LONG).show();
                                break;
                            }
                            case -4: {
                                Toast.makeText(MobileAuthCodeActivity.this.getApplicationContext(), getString(R.string.ipartapp_string00000170), Toast.LENGTH_LONG).show();
                                break;
                            }
                            case -3: {
                                Toast.makeText(MobileAuthCodeActivity.this.getApplicationContext(), getString(R.string.ipartapp_string00000169), Toast.LENGTH_LONG).show();
                                break;
                            }
                            case -2: {
                                Toast.makeText(MobileAuthCodeActivity.this.getApplicationContext(), getString(R.string.ipartapp_string00000168), Toast.LENGTH_LONG).show();
                                break;
                            }
                            case -1: {
                                Toast.makeText(MobileAuthCodeActivity.this.getApplicationContext(), getString(R.string.ipartapp_string00000167), Toast.LENGTH_LONG).show();
                                break;
                            }
                        }
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void loadIntentExtras() {
        authType = MobileAuthActivity.MobileAuthType.getMobileAuthActionType(getIntent().getStringExtra(EXTRA_AUTH_TYPE));
        countryCode = getIntent().getStringExtra(EXTRA_COUNTRY_CODE);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
    }

    private void resendCode() {
        // A running countdown means a code was sent recently, so resending is blocked until
        // onFinish clears the timer. The actual request is sent from onTokenReceived once the
        // recaptcha check returns a token.
        if (isRapidClick()) {
            return;
        }
        if (countDownTimer != null) {
            return;
        }
        hideKeyboard();
        RecaptchaVerifier.verify(this, this);
    }

    /**
     * An empty code means "request a code" (t=get, message 1); a non-empty code means "check it"
     * (t=check, message 2). The bind types also send their type string so the server can tell them
     * from a plain registration.
     */
    private void sendMobileNumberAuth(final String CountryCode, final String mobile, final String code, String safetyNetToken) {
        HttpRequest httpRequest = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/mobileNumber_auth.php?", handler, StringUtils.isEmpty(code) ? 1 : 2, -1)
                .addParam("t", StringUtils.isEmpty(code) ? "get" : "check")
                .addParam("regIMEI", DeviceInfo2.getDeviceId())
                .addParam("lang", DeviceInfo2.getLocale())
                .addParam("CountryCode", CountryCode)
                .addParam("mobile", mobile)
                .addParam("code", code);
        switch (authType) {
            case BIND:
            case BIND_HAS_REGISTER: {
                httpRequest.addParam("type", authType.getMobileAuthTypeString());
                break;
            }
        }
        // The token is only attached on the resend path; checks pass an empty token.
        if (!StringUtils.isEmpty(safetyNetToken)) {
            httpRequest.addParam("safetyNetToken", safetyNetToken);
        }
        httpRequest.usePost().start();
    }

    /**
     * Unlike the registration endpoint, this one uses GET when there is no token and switches to
     * POST only when a token is sent.
     */
    private void sendAppMobileAuth(final String CountryCode, final String mobile, final String code, final String safetyNetToken) {
        HttpRequest httpRequest = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_mobile_auth.php?", handler, StringUtils.isEmpty(code) ? 1 : 2, -1)
                .addParam("t", StringUtils.isEmpty(code) ? "get" : "check")
                .addParam("AGW", "G")
                .addParam("CountryCode", CountryCode)
                .addParam("mobile", mobile)
                .addParam("code", code);
        if (StringUtils.isEmpty(safetyNetToken)) {
            httpRequest.useGet().start();
        } else {
            httpRequest.addParam("safetyNetToken", safetyNetToken);
            httpRequest.usePost().start();
        }
    }

    private void trackEvent(String eventId) {
        TrackEventTask trackEventTask = new TrackEventTask(eventId);
        startTask(trackEventTask);
    }

    /**
     * The null check keeps one timer at a time: onCreate starts it, and a later successful "get"
     * does not restart it while it is still running. The timer runs 180000 ms with 1000 ms ticks,
     * so the label counts down from about 179 to 0 seconds.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 179999 ms left shows as 179.
                long seconds = millisUntilFinished / 1000;
                String btnText;
                String hintText;
                if (speechEnabled) {
                    btnText = getString(R.string.ipartapp_string00004371) + " (" + seconds + ")";
                    hintText = getString(R.string.ipartapp_string00004372);
                } else {
                    btnText = getString(R.string.ipartapp_string00000280) + " (" + seconds + ")";
                    hintText = getString(R.string.ipartapp_string00004172);
                }
                binding.descriptionTextView.setText(hintText);
                binding.resendAuthCodeTextView.setTextColor(getResources().getColor(R.color.v4_gray_4));
                binding.resendAuthCodeTextView.setText(btnText);
            }

            @Override
            public void onFinish() {
                // The field is cleared before the label is reset, so the resend button is usable
                // again from this point.
                countDownTimer = null;
                binding.descriptionTextView.setText(speechEnabled ? R.string.ipartapp_string00004372 : R.string.ipartapp_string00004172);
                binding.resendAuthCodeTextView.setTextColor(getResources().getColor(R.color.dark_pink));
                binding.resendAuthCodeTextView.setText(speechEnabled ? R.string.ipartapp_string00004371 : R.string.ipartapp_string00000280);
            }
        }.start();
    }

    private void bindContentView() {
        bindToolbar();
        bindHintText();
        bindSmsInput();
        bindClickListener();
    }

    private void bindToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    private void bindHintText() {
        // "##" in the hint text is replaced by the formatted number; for country code 886 and
        // phone 912345678 it reads "+886 912345678".
        binding.phoneTextView.setText(getString(R.string.ipartapp_string00004384).replace("##", String.format("+%s %s", countryCode, phone)));
    }

    private void bindClickListener() {
        binding.resendAuthCodeTextView.setOnClickListener(this);
    }

    private void bindSmsInput() {
        binding.smsConfirmationView.setVisibility(View.VISIBLE);
        binding.smsConfirmationView.setOnChangeListener(new SmsConfirmationView.OnChangeListener() {
            @Override
            public void onCodeChange(String code, boolean complete) {
                // Only a complete code is submitted; partial input changes are ignored. The code
                // is saved so a successful check can pass it on to the password setting screen.
                if (complete) {
                    authCode = code;
                    showProgress("", getString(R.string.ipartapp_string00004060));
                    switch (authType) {
                        case REGISTER:
                        case BIND:
                        case BIND_HAS_REGISTER:
                            sendMobileNumberAuth(countryCode, phone, code, "");
                            break;
                        case AUTH:
                            sendAppMobileAuth(countryCode, phone, code, "");
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onTokenReceived(String token) {
        showProgress("", getString(R.string.ipartapp_string00000155));
        switch (authType) {
            case AUTH:
                sendAppMobileAuth(countryCode, phone, "", token);
                break;
            case REGISTER:
            case BIND:
            case BIND_HAS_REGISTER:
                sendMobileNumberAuth(countryCode, phone, "", token);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The same fade pair is applied on entry in onCreate, so the screen fades in and out the
        // same way.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityMobileAuthCode_resendAuthCodeTextView:
                resendCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityMobileAuthCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Extras must be loaded before binding because the hint text uses the country code and
        // phone.
        loadIntentExtras();
        bindContentView();
        startCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the binding after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the REGISTER flow sends a tracking event, and it does so on every resume, not only
        // on the first.
        switch (authType) {
            case REGISTER:
                trackEvent("MR1");
                break;
            case AUTH:
                break;
        }
    }
}
