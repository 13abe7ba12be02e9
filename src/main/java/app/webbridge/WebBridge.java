/*
 * Exposes methods that a WebView page can call from JavaScript, marked with @JavascriptInterface,
 * and carries each one out on the Activity it holds. The calls open app screens, web views or the
 * external browser, share text, copy to the clipboard, send a logout broadcast, or close the
 * activity. The methods are independent of each other and share no state apart from the activity.
 * WebView calls these methods on a background thread rather than the main thread.
 */
package app.webbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.core.app.ShareCompat;

import com.privofen.android.R;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.util.IntentUtils;

import app.config.ServerUrls;
import app.helper.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import v4.main.Dating.Add.DateAddActivity;
import v4.main.GetFree.GetFreeActivity;
import v4.main.IpairMainActivity;
import v4.main.Profile.Other.ProfileOtherActivity;

import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;


public class WebBridge {
    /**
     * Serves as the context for dialogs, intents, the clipboard service and activity launches in
     * every method.
     */
    private final Activity activity;

    public WebBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows a list of share targets and sends the subject and text to the chosen one.
     */
    @JavascriptInterface
    public void ShareTo(final String subject, final String text) {
        // Any exception thrown while building or showing the dialog is caught and ignored.
        try {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The index of each entry here must match its case in the switch below. The first
            // entry only dismisses the dialog, so reorder both together.
            final CharSequence[] mItems = new CharSequence[]{activity.getString(R.string.ipartapp_string00001598), "E-Mail", "Line", "Facebook Messenger", "WhatApp",
                    activity.getString(R.string.ipartapp_string00001597), activity.getString(R.string.ipartapp_string00000212)};
            new AlertDialog.Builder(activity).setItems(mItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            dialog.dismiss();
                            break;
                        case 1:
                            dialog.dismiss();
                            shareIntent.setType("text/plain");
                            if (CommonUtils.isPackageInstalled(activity, "com.google.android.gm")) {
                                shareIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
                                // Every launch in this class uses request code 117, so results
                                // reach the activity's onActivityResult under that code.
                                activity.startActivityForResult(shareIntent, 117);
                            } else {
                                CommonUtils.showToast(activity, activity.getString(R.string.ipartapp_string00001599));
                            }
                            break;
                        case 2:
                            dialog.dismiss();
                            if (CommonUtils.isPackageInstalled(activity, "jp.naver.line.android")) {
                                Uri uri = Uri.parse("line://msg/text/" + text);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivityForResult(it, 117);
                            } else {
                                CommonUtils.showToast(activity, activity.getString(R.string.ipartapp_string00001599));
                            }
                            break;
                        case 3:
                            dialog.dismiss();
                            // A failure to launch here shows the same toast as a missing package.
                            try {
                                shareIntent.setType("text/plain");
                                if (CommonUtils.isPackageInstalled(activity, "com.facebook.orca")) {
                                    shareIntent.setPackage("com.facebook.orca");
                                    activity.startActivityForResult(shareIntent, 117);
                                } else {
                                    CommonUtils.showToast(activity, activity.getString(R.string.ipartapp_string00001599));
                                }
                            } catch (Exception e) {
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
                            // The last entry falls back to the system chooser over every
                            // text/plain handler.
                            activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getString(R.string.ipartapp_string00001595)), 117);
                            break;
                    }
                }
            }).show();
        } catch (Exception e) {

        }
    }


    // No-op; kept so the web page can still call it
    @JavascriptInterface
    public void CallMoodPost(String email) {
    }

    @JavascriptInterface
    public void newWindow(String url, String title) {
        // Opens the in-app web view with a title; the overload below leaves the title unset.
        WebViewDataEntity webViewDataentity = new WebViewDataEntity();
        webViewDataentity.setTitle(title);
        webViewDataentity.setWebUrl(url);
        ActivityNavigator.openWebView(activity, webViewDataentity);
    }

    @JavascriptInterface
    public void newWindow(String url) {
        WebViewDataEntity webViewDataentity = new WebViewDataEntity();
        webViewDataentity.setWebUrl(url);
        ActivityNavigator.openWebView(activity, webViewDataentity);
    }

    @JavascriptInterface
    public void newWindow2Browser(String url) {
        try {
            // A URL whose host does not match the session cookie domain is opened as it is, with
            // no session parameters.
            if (!isOwnHost(url)) {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 117);
                return;
            }
            // This builds "SID=…&REF=…&PHPSESSID=…&" from the cookies. REF and PHPSESSID are
            // URL-decoded and SID is used as it is, and a trailing '&' is left in place.
            StringBuffer params = new StringBuffer();
            params.append("SID=" + CommonUtils.getCookieValue("SID") + "&");
            params.append("REF=" + URLDecoder.decode(CommonUtils.getCookieValue("REF"), "UTF-8") + "&");
            params.append("PHPSESSID=" + URLDecoder.decode(CommonUtils.getCookieValue("PHPSESSID"), "UTF-8") + "&");
            Intent intent;
            if (url.indexOf("?") > -1) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "&" + params.toString()));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "?" + params.toString()));
            }
            activity.startActivityForResult(intent, 117);
        } catch (UnsupportedEncodingException e) {
        }
    }

    /** Whether the url is on the session cookies' domain (ServerUrls.domain), so the session may go with it. */
    public static boolean isOwnHost(String target) {
        // If the domain has no scheme, getHost returns null and the raw domain is used instead.
        String ownHost = Uri.parse(ServerUrls.domain).getHost();
        if (ownHost == null) ownHost = ServerUrls.domain;
        // A leading dot, as in the cookie form ".example.com", is removed.
        if (ownHost.startsWith(".")) ownHost = ownHost.substring(1);
        String host = Uri.parse(target).getHost();
        // The match ignores case and also accepts subdomains. For example, "m.example.com" matches
        // "example.com", but "badexample.com" does not, because the suffix test includes the dot.
        return host != null && (host.equalsIgnoreCase(ownHost) || host.toLowerCase().endsWith("." + ownHost.toLowerCase()));
    }

    @JavascriptInterface
    public void OpenMsgList() {
        activity.startActivity(IpairMainActivity.createIntent(activity, 2));
    }

    // No-op; kept so the web page can still call it
    @JavascriptInterface
    public void OpenMoodPost(String email, String name) {
    }

    @JavascriptInterface
    public void OpenMsg(String receieveMail) {
        // Logs the call, then opens the chat room for the given address.
        CommonUtils.logAiOutAtLevel("OpenMoodPost", 3);
        ActivityNavigator.openChatRoom(activity, receieveMail);
    }

    @JavascriptInterface
    public void chatting(String message) {
        CommonUtils.showToast(activity, message);
    }

    @JavascriptInterface
    public void finish() {
        // Returns early when the activity is already finishing, so a repeated call from the page
        // has no effect.
        if (activity.isFinishing()) {
            return;
        }
        activity.finish();
    }

    @JavascriptInterface
    public void Logout() {
        BroadcastSender.logoutSuccess(activity);
    }

    @JavascriptInterface
    public void openValueAdd(String value) {
        // The value argument is not used.
        ActivityNavigator.openPurchaseICoin(activity);
    }

    @JavascriptInterface
    public void openProfile(String email) {
        ProfileOtherActivity.start(activity, email);
    }

    @JavascriptInterface
    public void openNewDate(String reciverEmail) {
        // The receiver argument is not used; the date screen opens without it.
        DateAddActivity.start(activity);
    }

    @JavascriptInterface
    public void openInviteCode() {
        GetFreeActivity.start(activity);
    }

    //分享
    @JavascriptInterface
    public void shareText(String subject, String text) {
        // Goes straight to the system chooser, unlike ShareTo's own list of targets.
        ShareCompat.IntentBuilder.from(activity).setSubject(subject).setText(text).setType("text/plain").startChooser();
    }

    @JavascriptInterface
    public void CopyToClipBoard(String label, String text) {
        // Any failure to reach the clipboard is printed and otherwise ignored.
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(label, text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Type 1 opens the destination URL, type 2 opens an in-app page from the destination JSON,
     * any other type closes the activity.
     */
    @JavascriptInterface
    public void openClass(String jsonStr) {
        // Nothing happens if the activity is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing or non-integer "type" reads as 0, which falls to the default case and
            // closes the activity.
            int type = jsonObject.optInt("type", 0);
            switch (type) {
                case 1:
                    // For type 1, "destination" is read as a string URL.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("destination"))));
                    break;
                case 2:
                    // optJSONObject returns null when "destination" is not an object. Errors from
                    // startFromJson are printed, and the activity stays open.
                    JSONObject destinationJSONObject = jsonObject.optJSONObject("destination");
                    try {
                        IntentUtils.startFromJson(activity, destinationJSONObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Case 3 falls through into default and closes the activity.
                case 3://直接回上一頁
                default:
                    activity.finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
