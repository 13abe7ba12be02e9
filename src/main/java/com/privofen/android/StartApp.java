package com.privofen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.crashlytics.android.Crashlytics;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.record.Error_log;
import com.privofen.record.VersionChecker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Launch activity. It resets the server settings, runs the version check and routes to
 * MainActivity, an update prompt or a retry dialog based on the handler message.
 */
public class StartApp extends Activity {
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // VersionChecker reports an outdated version. The bundle carries isForce.
                case 99865:
                    oldVer_process(msg.getData());
                    break;
                case 99866://沒問題，進入首頁
                    //更改顯示語系
                    Timer t = new Timer();
                    RareFunction.SetLang(StartApp.this, RareFunction.getLoginLang(StartApp.this));
                    t.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(StartApp.this, MainActivity.class));
                            finish();
                        }
                    }, 500);
                    break;
                case -99866://連線Server失敗
                    Crashlytics.log("StartApp Failure");
                    // A dialog cannot be shown on a finishing activity. The retry button runs a
                    // new VersionChecker on the same handler.
                    if(!isFinishing()) {
                        new AlertDialog.Builder(StartApp.this).setTitle(getString(R.string.ipartapp_string00000195)).setMessage(getString(R.string.ipartapp_string00001434)).
                                setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Crashlytics.log("StartApp Failure ok");
                                        dialog.dismiss();
                                        VersionChecker vc = new VersionChecker(StartApp.this, handler);
                                        vc.start();
                                    }
                                }).setNegativeButton(getString(R.string.ipartapp_string00000588), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Crashlytics.log("StartApp Failure close");
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition (android.R.anim.fade_in,android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        // A BRAND of "generic" ends the app at once, before any configuration or version check.
        if (isRunningOnEmulator()) {
            finish();
        } else {
            // Each launch resets debug mode and the production host, overriding whatever the debug
            // checkboxes in the drawer set earlier.
            AppConfig.DEBUG_MODE = false;
            AppConfig.HOST_DOMAIN = "api.service-host.example";
            AppConfig.HOST_DOMAIN_MOBILEAPI = "api.service-host.example";
            VersionChecker vc = new VersionChecker(this, handler);
            vc.start();
        }
    }
    private boolean isRunningOnEmulator() {
        return Build.BRAND.equalsIgnoreCase("generic");
    }
    public void oldVer_process(Bundle data) {
        RareFunction.debug("AiOut", "Version old");
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getString(R.string.ipartapp_string00000151));
            dialog.setMessage(getString(R.string.ipartapp_string00001791));
            dialog.setIcon(R.drawable.ipart_24x24);
            dialog.setPositiveButton(R.string.ipartapp_string00000464, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.privofen.android");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivityForResult(it, 117);
                    finish();
                }
            });
            // When isForce is set, the negative button only exits. Otherwise it continues into
            // MainActivity with the old version.
            if (data.getBoolean("isForce")) {
                dialog.setNegativeButton(R.string.ipartapp_string00000465, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
            } else {
                dialog.setNegativeButton(R.string.ipartapp_string00000223, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(StartApp.this, MainActivity.class));
                        finish();
                    }
                });
            }
            // The dialog cannot be dismissed without choosing a button, so the user always leaves
            // through one of the two paths.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            Error_log.ipart_ErrProcess(e,"");
        }
    }
}
