/*
 * Wraps an Android WebView for the app's own pages. setup copies the stored HTTP cookies into the
 * WebView cookie jar, enables JavaScript, installs the app's chrome and page clients, and loads
 * the url with client version parameters appended. Pages then call back into the app through the
 * object registered as "ipart". Its methods open native screens, share or copy text, close the
 * activity, and keep a small key/value Bundle the page can read back. Both constructors funnel
 * into setup, so loading starts as soon as the object is built.
 */
package com.privofen.moudle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ShareCompat;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import com.privofen.obj_class.IF_FragmentWebView;
import app.thread.PersistentCookieStore;
import app.webbridge.WebBridge;

import com.privofen.android.R;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.util.IntentUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONObject;

import v4.android.IpairApplication;
import v4.main.Dating.Add.DateAddActivity;
import v4.main.GetFree.GetFreeActivity;
import v4.main.IpairMainActivity;
import v4.main.Profile.Other.ProfileOtherActivity;

public class IpartWebView {
    Activity activity = null;
    String url = "";
    /**
     * Passed to WebView.loadUrl as extra HTTP headers, and only on the first load made by setup.
     */
    HashMap params = null;
    private WebView webView = null;
    private ProgressDialog progressDialog = null;
    /**
     * setPara creates it on first use and every getPara call reads it. It lives only as long as
     * this object, so its values do not carry over to a new IpartWebView.
     */
    Bundle bundle;

    /**
     * Pages built this way allow zoom and send no extra headers.
     */
    public IpartWebView(WebView webView, Activity activity, String url, IF_FragmentWebView uriReceiver) {
        setup(webView, activity, url, uriReceiver, true);
    }

    public IpartWebView(WebView webView, Activity activity, String url, HashMap params, IF_FragmentWebView uriReceiver, boolean isSupportZoom) {
        // Must be set before setup, because setup reads this.params to choose which loadUrl
        // overload to call.
        this.params = params;
        setup(webView, activity, url, uriReceiver, isSupportZoom);
    }

    /** The WebView this page is shown in. */
    public WebView getOriginWebview() {
        return webView;
    }

    private void setup(WebView webView, Activity activity, String url, IF_FragmentWebView uriReceiver, boolean isSupportZoom) {
        // uriReceiver may be null. When it is given, it receives the url before any loading
        // starts.
        if (uriReceiver != null) {
            uriReceiver.setUri(Uri.parse(url));
        }
        this.activity = activity;
        this.url = url;
        this.webView = webView;

        //Clears the resource cache. Note that the cache is per-application, so this will clear the cache for all WebViews used.
        this.webView.clearCache(true);


        // 設定 WebView
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        PersistentCookieStore cookieStore = new PersistentCookieStore(IpairApplication.getContext());
        List<Cookie> cookies = cookieStore.getCookies();
        for (Cookie cookie : cookies) {
            String strDomain = cookie.domain();
            // For example, a stored SID cookie with value abc on domain d becomes "SID=abc;
            // domain=d". Every cookie is set against ServerUrls.domain whatever its own domain,
            // and expiry, path and flags are not copied.
            String saveCookie = cookie.name() + "=" + cookie.value() + "; domain=" + strDomain;
            cookieManager.setCookie(ServerUrls.domain,saveCookie);
            CookieSyncManager.getInstance().sync();
        }
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // support zoom
        webSettings.setSupportZoom(isSupportZoom);
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(isSupportZoom);
        // Together with overview mode and the wide viewport, an initial scale of 1 lets the
        // WebView choose its smallest allowed scale, so a wide page opens zoomed out.
        this.webView.setInitialScale(1);
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setWebChromeClient(new IpartWebChromeClient(activity));
        this.webView.setWebViewClient(new IpartWebViewClient(activity, uriReceiver));

        // 設定 JS Interface
        this.webView.addJavascriptInterface(new IpartJavaScriptInterface(), "ipart");

        // The parameters go after "?" or "&", as the url already holds a query or not.
        String joiner = this.url != null && this.url.contains("?") ? "&" : "?";
        if (this.params != null) {
            // For example, "page?a=1" loads as "page?a=1&version=7.5.9&client=Android&vn=1359".
            // The params map goes along as request headers.
            this.webView.loadUrl(this.url + joiner + "version=" + "7.5.9" + "&client=" + "Android" + "&vn=" + 1359, this.params);
        } else {
            this.webView.loadUrl(this.url + joiner + "version=" + "7.5.9" + "&client=" + "Android" + "&vn=" + 1359);
        }
    }

    /*IpartJavaScriptInterface 定義在 js 中可呼叫的 method*/
    public class IpartJavaScriptInterface {

        @JavascriptInterface
        public void shareText(String strSubject, String strContent) {
            // Opens the system share chooser with the page's subject and text as plain text.
            ShareCompat.IntentBuilder from = ShareCompat.IntentBuilder.from(activity);
            from.setSubject(strSubject).setText(strContent).setType("text/plain").startChooser();

        }

        @JavascriptInterface
        public String getPara(String strKey) {
            // Returns "" when nothing was ever set, but Bundle.getString returns null for a key
            // missing from an existing Bundle. Pages can therefore see either empty result.
            if (bundle == null)
                return "";
            return bundle.getString(strKey);
        }

        /**
         * Get Data obtained from stored bundle
         *
         * @return {}->no data
         */
        @JavascriptInterface
        public String getPara() {
            if (bundle == null)
                return "{}";
            try {
                JSONObject obj = new JSONObject();
                for (String key : bundle.keySet()) {
                    obj.put(key, bundle.getString(key));
                }
                return obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void setPara(String strKey, String strValue) {
            if (bundle == null)
                bundle = new Bundle();
            // A second call with the same key overwrites the earlier value.
            bundle.putString(strKey, strValue);
        }

        @JavascriptInterface
        public void Logout() {
            // Only broadcasts the logout; the page and its activity stay open.
            BroadcastSender.logoutSuccess(activity);
        }

        @JavascriptInterface
        public void CheckCode(String strCode) {
        }

        @JavascriptInterface
        public void openNewDate(String strValue) {
            DateAddActivity.start(activity);
        }

        @JavascriptInterface
        public void openInviteCode() {
            GetFreeActivity.start(activity);
        }

        @JavascriptInterface
        public void openValueAdd(String strValue) {
            // Whatever strValue holds, this opens the screen that
            // ActivityNavigator.openPurchaseICoin opens.
            showValueAdd(strValue);
        }

        @JavascriptInterface
        public void openProfile(String strValue) {
            // strValue goes to ProfileOtherActivity.start unchanged.
            ProfileOtherActivity.start(activity, strValue);
        }

        @JavascriptInterface
        public void OpenChat(String strValue) {
        }

        @JavascriptInterface
        public void OpenMoodPost(String strRecommendId, String strRecommendType) {
        }

        @JavascriptInterface
        public void CallMoodPost(String strBuzz) {
        }

        @JavascriptInterface
        public void OpenMsg(String toMId) {
            CommonUtils.logAiOutAtLevel("OpenMoodPost", 3);
            // toMId is passed to ActivityNavigator.openChatRoom unchanged.
            ActivityNavigator.openChatRoom(activity, toMId);
        }

        @JavascriptInterface
        public void OpenMsgList() {
            Activity temp = activity;
            // Starts the main activity with the intent built for 2, and leaves the page's activity
            // open beneath it.
            temp.startActivity(IpairMainActivity.createIntent(temp, 2));
        }

        @JavascriptInterface
        public void newWindow(String url) {
            WebViewDataEntity webViewDataEntity = new WebViewDataEntity();
            webViewDataEntity.setWebUrl(url);
            // Opens the url in the app's own web view screen rather than a browser, with no title.
            // The two-argument form below also sets the title.
            ActivityNavigator.openWebView(activity, webViewDataEntity);
        }

        @JavascriptInterface
        public void newWindow(String url, String title) {
            WebViewDataEntity webViewDataEntity = new WebViewDataEntity();
            webViewDataEntity.setTitle(title);
            webViewDataEntity.setWebUrl(url);
            ActivityNavigator.openWebView(activity, webViewDataEntity);
        }

        /**
         * Expects a JSON object string. Type 1 opens "destination" as a url with ACTION_VIEW. Type
         * 2 passes "destination" as a JSON object to IntentUtils.startFromJson. Any other type,
         * including a missing one that optInt reads as 0, closes the activity. For example,
         * {"type":3} finishes the page. Malformed JSON and failures to start an activity are
         * caught and only printed.
         */
        @JavascriptInterface
        public void openClass(String strValue) {
            if (activity.isFinishing())
                return;
            try {
                JSONObject jsonObject = new JSONObject(strValue);

                switch (jsonObject.optInt("type", 0)) {
                    case 1:
                        Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("destination")));
                        activity.startActivity(intentUrl);
                        break;
                    case 2:
                        IntentUtils.startFromJson(activity, jsonObject.optJSONObject("destination"));
                        break;
                    default:
                        // This is the bridge's own finish, which again skips an activity that is
                        // already finishing.
                        finish();
                        break;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void finish() {
            // Calling finish twice is harmless because of this check.
            if (activity.isFinishing()) {
                return;
            }
            activity.finish();
        }

        @JavascriptInterface
        public void ShareTo(String title, String content) {
            try {
                // The intent is final because every dialog branch below shares it and sets its own
                // type, class or package before starting it.
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);

                // Item order must match the switch cases below. Index 0 only dismisses the dialog,
                // indexes 1 to 5 each target one installed app, and 6 opens a general chooser.
                CharSequence[] list = new CharSequence[]{activity.getString(R.string.ipartapp_string00001598), "E-Mail",                                "Line", "Facebook Messenger", "WhatApp", activity.getString(R.string.ipartapp_string00001597), activity.getString(R.string.ipartapp_string00000212)};
                AlertDialog.Builder alertDialogShare = new AlertDialog.Builder(activity);
                alertDialogShare.setItems(list,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        dialog.dismiss();
                                        break;
                                    case 1:
                                        // 1-> E-Mail
                                        dialog.dismiss();
                                        shareIntent.setType("text/plain");
                                        if (CommonUtils.isPackageInstalled(activity, "com.google.android.gm")) {
                                            shareIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");

                                            // Every target uses request code 117, so
                                            // onActivityResult sees the same code whichever app
                                            // was chosen.
                                            activity.startActivityForResult(shareIntent, 117);
                                        } else {
                                            CommonUtils.showToast(activity, activity.getString(R.string.ipartapp_string00001599));
                                        }
                                        break;
                                    case 2:
                                        // -> Line
                                        dialog.dismiss();
                                        if (CommonUtils.isPackageInstalled(activity, "jp.naver.line.android")) {
                                            Uri uritext = Uri.parse("line://msg/text/" + content);
                                            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uritext), 117);
                                        } else {
                                            CommonUtils.showToast(activity, activity.getString(R.string.ipartapp_string00001599));
                                        }
                                        break;
                                    case 3:
                                        dialog.dismiss();
                                        // If starting Messenger fails with an exception, the user
                                        // gets the same toast as when it is not installed.
                                        try {
                                            shareIntent.setType("text/plain");
                                            if (CommonUtils.isPackageInstalled(activity, "com.facebook.orca")) {
                                                shareIntent.setPackage("com.facebook.orca");
                                                activity.startActivityForResult(shareIntent, 117);
                                            } else {
                                                CommonUtils.showToast(activity, activity.getString(R.string.ipartapp_string00001599));
                                            }
                                        } catch (Exception ex) {
                                            CommonUtils.showToast(activity, activity.getString(R.string.ipartapp_string00001599));
                                        }
                                        break;
                                    case 4:
                                        dialog.dismiss();
                                        shareIntent.setType("text/plain");
                                        if (CommonUtils.isPackageInstalled(activity, "com.whatsapp")) {
                                            shareIntent.setClassName("com.whatsapp", "com.whatsapp.ContactPicker");
                                            activity.startActivityForResult(shareIntent, 117);
                                        } else {
                                            CommonUtils.showToast(activity, activity.getString(R.string.ipartapp_string00001599));
                                        }
                                        break;
                                    case 5:
                                        // -> wechat
                                        dialog.dismiss();
                                        shareIntent.setType("text/plain");
                                        if (CommonUtils.isPackageInstalled(activity, "com.tencent.mm")) {
                                            shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

                                            activity.startActivityForResult(shareIntent, 117);
                                        } else {
                                            CommonUtils.showToast(activity, activity.getString(R.string.ipartapp_string00001599));
                                        }
                                        break;
                                    case 6:
                                        dialog.dismiss();
                                        shareIntent.setType("text/plain");
                                        // The chooser lists every app that accepts text/plain,
                                        // with no package check.
                                        activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getString(R.string.ipartapp_string00001595)), 117);
                                        break;
                                    default:
                                        break;
                                }
                            }

                        });
                alertDialogShare.show();
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void chatting(String strMsg) {
            // Shows the page's text as a toast and does nothing else.
            CommonUtils.showToast(activity, strMsg);
        }

        @JavascriptInterface
        public void newWindow2Browser(String url) {
            try {

                // Urls that WebBridge.isOwnHost rejects open unchanged in an external viewer.
                if (!WebBridge.isOwnHost(url)) {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 117);
                    return;
                }
                StringBuffer stringBuffer = new StringBuffer();
                // REF and PHPSESSID are URL-decoded first, while SID is used as stored. Each pair
                // ends with "&", so "page" becomes "page?SID=x&REF=y&PHPSESSID=z&".
                stringBuffer.append("SID=" + CommonUtils.getCookieValue("SID") + "&");
                stringBuffer.append("REF=" + URLDecoder.decode(CommonUtils.getCookieValue("REF"), "UTF-8") + "&");
                stringBuffer.append("PHPSESSID=" + URLDecoder.decode(CommonUtils.getCookieValue("PHPSESSID"), "UTF-8") + "&");
                Intent intent = null;

                // The cookie pairs are joined with "&" when the url already has a query, and with
                // "?" otherwise.
                if (url.indexOf("?") > -1) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "&" + stringBuffer.toString()));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "?" + stringBuffer.toString()));
                }

                activity.startActivityForResult(intent, 117);
            } catch (UnsupportedEncodingException e) {
            }

        }

        @JavascriptInterface
        public void CopyToClipBoard(String strLabel,
                                    String strClip) {
            try {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(strLabel, strClip);
                // Replaces the primary clip with plain text labelled strLabel. Any failure is
                // swallowed, so the page cannot tell whether the copy worked.
                clipboard.setPrimaryClip(clip);
            } catch (Exception e) {
            }
        }
    }

    public void showValueAdd(String strValue) {
        // strValue does not change which screen opens.
        ActivityNavigator.openPurchaseICoin(activity);
    }

    public void loadUrl(String url) { // webview
        // Loads the url exactly as given. Unlike setup, it appends no version parameters and sends
        // no headers.
        this.webView.loadUrl(url);
    }

}
