// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): not the real SDK. No Weibo app or server is
// reached: authorize() reports at once that Weibo sign-in is not available here.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fails at once; the SDK starts sign-in in the Weibo app or a web page.
     */
    public void authorize(WbAuthListener listener) {
        if (listener != null) {
            listener.onFailure(new WbConnectErrorMessage("-1", "Weibo sign-in is not available"));
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
