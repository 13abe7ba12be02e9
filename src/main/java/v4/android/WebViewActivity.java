/*
 * Every opener ends in the private six-argument open. It wraps the URL in a WebViewDataEntity,
 * turns it into JSON with Gson under the STRING_JSON_WEB_VIEW_DATA_ENTITY extra, and adds the two
 * v4 flags as boolean extras. onCreate reads the flags back, onBackPressed checks isForce, and
 * finish checks backToMain. The one- and two-argument start forms always pass canBack as true and
 * both v4 flags as false.
 */
package v4.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.privofen.android.activity.other.entity.WebViewDataEntity;

import app.navigation.ActivityNavigator;

/**
 * The v4 screens' name for the in-app web page. It is the newest web page
 * (com.privofen.android.activity.other.WebViewActivity, with the "ipart" web bridge); the static
 * openers of the v4 screens build its WebViewDataEntity. Two v4 options are kept here: a forced
 * page (isForce) that Back does not close, and a page that opens the main screen when it closes
 * (backToMain). Dialog and bottom-sheet openers show the same page.
 */
public class WebViewActivity extends com.privofen.android.activity.other.WebViewActivity {

    /**
     * Intent keys of the two v4 flags: open writes them and onCreate reads them, so both places
     * must use the same keys.
     */
    private static final String EXTRA_IS_FORCE = "BOOLEAN_IS_FORCE";
    private static final String EXTRA_BACK_TO_MAIN = "BOOLEAN_IS_BACK_TO_MAIN";

    /**
     * Set once in onCreate from the intent; both default to false when the extra is absent.
     */
    private boolean isForce;
    private boolean backToMain;

    /* Openers
     ================================================================================================= */
    public static void start(Context context, String url) {
        open(context, url, true, false, false, null);
    }

    public static void start(Context context, String url, boolean isDialog) {
        open(context, url, true, false, false, null);
    }

    public static void start(Context context, String url, boolean isDialog, boolean canBack) {
        open(context, url, canBack, false, false, null);
    }

    public static void start(Context context, String url, boolean isDialog, boolean canBack, boolean isForce, boolean backToMain) {
        open(context, url, canBack, isForce, backToMain, null);
    }

    public static void startBackToMain(Context context, String url, boolean isDialog, boolean canBack, boolean isForce, boolean backToMain) {
        open(context, url, canBack, isForce, backToMain, null);
    }

    public static void startFullScreen(Context context, String url, boolean isDialog, boolean canBack) {
        open(context, url, canBack, false, false, null);
    }

    public static void startLocked(Context context, String url, boolean isDialog, boolean canBack, boolean isForce) {
        open(context, url, canBack, isForce, false, null);
    }

    public static void startWithHeight(Context context, String url, boolean isDialog, boolean canBack, boolean isForce, int webHeight) {
        open(context, url, canBack, isForce, false, null);
    }

    /**
     * The extras are sent to the page as query parameters.
     */
    public static void startWithExtras(Context context, String url, boolean isDialog, boolean canBack, Bundle extras) {
        // Only this opener passes extras; every other opener sends the URL unchanged.
        open(context, url, canBack, false, false, extras);
    }

    /**
     * Each of these one-argument aliases is the same as start(context, url): Back is allowed, the
     * page is not forced, and closing it does not open the main screen.
     */
    public static void startPage(Context context, String url) {
        start(context, url);
    }

    public static void startDefault(Context context, String url) {
        start(context, url);
    }

    public static void startStyled(Context context, String url) {
        start(context, url);
    }

    public static void startDialog(Context context, String url) {
        start(context, url);
    }

    public static void startBottomSheet(Context context, String url) {
        start(context, url);
    }

    public static void open(Context context, String url) {
        start(context, url);
    }

    public static void openUrl(Context context, String url) {
        start(context, url);
    }

    public static void openWithStyle(Context context, String url) {
        start(context, url);
    }

    public static void openDialog(Context context, String url) {
        start(context, url);
    }

    private static void open(Context context, String url, boolean canBack, boolean isForce, boolean backToMain, Bundle extras) {
        // A null or empty URL opens nothing and raises no error.
        if (url == null || url.length() == 0) {
            return;
        }
        WebViewDataEntity data = new WebViewDataEntity();
        data.setWebUrl(withParams(url, extras));
        data.setCanBack(canBack);

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("STRING_JSON_WEB_VIEW_DATA_ENTITY", new Gson().toJson(data));
        intent.putExtra(EXTRA_IS_FORCE, isForce);
        intent.putExtra(EXTRA_BACK_TO_MAIN, backToMain);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK. An activity context reuses its own task instead.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String withParams(String url, Bundle extras) {
        if (extras == null || extras.isEmpty()) {
            return url;
        }
        // Existing query parameters are kept, and each extra is appended URL-encoded. For example,
        // /p?a=1 with extras id=5 and name=null becomes /p?a=1&id=5&name=, with the extras in the
        // Bundle's key order.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            builder.appendQueryParameter(key, value == null ? "" : String.valueOf(value));
        }
        return builder.build().toString();
    }

    /* Screen
     ================================================================================================= */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are read before super.onCreate, so they already hold their values during the
        // parent's set-up.
        isForce = getIntent().getBooleanExtra(EXTRA_IS_FORCE, false);
        backToMain = getIntent().getBooleanExtra(EXTRA_BACK_TO_MAIN, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        android.webkit.WebView webView = findViewById(com.privofen.android.R.id.activityWebView_webView);
        // A forced page is left only through the page itself; Back still steps through its history.
        if (isForce) {
            // Without a WebView or earlier history, Back on a forced page does nothing at all.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Runs after the parent's finish on every close that goes through finish(), including Back
        // and the page's own close. With backToMain, the main screen is then opened from this
        // finishing activity.
        super.finish();
        if (backToMain) {
            ActivityNavigator.openIpairMain(this, false);
        }
    }
}
