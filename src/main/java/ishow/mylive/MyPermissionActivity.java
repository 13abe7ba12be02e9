package ishow.mylive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.moudle.IpartWebView;
import com.privofen.obj_class.WebViewCallback;

import common.util.app.AppInfo;

import common.ConstantsHolder;
import com.privofen.android.manager.UserSession;

import java.util.HashMap;

import v4.android.BaseActivity;

public class MyPermissionActivity extends BaseActivity implements WebViewCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyPermissionActivity.class);
        activity.startActivity(intent);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Title display is turned off so only the custom title view shows the screen name.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00003991));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_my_permission);
        // Binding must run after setContentView, or the toolbar and title lookups find no views
        // and fail.
        ButterKnife.bind(this);
        setupToolbar();

        // The web view is looked up directly rather than bound, so it is not cleared when the
        // bindings are unbound.
        WebView webView = (WebView) findViewById(R.id.webView);
        // The page is loaded with the login token sent as a request header
        HashMap<String, String> additionalHeaders = new HashMap<>();
        // Whatever token value is current at creation is sent; the page is not reloaded if the
        // token later changes.
        additionalHeaders.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());

        // The URL is built by plain concatenation, so each part must carry its own separators and
        // query prefix.
        try {
            new IpartWebView(webView, this, ConstantsHolder.baseUrl +
                    ConstantsHolder.apiPath + ConstantsHolder.myPermissionPath + AppInfo.getUrlParams(this), additionalHeaders,
                    this, false);
        } catch (Exception e) {
            handleException("", e);
        }
    }

    /**
     * Up navigation just closes this screen instead of rebuilding a parent task.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public void setUri(Uri host) {

    }
}
