package com.privofen.android.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.login.LogoutTask;
import com.privofen.android.webservice.task.setting.GetSettingDataTask;
import com.privofen.android.webservice.task.setting.entity.GetSettingDataEntity;

import v4.main.Friend.FriendActivity;
import v4.main.Setting.AboutIpairActivity;
import v4.main.Setting.CustomizeMessage.CMActivity;

import app.binding.SettingActivityBinding;

import app.navigation.ErrorHandler;
import app.navigation.BroadcastSender;
import app.navigation.ActivityNavigator;

/**
 * This screen shows the settings menu. It loads the setting data once on open and listens for
 * notification-setting broadcasts so it can update the on/off label without reloading.
 */
public class SettingActivity extends BaseIPairActivity implements View.OnClickListener, GetSettingDataTask.GetSettingDataTaskListener, LogoutTask.LogoutTaskListener, BroadcastReceiverHelper.NotificationSettingListener {
    private SettingActivityBinding binding;
    private GetSettingDataEntity settingData;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activitySetting_accountTextView:
                ActivityNavigator.openAccountSettings(this);
                break;
            case R.id.activitySetting_notificationView:
                ActivityNavigator.openNotification(this, settingData);
                break;
            case R.id.activitySetting_privacySettingTextView:
                ActivityNavigator.openPrivacySettings(this);
                break;
            case R.id.activitySetting_customMessageTextView:
                CMActivity.start(this);
                break;
            case R.id.activitySetting_blockListTextView:
                FriendActivity.start(this);
                break;
            case R.id.activitySetting_aboutIPairView:
                AboutIpairActivity.start(this);
                break;
            case R.id.activitySetting_customerServiceTextView:
                ActivityNavigator.openFaq(this);
                break;
            case R.id.activitySetting_logoutTextView:
                onLogoutClicked();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fades the screen in. finish() applies the same pair of animations on exit, so opening
        // and closing look alike.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = SettingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The content container is handed to the base class before showLoading and showDataView
        // are called on it.
        setDataView(R.id.activitySetting_contentContainer);
        // Registering before the request means a notification-setting broadcast is delivered even
        // while loading. The helper keeps a static list, so the matching unregister in onDestroy
        // is what releases this activity.
        BroadcastReceiverHelper.registerListener(this);
        bindToolbar();
        showLoading();
        // settingData stays null until onGetSettingDataTaskSuccess sets it.
        requestSettingData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public void onGetSettingDataTaskFailed(int errorCode, String errorMessage) {
        showMessage(errorMessage);
        // The server message is shown briefly and also passed to the error view.
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onGetSettingDataTaskNetworkError(ErrorType errorType) {
        showError(errorType, false);
    }

    /**
     * Retry repeats the same steps as the first load: show loading, then request again.
     */
    @Override
    protected void onRetry() {
        showLoading();
        requestSettingData();
    }

    @Override
    public void onGetSettingDataTaskSuccess(GetSettingDataEntity entity) {
        // The data is stored before binding because bindNotificationView reads settingData.
        settingData = entity;
        showDataView();
        bindContentView();
    }

    @Override
    public void finish() {
        super.finish();
        // This has to run after super.finish() to override the exit transition.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onLogoutTaskFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        if (!StringUtils.isEmpty(errorMessage)) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLogoutTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        String errorMessage = ErrorHandler.getErrorMessage(this, errorType);
        if (!StringUtils.isEmpty(errorMessage)) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLogoutTaskSuccess() {
        dismissProgressDialog();
        // The session is cleared before the logout broadcast, so listeners reacting to it already
        // see the signed-out state. The screen closes last.
        UserSession.getInstance().clearSessionAndRegistration();
        BroadcastSender.logoutSuccess(this);
        finish();
    }

    @Override
    public void onNotificationSettingSuccess(Intent intent) {
        // The extra holds the whole entity as JSON, and it replaces settingData entirely rather
        // than only the notification field.
        String json = intent.getStringExtra("STRING_JSON_GET_SETTING_DATA_ENTITY");
        settingData = new Gson().fromJson(json, GetSettingDataEntity.class);
        bindNotificationView();
    }

    private void bindContentView() {
        bindAccountView();
        bindNotificationView();
        bindPrivacyView();
        bindCustomMessageView();
        bindBlockListView();
        bindAboutView();
        bindCustomerServiceView();
        bindLogoutView();
    }

    private void bindToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    private void bindAboutView() {
        binding.aboutIPairView.setOnClickListener(this);
        binding.versionCodeTextView.setText("7.5.9");
    }

    private void bindAccountView() {
        binding.accountTextView.setOnClickListener(this);
    }

    private void bindBlockListView() {
        binding.blockListTextView.setOnClickListener(this);
    }

    private void bindCustomMessageView() {
        binding.customMessageTextView.setOnClickListener(this);
    }

    private void bindCustomerServiceView() {
        binding.customerServiceTextView.setOnClickListener(this);
    }

    private void bindLogoutView() {
        binding.logoutTextView.setOnClickListener(this);
    }

    private void bindNotificationView() {
        binding.notificationView.setOnClickListener(this);
        // A value of 0 shows "OFF" and any other value shows "ON". For example, 0 gives OFF, while
        // 1 or 2 gives ON.
        String notificationType = settingData.getNotificationType() == 0 ? "OFF" : "ON";
        binding.notificationStatusTextView.setText(notificationType);
    }

    private void bindPrivacyView() {
        binding.privacySettingTextView.setOnClickListener(this);
    }

    private void onLogoutClicked() {
        String content = getString(R.string.ipartapp_string00004060);
        // Each logout callback (success, failure and network error) dismisses this progress
        // dialog.
        showProgress("", content);
        startLogoutTask();
    }

    private void requestSettingData() {
        GetSettingDataTask task = new GetSettingDataTask(this);
        startTask(task);
    }

    private void startLogoutTask() {
        LogoutTask task = new LogoutTask(this);
        // The task is started through the shared manager under the tag "Logout", not through this
        // activity's startTask.
        WebServiceTaskManager.getInstance().startTask(task, "Logout");
    }
}
