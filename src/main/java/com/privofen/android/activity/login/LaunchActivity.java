package com.privofen.android.activity.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseActivity;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.receiver.fcm.MyFirebaseMessagingService;
import com.privofen.android.util.AppUpdateUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.task.FirstOpenTask;
import com.privofen.android.webservice.task.init.entity.InitEntity;
import com.privofen.android.webservice.task.login.TrackEventTask;
import com.privofen.android.webservice.task.login.VersionControlTask;

import v4.android.WebViewActivity;

import app.binding.LaunchBinding;

import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.navigation.NotificationScheduler;

/**
 * Splash screen that checks the app version, then sends the user to the main page, a web page or
 * login. It always finishes itself afterwards.
 */
public class LaunchActivity extends BaseActivity implements VersionControlTask.VersionControlTaskListener {

    private LaunchBinding binding;

    /**
     * Set when the activity is constructed. waitSplashAndEnter measures the time spent on the
     * splash from this value.
     */
    private final long startTime = System.currentTimeMillis();

    // 客製化程式----------------------------------------------

    private int versionControlRetryCount;

    private void applyLogo() {

        if (!"zh_tw".equals(DeviceInfo2.getLocale())
                || UserSession.getInstance().getInitEntity().getShowLaunchAnimationType() == 1) {
            // 非 zh_tw 語系或開場動畫類型為 1 時, 改用靜態圖示
            binding.iconImage.setImageResource(R.drawable.icon_logo_cn_w);
        }
    }

    // 等待開場畫面時間
    private void waitSplashAndEnter() {

        // If less than 1000 ms has passed, entry waits a full 1000 ms rather than the remaining
        // time. For example, 400 ms elapsed gives about 1400 ms on screen.
        if (System.currentTimeMillis() - startTime < 1000) {
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterMainPage(LaunchActivity.this);
                }
            }, 1000);
        } else {
            enterApp();
        }
    }

    // 首次開啟APP
    private void startInitialRequests() {
        // Runs only once per install, because the flag is cleared right after both tasks are
        // started.
        if (!AppPreferences.getInstance().isFirstOpenApp()) {
            return;
        }
        startTask(new FirstOpenTask());
        startTask(new TrackEventTask("O"));
        AppPreferences.getInstance().setFirstOpenApp(false);
    }

    // 版本控制
    private void requestVersionControl() {
        startTask(new VersionControlTask(this));
    }

    // 請求更新對話框
    private void showUpdateDialog(boolean force) {
        // The dialog cannot be cancelled, so the user must pick a button for launch to continue.
        new AlertDialog.Builder(this).setCancelable(false)
                .setMessage(R.string.ipartapp_string00000463)
                .setNegativeButton(force ? R.string.ipartapp_string00003130 : R.string.ipartapp_string00000465,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (force) {
                                    continueAfterSplash(LaunchActivity.this);
                                } else {
                                    BroadcastSender.needUpdateApp(LaunchActivity.this);
                                    finish();
                                }
                            }
                        })
                .setPositiveButton(R.string.ipartapp_string00000464, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUpdateUtils.startUpdate(LaunchActivity.this);
                        BroadcastSender.needUpdateApp(LaunchActivity.this);
                        finish();
                    }
                }).show();
    }

    private void showNetworkErrorDialog() {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(R.string.ipartapp_string00001960)
                .setMessage(R.string.ipartapp_string00004210)
                .setNegativeButton(R.string.ipartapp_string00000465, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BroadcastSender.needUpdateApp(LaunchActivity.this);
                        finish();
                    }
                })
                .setPositiveButton(R.string.ipartapp_string00004206, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retryVersionControl(LaunchActivity.this);
                    }
                }).show();
    }

    // 進入APP控制
    private void enterApp() {
        // 已登入則進入主頁, 否則前往登入
        if (UserSession.getInstance().isLoggedIn()) {
            final InitEntity initEntity = UserSession.getInstance().getInitEntity();
            if (!StringUtils.isEmpty(initEntity.getOpenAppWebUrl())) {
                WebViewActivity.startBackToMain(this, initEntity.getOpenAppWebUrl(), false, true, false, true);
                // The URL is cleared after use, so the next entry goes to the main page instead of
                // reopening the web page.
                initEntity.setOpenAppWebUrl("");
            } else {
                ActivityNavigator.openIpairMain(this, false);
            }
        } else {
            ActivityNavigator.openLogin(this);
        }
        // The splash always finishes, so Back from the next screen does not return here.
        finish();
    }

    // override ----------------------------------------------

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        this.binding = LaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        applyLogo();
        WebServiceHostCenter.initHost();
        MyFirebaseMessagingService.requestToken();
        NotificationScheduler.scheduleLoginPrompts(this);
        NotificationScheduler.scheduleGenderPrompts(this);
        startInitialRequests();
        requestVersionControl();
    }

    @Override
    public void onVersionControlTaskFailed(int errorCode, String message) {
        // Allows three retries after the first failure, four requests in total. After that, any
        // message is shown and the app is entered anyway.
        if( versionControlRetryCount < 3 ){
            ++versionControlRetryCount;
            requestVersionControl();
        }else{
            if (!StringUtils.isEmpty(message)) {
                Toast.makeText(this,message,Toast.LENGTH_LONG).show();
            }
            waitSplashAndEnter();
        }
    }

    @Override
    public void onVersionControlTaskNetworkError(ErrorType errorType) {
        // Network errors do not count toward the retry limit. The dialog lets the user retry any
        // number of times or quit.
        showNetworkErrorDialog();
    }

    @Override
    public void onVersionControlTaskSuccess(int status) {
        // Statuses other than 0, 1 and 2 do nothing, which leaves the splash on screen.
        switch (status) {
            case 0:
                waitSplashAndEnter();
                break;
            case 1:
                showUpdateDialog(false);
                break;
            case 2:
                showUpdateDialog(true);
                break;
        }
    }

    /**
     * Static helpers used by the anonymous listeners above to reach the private methods.
     */
    static void continueAfterSplash(LaunchActivity activity) {
        activity.waitSplashAndEnter();
    }

    static void retryVersionControl(LaunchActivity activity) {
        activity.requestVersionControl();
    }

    static void enterMainPage(LaunchActivity activity) {
        activity.enterApp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be dismissed. Other keys report as unhandled.
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }
}
