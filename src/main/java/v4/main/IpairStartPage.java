package v4.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.common.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.ApiRequest;

import constants.ApiConstants;

import data.session.AccountSession;
import data.session.SessionStore;
import com.privofen.android.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;

import me.leolin.shortcutbadger.ShortcutBadger;

import v4.android.WebViewActivity;
import v4.main.Account.LoginActivity;
import v4.main.Helper.DeviceHelper;
import v4.main.ui.ScreenUtil;

public class IpairStartPage extends Activity {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Only Build.BRAND equal to "generic" counts, compared case-insensitively.
     */
    private boolean isEmulator() {

        return Build.BRAND.equalsIgnoreCase("generic");

    }

    /**
     * Returns null when the asset cannot be opened or decoded; callers then fall back to Glide.
     */
    public Bitmap loadAsset(String fileName) {
        AssetManager assetManager = this.getAssets();
        try {
            // Read bitmap by file name

            InputStream inputStream = assetManager.open(fileName);

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs once, 3000 ms after onCreate posts it. It applies the saved language before choosing
     * the next screen and always finishes this page.
     */
    private Handler splashHandler = new Handler() {
        public void handleMessage(Message msg) {
            AppUtils.setLanguage(IpairStartPage.this, AppUtils.getLanguage(IpairStartPage.this));

            if (UserConfig.needsLogin()) {
                LoginActivity.startLogin(IpairStartPage.this, 65534);
            } else if (!StringUtils.isEmpty(AccountSession.getInstance().getUrl()) && !StringUtils.isEmpty(SessionStore.getInstance().getValue())) {
                WebViewActivity.start(IpairStartPage.this, AccountSession.getInstance().getUrl(), false, true, false, true);
                AccountSession.getInstance().setUrl("");
                SessionStore.getInstance().setValue("");
            } else {
                IpairMainActivity.start(IpairStartPage.this);
            }

            finish();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_startapp);
        ButterKnife.bind(this);

        // Closes before hosts, user agent and analytics are set, so the splash handler is never
        // posted.
        if (isEmulator()) {
            finish();
            return;
        }
        SharedPreferences systemPref = getSharedPreferences("SYSTEM_STATIC_DATA", MODE_PRIVATE);

        // The logo starts at a fifth of the screen width; for example, 1080 px gives 216 px.
        iv_logo.getLayoutParams().width = (ScreenUtil.getScreenWidth(this) / 5);

        Bitmap bitmap = loadAsset("logo.png");
        if (bitmap != null) {
            iv_logo.setImageBitmap(bitmap);
        } else {
            Glide.with(this).load(Uri.parse("file:///android_asset/logo.png")).into(iv_logo);
        }

        // Languages other than zh_tw always get the second logo; zh_tw gets it only when
        // LaunchAnimation is 1.
        if (!"zh_tw".equals(AppUtils.getLanguage(this)) || systemPref.getInt("LaunchAnimation", 0) == 1) {
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {

                    // After 1000 ms the logo grows to a square half the screen width, for example
                    // 540 by 540 px on a 1080 px screen.
                    iv_logo.getLayoutParams().height = ((ScreenUtil.getScreenWidth(IpairStartPage.this)) / 2);
                    iv_logo.getLayoutParams().width = ((ScreenUtil.getScreenWidth(IpairStartPage.this)) / 2);

                    Bitmap bitmap = loadAsset("logo_with_text.png");
                    if (bitmap != null) {
                        iv_logo.setImageBitmap(bitmap);
                    } else {
                        Glide.with(iv_logo.getContext()).load(Uri.parse("file:///android_asset/logo_with_text.png")).into(iv_logo);
                    }

                }
            }, 1000);

        }
        progressBar.setVisibility(View.VISIBLE);

        boolean isDebug = getIntent().getBooleanExtra("isDebug", false);

        if (isDebug) {

            AppConfig.debugMode = true;

            // Server environment chosen in debug settings: 0 dev, 2 production, otherwise w0
            SharedPreferences systemDebugDataPref = getSharedPreferences("DEBUG_MODE", MODE_PRIVATE);
            // An unset type defaults to 1, which picks the same w0 hosts as the default branch.
            int type = systemDebugDataPref.getInt("type", 1);

            switch (type) {
                case 0:
                    AppConfig.serverHost = "dev.service.example";
                    AppConfig.apiHost = "dev.service.example";
                    ApiConstants.ishowHost = "livedev.service.example";
                    ApiConstants.ishowSocketHost = "livedev.app.example";
                    ApiConstants.chatServerUrl = "devnodelive.app.example/chat";
                    break;
                case 1:
                    AppConfig.serverHost = "w0.service.example";
                    AppConfig.apiHost = "w0.service.example";
                    ApiConstants.ishowHost = "live0.service.example";
                    ApiConstants.ishowSocketHost = "live0.app.example";
                    ApiConstants.chatServerUrl = "nodelive.app.example/chat";
                    break;
                case 2:
                    AppConfig.serverHost = "api.service.example";
                    AppConfig.apiHost = "api.service.example";
                    ApiConstants.ishowHost = "live.service.example";
                    ApiConstants.ishowSocketHost = "live.app.example";
                    ApiConstants.chatServerUrl = "nodelive.app.example/chat";
                    break;
                default:
                    AppConfig.serverHost = "w0.service.example";
                    AppConfig.apiHost = "w0.service.example";
                    ApiConstants.ishowHost = "live0.service.example";
                    ApiConstants.ishowSocketHost = "live0.app.example";
                    ApiConstants.chatServerUrl = "nodelive.app.example/chat";
                    break;
            }
        } else {
            // Non-debug launches use the same hosts as debug type 2.
            AppConfig.debugMode = false;
            AppConfig.serverHost = "api.service.example";
            AppConfig.apiHost = "api.service.example";
            ApiConstants.ishowHost = "live.service.example";
            ApiConstants.ishowSocketHost = "live.app.example";
            ApiConstants.chatServerUrl = "nodelive.app.example/chat";

        }
        try {
            // The user agent comes from a throwaway WebView. If creating it fails, an empty string
            // is stored.
            WebView mWebView = new WebView(this);
            AppConfig.userAgent = mWebView.getSettings().getUserAgentString();
        } catch (Exception e) {
            AppConfig.userAgent = "";
        }
        AnalyticsHelper mHelper = AnalyticsHelper.getInstance(getApplicationContext(), null);
        mHelper.initialize();
        mHelper.refresh();
        // Analytics is initialized and refreshed, then left disabled.
        mHelper.setEnabled(false);
        splashHandler.sendEmptyMessageDelayed(0, 3000);

        SharedPreferences sp = getSharedPreferences("SYSTEM_STATIC_DATA", MODE_PRIVATE);
        // Same prefs file as systemPref. The open log is sent only while isFirstOpen is unset or
        // true.
        if (sp.getBoolean("isFirstOpen", true)) {
            // The hosts chosen above must already be set, since this URL is built from
            // AppConfig.serverHost.
            String url = AppConfig.scheme + AppConfig.serverHost + "/api/apps/announce/downloadopen_log.php";

            ApiRequest mRequest = new ApiRequest(url, null, 1, -1);
            mRequest.addParam("imei", DeviceHelper.getDeviceId(this));
            mRequest.prepare();

            mRequest.send();

            // The flag is written right after send returns, without checking any result, so the
            // log is not retried.
            sp.edit().putBoolean("isFirstOpen", false).commit();

        }

        try {
            // Resets the launcher badge count to 0; any exception is only logged.
            ShortcutBadger.applyCount(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
