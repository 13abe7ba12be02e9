// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): not the real SDK. No Weibo app or server is
// reached: authorize() reports at once that Weibo sign-in is not available here.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String errorCode;
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
