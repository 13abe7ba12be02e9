/* Stand-in for Qiniu's push SDK (PLDroidMediaStreaming, com.qiniu.pili.droid.streaming): not the real SDK; only the members the app's code uses. */
package com.qiniu.pili.droid.streaming;

/** The push's states that the app reacts to. */
public enum StreamingState {
    READY,
    STREAMING,
    IOERROR
}
