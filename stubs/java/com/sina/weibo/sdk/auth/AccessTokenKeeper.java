// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): not the real SDK. No Weibo app or server is
// reached: authorize() reports at once that Weibo sign-in is not available here.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** Keeps the Weibo token in the app's preferences, as the SDK helper does. */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private AccessTokenKeeper() {
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .apply();
    }
}
