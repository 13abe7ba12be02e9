package com.privofen.android.activity.other;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import app.config.ServerUrls;

import app.webbridge.WebBridge;

import app.navigation.DeepLinkRouter;
import app.navigation.BroadcastSender;

public class WebViewActivity extends BaseIPairActivity {
    private WebViewDataEntity webViewData;

    private void bindContentView() {
        bindToolbar();
        setupWebView();
    }

    private void bindToolbar() {
        Toolbar toolbar = findViewById(R.id.activityWebView_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        if (StringUtils.isEmpty(webViewData.getTitle())) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(webViewData.getTitle());
        }

        setSupportActionBar(toolbar);
    }

    private void setupWebView() {
        WebView webView = (WebView) findViewById(R.id.activityWebView_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setTextZoom(100);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("PACKAGENAME", getPackageName());
        extraHeaders.put("USER-AGENT", DeviceInfo2.getUserAgent());
        // The public header copy is taken before the login token is added, so the token goes only
        // to the app's own server.
        Map<String, String> publicHeaders = new HashMap<>(extraHeaders);
        extraHeaders.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        WebBridge webBridge = new WebBridge(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewActivity.this.hideLoadingView();
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is offered to the deep-link router first, and is then still loaded
                // here with the header set chosen for its host.
                String page = url;
                Uri uri = Uri.parse(page);
                DeepLinkRouter.route(WebViewActivity.this, uri, true);
                // The "ipart" JavaScript bridge is attached only for the app server's host and
                // scheme, and removed when navigating anywhere else.
                if (isAppServerUrl(page)) {
                    view.addJavascriptInterface(webBridge, "ipart");
                    view.loadUrl(page, extraHeaders);
                } else {
                    view.removeJavascriptInterface("ipart");
                    view.loadUrl(page, publicHeaders);
                }
                return true;
            }
        });
        String url = webViewData.getWebUrl();
        String version = "7.5.9";
        String client = "Android";
        String vn = "1359";
        // The query parameters are appended after "?" or "&", depending on whether the incoming
        // URL already contains a "?".
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? "&" : "?");
        builder.append("version=").append(version).append("&client=").append(client);
        builder.append("&vn=").append(vn);
        url = builder.toString();
        if (isAppServerUrl(url)) {
            webView.addJavascriptInterface(webBridge, "ipart");
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url, publicHeaders);
        }
    }

    /**
     * A URL counts as the app server only when both host and scheme match ServerUrls, ignoring
     * case; a null or host-less URL never matches.
     */
    private static boolean isAppServerUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri server = Uri.parse(ServerUrls.httpScheme + ServerUrls.apiHost);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        return host != null && scheme != null
                && host.equalsIgnoreCase(server.getHost())
                && scheme.equalsIgnoreCase(server.getScheme());
    }

    private void readIntentData() {
        if (getIntent() == null) {
            return;
        }

        final String json = getIntent().getStringExtra("STRING_JSON_WEB_VIEW_DATA_ENTITY");
        // With no data in the intent the activity finishes, and onCreate stops before any view is
        // bound.
        if (StringUtils.isEmpty(json)) {
            this.finish();
            return;
        }

        webViewData = new Gson().fromJson(json, WebViewDataEntity.class);
        if (!StringUtils.isEmpty(webViewData.getWebUrl())) {
            // guessUrl normalizes a URL typed without a scheme before it is used.
            webViewData.setWebUrl(URLUtil.guessUrl(webViewData.getWebUrl()));
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        // When the caller asked for it, a refresh broadcast is sent as this page closes.
        if (webViewData != null && webViewData.isBackNeedRefresh()) {
            BroadcastSender.webViewRefresh(this);
        }
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public void onBackPressed() {
        WebView webView = (WebView) findViewById(R.id.activityWebView_webView);
        // Back steps through WebView history only when the entity allows it; otherwise the
        // activity closes.
        if (webViewData.isCanBack() && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        setContentView(R.layout.activity_web_view);

        readIntentData();
        if (webViewData == null) {
            return;
        }
        showLoading();
        bindContentView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The prompt menu item appears only when a prompt URL is present.
        if (!StringUtils.isEmpty(webViewData.getPromptWebUrl())) {
            getMenuInflater().inflate(R.menu.menu_propmt, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menuPrompt_promptItem) {
            v4.android.WebViewActivity.startPage(this, webViewData.getPromptWebUrl());
        }

        return super.onOptionsItemSelected(item);
    }
}
