/*
 * Runs a web login inside a WebView. It loads an external login page whose redirects are expected
 * to end at a URL in the app's own scheme. onPageFinished watches for that URL and copies its
 * query parameters into an Intent as string extras. Those are returned with RESULT_OK, or, when
 * yMatch is 0, no result is set and a toast appears unless loginMode is 1. In every case the
 * activity then finishes, while the up arrow just finishes without setting a result.
 */
package v4.main.Account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.moudle.LoginChromeClient;

import app.common.util.AppUtils;

import v4.android.BaseActivity;

public class YahooLoginActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.webview) WebView webview;

    /**
     * Makes sure the yMatch of 0 handling runs only once, even if the scheme URL finishes loading
     * more than once.
     */
    private boolean loginHandled = false;

    /**
     * start and launch below are aliases; all three open this screen for a result.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, YahooLoginActivity.class), requestCode);
    }

    public static void start(Activity activity, int requestCode) {
        launchForResult(activity, requestCode);
    }

    public static void launch(Activity activity, int requestCode) {
        launchForResult(activity, requestCode);
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onRetry() {

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Unlike the mobile login screen, this one uses the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.ipartapp_string00001265));
    }
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.v4_login_yahoo);

        ButterKnife.bind(this);

        setupToolbar();

        WebSettings webSettings = webview.getSettings();
        // Scripts on the login pages are allowed to run; overview mode and a wide viewport fit
        // desktop-width pages to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webview.setWebChromeClient(new LoginChromeClient(this));
        webview.setWebViewClient(new WebViewClient() {

            // Load errors are ignored, so a failed page stays on screen and no result is set.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AppUtils.debugLog("DEBUG: " + url, 3);
                // the login result comes back as query parameters of the app scheme redirect
                if (url != null && url.startsWith("ipart0809449://")) {

                    // Everything after the first '?' is split on '&', and each piece is split at
                    // its first '='. For example, "?yMatch=1&id=abc" gives the extras yMatch=1 and
                    // id=abc, with no URL-decoding.
                    String params = url.substring(url.indexOf("?") + 1);
                    String apara[] = params.split("&");

                    Intent intent = new Intent();
                    for (String p : apara) {
                        intent.putExtra(p.substring(0, p.indexOf("=")), p.substring(p.indexOf("=") + 1));
                    }
                    // A yMatch of 0 returns no data; any other value hands every parsed parameter
                    // back with RESULT_OK.
                    if (intent.getExtras().getString("yMatch").equals("0")) {
                        if (!loginHandled) {
                            loginHandled = true;
                            if (AppConfig.loginMode != 1) {
                                AppUtils.showToast(YahooLoginActivity.this, getString(R.string.ipartapp_string00002192));
                                finish();
                            }
                        }
                    } else {
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                }
            }
        });
        // Starting point of the flow; onPageFinished waits for the app-scheme URL reached through
        // the redirects set in this request.
        webview.loadUrl("https://login.yahoo.com/config/validate?.intl=tw&.pc=YOUR_YAHOO_PARTNER_CODE&.pd=YOUR_YAHOO_PARTNER_DATA&.done=http://www.dating-app.example/logfsso.php%3FtrfF%3Dhttp%3A%2F%2Fwww.dating-app.example%2Fapi%2Fapps%2Fuser%2Fylogin.php");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing without setResult leaves the caller with the default cancelled result.
        finish();
        return true;
    }
}
