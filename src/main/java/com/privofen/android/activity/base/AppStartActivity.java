package com.privofen.android.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.HostType;
import com.privofen.android.webservice.okhttp.OkHttpClientManager;

import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.navigation.DeepLinkRouter;

/**
 * Launch entry: picks the host, then either routes a stored deep link or opens the launch screen,
 * finishing itself in both cases.
 */
public class AppStartActivity extends AppCompatActivity {


    private final int requestCode = 1;


    private void applyHostType(HostType hostType) {
        // Switching host clears session state, rebuilds the HTTP client and resets the active and
        // enabled flags, so nothing from the old host carries over.
        if (hostType != AppPreferences.getInstance().getLastHostType()) {
            AppPreferences.getInstance().setLastHostType(hostType);
            BroadcastSender.hostChange(this);

            UserSession.getInstance().clearSessionAndRegistration();
            OkHttpClientManager.getInstance().buildOkHttpClient();
            AppPreferences.getInstance().setActive(false);
            AppPreferences.getInstance().setEnabled(false);
        }

        handleLaunchIntent();
    }

    private void handleHostResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A cancelled debug screen or a missing result finishes without launching anything.
            applyHostType(HostType.getHostType(data.getStringExtra("OUTPUT_STRING_HOST_TYPE")));
        } else {
            finish();
        }
    }

    private void handleLaunchIntent() {
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            // Only app and https schemes are stored as pending deep links.
            if (uri != null && (StringUtils.equalsIgnoreCaseSafe("app", getIntent().getScheme()) || StringUtils.equalsIgnoreCaseSafe("https", getIntent().getScheme()))) {
                AppPreferences.getInstance().setUri(uri);
            }
        }

        if (AppPreferences.getInstance().isActive() || AppPreferences.getInstance().isEnabled()) {
            // Finishes first, then routes; the stored URI is cleared after routing so it is used
            // only once.
            finish();
            Uri uri = AppPreferences.getInstance().getUri();
            if (uri != null) {
                DeepLinkRouter.route(this, uri, false);
                AppPreferences.getInstance().setUri(null);
            }
        } else {
            ActivityNavigator.openLaunch(this);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == this.requestCode) {
            handleHostResult(resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // When overridden, the host choice comes back through onActivityResult under requestCode 1
        // and is applied there.
        if (AppPreferences.getInstance().isOverridden()) {
            ActivityNavigator.openDebugMode(this, requestCode);
        } else {
            applyHostType(AppPreferences.getInstance().getHostType());
        }
    }

}
