/*
 * The constructor does all the work in one call: it reads s and the message from the reply, then
 * takes exactly one of three exits. It stores the session and finishes with RESULT_OK, or opens
 * the Facebook registration while leaving the screen open, or finishes with the server's code.
 */
package com.privofen.account;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import login.LoginResultStore;
import v4.main.Account.FacebookRegisterActivity;

/**
 * Acts on the reply of a v4 login screen's login call and ends that screen with a result code for
 * the login page: RESULT_OK after the session is stored, otherwise the server's code with its
 * message in the "sysDesc" extra and in "result" (for -7 "result" holds the whole reply). A
 * Facebook login (mode 3) whose account has no member yet opens the Facebook registration first
 * (request code 123), which the Facebook login screen takes back.
 * Modes: 0 account, 1 Weibo, 2 account mode, 3 Facebook, 4 phone.
 */
public class AccountLoginTask {

    public AccountLoginTask(Activity activity, String result, FB_User user, int mode) {
        int returnCode;
        String sysDesc;
        try {
            // A null result is parsed as "", which throws, so a missing or unreadable reply gives
            // code 0 with an empty message; 0 is the value of Activity.RESULT_CANCELED.
            JSONObject json = new JSONObject(result == null ? "" : result);
            returnCode = json.optInt("s");
            // Prefers sysDesc, falls back to msg, then to an empty string.
            sysDesc = json.optString("sysDesc", json.optString("msg", ""));
        } catch (Exception e) {
            returnCode = 0;
            sysDesc = "";
        }
        if (returnCode == 1) {
            // The session is stored before RESULT_OK so the login page finds it already in place.
            new LoginResultStore(activity, result);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        if (returnCode == LoginResultStore.THIRD_PARTY_NOT_REGISTERED && mode == 3 && user != null) {
            // The screen is not finished here; it stays open to receive the registration result.
            FacebookRegisterActivity.start(activity, user, 123);
            return;
        }
        Intent data = new Intent();
        data.putExtra("sysDesc", sysDesc);
        // For -7 the whole raw reply goes back, so the caller can read more than the message.
        data.putExtra("result", returnCode == -7 ? result : sysDesc);
        activity.setResult(returnCode, data);
        activity.finish();
    }
}
