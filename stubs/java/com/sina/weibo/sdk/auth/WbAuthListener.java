// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): not the real SDK. No Weibo app or server is
// reached: authorize() reports at once that Weibo sign-in is not available here.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
