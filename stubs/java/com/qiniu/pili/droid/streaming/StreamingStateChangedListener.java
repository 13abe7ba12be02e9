/* Stand-in for Qiniu's push SDK (PLDroidMediaStreaming, com.qiniu.pili.droid.streaming): not the real SDK; only the members the app's code uses. */
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
