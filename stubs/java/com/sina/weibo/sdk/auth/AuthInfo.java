// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): not the real SDK. No Weibo app or server is
// reached: authorize() reports at once that Weibo sign-in is not available here.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
