// Stand-in for the VeLive player SDK (com.ss.videoarch.liveplayer): not the real SDK; no stream is decoded.
package com.ss.videoarch.liveplayer;

public class VeLivePlayerError {
    public int mErrorCode;
    public String mErrorMsg;

    public VeLivePlayerError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }
}
