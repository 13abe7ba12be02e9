/*
 * All work happens in the constructor. The two-argument form passes no listener, so it only stores
 * the session on success and reports nothing otherwise. With a listener, exactly one callback is
 * made per reply.
 */
package com.privofen.account;

import android.content.Context;

import com.privofen.android.R;

import org.json.JSONObject;

import login.LoginResultStore;

/**
 * Reads the reply of a legacy login call (CallLogin, CallYahooLogin, CallFBLoginV2) and tells the
 * login page how it went: loginSuccess after the session is stored, registerFB when a Facebook
 * account has no member yet, banAccount for a banned account (-5), loginERROR with the server's
 * code and message otherwise, loginFailure when the reply can't be read.
 */
public class paserLoginData {

    public paserLoginData(Context context, String result) {
        this(null, context, result, null);
    }

    public paserLoginData(LoginListener listener, Context context, String result, FB_User fbUser) {
        JSONObject json;
        try {
            // A null result is parsed as "", which throws, so a missing reply ends in loginFailure
            // with the fixed string resource.
            json = new JSONObject(result == null ? "" : result);
        } catch (Exception e) {
            if (listener != null) {
                listener.loginFailure(R.string.ipartapp_string00000150);
            }
            return;
        }
        int returnCode = json.optInt("s");
        if (returnCode == 1) {
            // The session is stored even when there is no listener to tell.
            new LoginResultStore(context, result);
            if (listener != null) {
                listener.loginSuccess();
            }
            return;
        }
        // From here on every outcome is a callback, so without a listener there is nothing left to
        // do.
        if (listener == null) {
            return;
        }
        // registerFB needs the Facebook user; without one, this code falls through to loginERROR.
        if (returnCode == LoginResultStore.THIRD_PARTY_NOT_REGISTERED && fbUser != null) {
            listener.registerFB(fbUser);
        } else if (returnCode == -5) {
            listener.banAccount();
        } else {
            // The message is sysDesc, or msg when that is absent, or an empty string.
            listener.loginERROR(returnCode, json.optString("sysDesc", json.optString("msg", "")));
        }
    }
}
