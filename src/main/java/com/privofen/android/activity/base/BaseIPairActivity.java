package com.privofen.android.activity.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;

import ishow.Listener.IshowRoomManager;

import v4.android.AppLock;

import app.login.AutoLoginManager;

import app.navigation.BroadcastSender;
import app.navigation.ErrorHandler;
import app.navigation.GiftDownloadHelper;

import app.unread.BadgeManager;

/**
 * Adds app-lock and refresh handling for logged-in users on top of BaseActivity.
 */
public class BaseIPairActivity extends BaseActivity {


    /**
     * Static so the lock check runs once per return to the app across all activity instances;
     * recordLeaveTime resets it.
     */
    public static boolean isPwdLockChecked = false;
    private boolean isWaitingResult = false;

    private void checkLockTimeout() {
        if (!isFinishing() && UserSession.getInstance().isLoggedIn()) {
            long timestamp = AppPreferences.getInstance().getTimestamp();
            // Refresh fires only when a leave time was recorded (non-zero) and at least 300000 ms
            // (5 minutes) have passed; zeroing it keeps it from firing again.
            if ((System.currentTimeMillis() - timestamp >= 300000L) && timestamp != 0L) {
                AppPreferences.getInstance().setTimestamp(0L);
                BroadcastSender.refreshAllData(this);
            }
        }
    }

    private void checkAppLock(){
        // Runs only in the main activity and only once until the flag is reset on leaving.
        if (UserSession.getInstance().isLoggedIn() && isMainActivity() && !isPwdLockChecked) {
            AutoLoginManager.getInstance(getApplicationContext()).autoLogin();
            BadgeManager.getInstance(getApplicationContext()).forceHeartbeat();
            IshowRoomManager.getInstance(getApplicationContext()).initSettings();
            if(UserSession.getInstance().getInitEntity().getShowLiveType() == 1) {
                GiftDownloadHelper.getInstance().load(null);
            }
            SharedPreferences appLockPref = getSharedPreferences("pwdLock", MODE_PRIVATE);
            // The lock screen is skipped while a result from request codes 151 to 153 is awaited,
            // so returning from those screens does not lock.
            if (appLockPref.contains("pw") && !StringUtils.isEmpty(appLockPref.getString("pw", "")) && !isWaitingResult) {
                AppLock.start(this);
            }
            isPwdLockChecked = true;
            isWaitingResult = false;
        }
    }

    private void recordLeaveTime() {
        // The leave time is kept only when the app went to the background, the screen went off or
        // the user is logged out, not on plain navigation between screens.
        if (!DeviceInfo2.isAppInForeground(this) || !DeviceInfo2.isScreenInteractive(this)
                || !UserSession.getInstance().isLoggedIn()) {
            isPwdLockChecked = false;
            AppPreferences.getInstance().setTimestamp(System.currentTimeMillis());
        }
    }

    private boolean isMainActivity() {
        String[] mainActivities = new String[]{
                "IpairMainActivity"
        };

        for (String activity : mainActivities) {
            // Matches by substring of the short class name.
            if (getComponentName().getShortClassName().contains(activity))
                return true;
        }

        return false;
    }


    protected void showErrorMessage(int errorCode, String errorMessage) {
        ErrorHandler.handleError(this, errorCode, errorMessage);
    }

    protected void showCustomMessageView(View customView, int iconResId, int description1ResId, int description2ResId, int actionBtnResId, View.OnClickListener clickListener) {
        View contentView = findViewById(R.id.viewCustomMessageView_contentView);
        if (contentView == null) {
            contentView = View.inflate(this, R.layout.view_custom_message_view, null);
        }

        ImageView leftIconImageView = contentView.findViewById(R.id.viewCustomMessageView_iconImageView);
        if (iconResId != View.NO_ID) {
            leftIconImageView.setVisibility(View.VISIBLE);
            leftIconImageView.setImageResource(iconResId);
        } else {
            leftIconImageView.setVisibility(View.GONE);
        }

        TextView description1TextView = contentView.findViewById(R.id.viewCustomMessageView_description1TextView);
        if (description1ResId != View.NO_ID) {
            description1TextView.setVisibility(View.VISIBLE);
            description1TextView.setText(description1ResId);
        } else {
            description1TextView.setVisibility(View.GONE);
        }

        TextView description2TextView = contentView.findViewById(R.id.viewCustomMessageView_description2TextView);
        if (description2ResId != View.NO_ID) {
            description2TextView.setVisibility(View.VISIBLE);
            description2TextView.setText(description2ResId);
        } else {
            description2TextView.setVisibility(View.GONE);
        }

        TextView settingButton = contentView.findViewById(R.id.viewCustomMessageView_settingButton);
        if (actionBtnResId != View.NO_ID && clickListener != null) {
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setText(actionBtnResId);
            settingButton.setOnClickListener(clickListener);
        } else {
            settingButton.setVisibility(View.GONE);
        }

        showCustomMessage(customView, contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();

        checkLockTimeout();
        checkAppLock();
    }

    @Override
    protected void onStop() {
        super.onStop();

        recordLeaveTime();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);

        // Marks the result wait so the next checkAppLock does not show the lock for these request
        // codes.
        switch (requestCode) {
            case 151:
            case 152:
            case 153:
                isWaitingResult = true;
                break;
        }

    }

}
