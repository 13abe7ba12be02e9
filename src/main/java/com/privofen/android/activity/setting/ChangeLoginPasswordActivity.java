package com.privofen.android.activity.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.setting.ChangeLoginPasswordTask;

import app.binding.ActivityChangeLoginPasswordBinding;

public class ChangeLoginPasswordActivity extends BaseIPairActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, ChangeLoginPasswordTask.ChangeLoginPasswordTaskListener {
    private ActivityChangeLoginPasswordBinding binding;

    private void bindContentView() {
        bindToolbar();
        initOldPasswordFocus();
        bindVisibleOldPasswordView();
        bindVisiblePasswordView();
        setPasswordEditorActionListener();
        bindVisibleCheckPasswordView();
        bindSendButton();
    }

    private void bindToolbar() {
        final Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    private void setPasswordEditorActionListener() {
        final EditText editText = binding.checkPasswordEditText;
        editText.setOnEditorActionListener(this);
    }

    private void initOldPasswordFocus() {
        final EditText editText = binding.oldPasswordEditText;
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus on the old password field also toggles the keyboard, so requesting focus
                // here and toggling again may act twice.
                if (hasFocus) {
                    toggleKeyboard();
                }
            }
        });
        editText.requestFocus();
        toggleKeyboard();
    }

    private void bindSendButton() {
        binding.sendButton.setOnClickListener(this);
    }

    private void bindVisibleCheckPasswordView() {
        binding.visibleCheckPasswordImageView.setOnClickListener(this);
    }

    private void bindVisibleOldPasswordView() {
        binding.visibleOldPasswordImageView.setOnClickListener(this);
    }

    private void bindVisiblePasswordView() {
        binding.visiblePasswordImageView.setOnClickListener(this);
    }

    private void submitChangePassword() {
        final EditText oldPasswordEditText = binding.oldPasswordEditText;
        final String oldPassword = oldPasswordEditText.getText().toString().trim();
        final EditText passwordEditText = binding.passwordEditText;
        final String newPassword = passwordEditText.getText().toString().trim();
        final EditText checkPasswordEditText = binding.checkPasswordEditText;
        final String checkPassword = checkPasswordEditText.getText().toString().trim();

        if (StringUtils.isEmpty(oldPassword)) {
            oldPasswordEditText.setError(getString(R.string.ipartapp_string00000156));
        } else if (oldPassword.length() < 4 || oldPassword.length() > 16) {
            oldPasswordEditText.setError(getString(R.string.ipartapp_string00000245));
        } else if (StringUtils.isEmpty(newPassword)) {
            passwordEditText.setError(getString(R.string.ipartapp_string00000156));
        } else if (newPassword.length() < 4 || newPassword.length() > 16) {
            passwordEditText.setError(getString(R.string.ipartapp_string00000245));
        } else if (StringUtils.isEmpty(checkPassword)) {
            checkPasswordEditText.setError(getString(R.string.ipartapp_string00000130));
        } else if (!newPassword.equals(checkPassword)) {
            checkPasswordEditText.setError(getString(R.string.ipartapp_string00000131));
        } else {
            hideKeyboard();
            // The progress dialog stays up until one of the task callbacks dismisses it.
            showProgress("", getString(R.string.ipartapp_string00004060));
            changeLoginPassword(oldPassword, newPassword);
        }
    }

    private void toggleCheckPasswordVisibility(View view) {
        view.setSelected(!view.isSelected());
        final EditText passwordEditText = binding.checkPasswordEditText;
        // Selected means visible: a null transformation shows plain text, otherwise characters are
        // masked.
        passwordEditText.setTransformationMethod(view.isSelected() ? null : new PasswordTransformationMethod());
        // Changing the transformation moves the cursor to the start, so it is put back at the end.
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    private void toggleOldPasswordVisibility(View view) {
        view.setSelected(!view.isSelected());
        final EditText passwordEditText = binding.oldPasswordEditText;
        passwordEditText.setTransformationMethod(view.isSelected() ? null : new PasswordTransformationMethod());
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    private void toggleNewPasswordVisibility(View view) {
        view.setSelected(!view.isSelected());
        final EditText passwordEditText = binding.passwordEditText;
        passwordEditText.setTransformationMethod(view.isSelected() ? null : new PasswordTransformationMethod());
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    private void changeLoginPassword(String oldPassword, String password) {
        startTask(new ChangeLoginPasswordTask(this, oldPassword, password));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onChangeLoginPasswordTaskFailed(int responseCode, String error) {
        dismissProgressDialog();
        showErrorMessage(responseCode, error);
    }

    @Override
    public void onChangeLoginPasswordTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onChangeLoginPasswordTaskSuccess(String newPassword) {
        dismissProgressDialog();
        // Only the password already stored is updated: the main one first, otherwise the pair
        // login one; if both are empty nothing is saved.
        if (!StringUtils.isEmpty(UserSession.getInstance().getPassword())) {
            UserSession.getInstance().setPassword(newPassword);
        } else if (!StringUtils.isEmpty(UserSession.getInstance().getPairLoginPassword())) {
            UserSession.getInstance().setPairLoginPassword(newPassword);
        }
        Toast.makeText(this, R.string.ipartapp_string00001266, Toast.LENGTH_SHORT).show();
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityChangeLoginPassword_visiblePasswordImageView:
                toggleNewPasswordVisibility(view);
                break;
            case R.id.activityChangeLoginPassword_visibleOldPasswordImageView:
                toggleOldPasswordVisibility(view);
                break;
            case R.id.activityChangeLoginPassword_sendButton:
                submitChangePassword();
                break;
            case R.id.activityChangeLoginPassword_visibleCheckPasswordImageView:
                toggleCheckPasswordVisibility(view);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityChangeLoginPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindContentView();

    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The key-down event from a hardware Enter is ignored so a press submits only once, on the
        // matching action rather than twice.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Only the Send action on the confirm field submits; returning false lets the system still
        // handle the action.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitChangePassword();
        }
        return false;
    }

}
