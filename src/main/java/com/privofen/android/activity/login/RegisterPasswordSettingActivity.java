/*
 * Takes the password typed twice and acts on the register type carried in the intent as JSON: it
 * either stores the password in the register data and moves on, or posts it with the phone,
 * country code and SMS code to bind it to an account. The accepted password is kept in a field
 * because the bind callback still needs it for the session and for the follow-up phone login. Task
 * callbacks and the login-success listener drive the rest. The progress dialog opened before the
 * bind stays up through the login and is dismissed by whichever callback ends the chain.
 */
package com.privofen.android.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.login.entity.RegisterDataEntity;
import com.privofen.android.activity.login.mobile.MobileAuthActivity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.login.BindHasRegisterMobileTask;
import com.privofen.android.webservice.task.login.MobileLoginTask;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import app.binding.ActivityRegisterPasswordSettingBinding;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import login.LoginResultStore;

/**
 * Password step after the SMS code was accepted (MobileAuthCodeActivity). For a new member the
 * password goes into the register data and the profile step (RegisterActivity) follows; for a phone
 * bound to an account (BIND, BIND_HAS_REGISTER) the password is set on that account
 * (BindHasRegisterMobileTask), and a logged-out user is then logged in with the phone.
 */
public class RegisterPasswordSettingActivity extends BaseIPairActivity implements View.OnClickListener,
        BroadcastReceiverHelper.LoginSuccessListener, BindHasRegisterMobileTask.BindHasRegisterMobileTaskListener,
        MobileLoginTask.MobileLoginTaskListener {

    private ActivityRegisterPasswordSettingBinding binding;
    /**
     * Decoded once from the JSON extra. It carries the register and auth types that pick the
     * branch, and the phone data sent to the server.
     */
    private RegisterDataEntity registerData;
    /**
     * The accepted password, set only after validation passes. It is read in
     * onBindHasRegisterMobileTaskSuccess once the bind returns.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityRegisterPasswordSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra holds the entity as JSON, so Gson rebuilds it here. Every later branch reads
        // registerData and expects it to be present.
        registerData = new Gson().fromJson(getIntent().getStringExtra("STRING_JSON_REGISTER_DATA_ENTITY"), RegisterDataEntity.class);
        // Registered here and unregistered in onDestroy, so the listener is held only as long as
        // the screen lives.
        BroadcastReceiverHelper.registerListener(this);
        bindContentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the closing animation matches the fade used on entry in
        // onCreate.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    private void bindContentView() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
        binding.visiblePasswordImageView.setOnClickListener(this);
        binding.visibleCheckPasswordImageView.setOnClickListener(this);
        binding.sendButton.setOnClickListener(this);
        binding.passwordEditText.requestFocus();
        // Focus goes to the first field and the keyboard opens, so the user can type at once.
        toggleKeyboard();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Ignores a tap that comes too soon after the previous one, so a double tap cannot start
        // the bind task twice.
        if (isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activityRegisterPasswordSetting_visiblePasswordImageView:
                togglePasswordVisibility(v, binding.passwordEditText);
                break;
            case R.id.activityRegisterPasswordSetting_visibleCheckPasswordImageView:
                togglePasswordVisibility(v, binding.checkPasswordEditText);
                break;
            case R.id.activityRegisterPasswordSetting_sendButton:
                submitPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Each eye icon's selected state is the flag. Selected removes the transformation so the text
     * shows in clear; unselected restores the dot mask.
     */
    private void togglePasswordVisibility(View view, EditText editText) {
        view.setSelected(!view.isSelected());
        editText.setTransformationMethod(view.isSelected() ? null : new PasswordTransformationMethod());
        // Moves the cursor back after the last character once the text is redrawn.
        editText.setSelection(editText.getText().length());
    }

    /**
     * The same rules as the change-password screen: 4 to 16 characters, typed twice alike.
     */
    private void submitPassword() {
        // Both fields are trimmed before checking, so "  abcd " counts as "abcd" (4 characters,
        // accepted) while "abc" fails the length rule. Checks run in order, only the first failure
        // is shown on its field, and nothing is sent until all pass.
        final EditText passwordEditText = binding.passwordEditText;
        final String newPassword = passwordEditText.getText().toString().trim();
        final EditText checkPasswordEditText = binding.checkPasswordEditText;
        final String checkPassword = checkPasswordEditText.getText().toString().trim();

        if (StringUtils.isEmpty(newPassword)) {
            passwordEditText.setError(getString(R.string.ipartapp_string00000156));
        } else if (newPassword.length() < 4 || newPassword.length() > 16) {
            passwordEditText.setError(getString(R.string.ipartapp_string00000245));
        } else if (StringUtils.isEmpty(checkPassword)) {
            checkPasswordEditText.setError(getString(R.string.ipartapp_string00000130));
        } else if (!newPassword.equals(checkPassword)) {
            checkPasswordEditText.setError(getString(R.string.ipartapp_string00000131));
        } else {
            hideKeyboard();
            password = newPassword;
            // Only MOBILE_REGISTER continues to the profile step with the password inside
            // registerData. Every other type goes to the server.
            if (registerData.getRegisterType() == RegisterActivity.RegisterType.MOBILE_REGISTER) {
                registerData.setPassword(newPassword);
                ActivityNavigator.openRegister(this, registerData);
                finish();
            } else {
                // This dialog is not dismissed when the bind succeeds. The success callback either
                // dismisses it or keeps it up through the phone login.
                showProgress("", getString(R.string.ipartapp_string00004060));
                startTask(new BindHasRegisterMobileTask(this, registerData.getCountryCode(), registerData.getPhone(), registerData.getAuthCode(), newPassword));
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        // The screen stays open after the phone login returns. It closes only when a login success
        // is reported through BroadcastReceiverHelper.
        finish();
    }

    @Override
    public void onBindHasRegisterMobileTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onBindHasRegisterMobileTaskSuccess() {
        if (registerData.getMobileAuthType() == MobileAuthActivity.MobileAuthType.BIND_HAS_REGISTER) {
            // For BIND_HAS_REGISTER the session gets the phone credentials before MobileLoginTask
            // starts. The progress dialog stays open until a login callback.
            UserSession.getInstance().setCountryCode(registerData.getCountryCode());
            UserSession.getInstance().setPhone(registerData.getPhone());
            UserSession.getInstance().setPassword(password);
            startTask(new MobileLoginTask(this, registerData.getCountryCode(), registerData.getPhone(), password));
        } else {
            dismissProgressDialog();
            // A plain bind only tells listeners the phone is bound, then closes without logging
            // in.
            BroadcastSender.bindMobileSuccess(this);
            finish();
        }
    }

    @Override
    public void onBindHasRegisterMobileTaskFailed(int returnCode, String returnMessage) {
        dismissProgressDialog();
        showErrorMessage(returnCode, returnMessage);
    }

    @Override
    public void onMobileLoginTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onMobileLoginTaskSuccess(LoginEntity loginEntity) {
        dismissProgressDialog();
        // The login result goes to LoginResultStore as JSON. This method does not finish the
        // screen itself.
        new LoginResultStore(this, new Gson().toJson(loginEntity), 4);
    }
}
