/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.engine;

import com.ss.avframework.utils.TEBundle;

/** The engine's encoder stream; keeps its parameters. */
public class MediaEncodeStream {
    private TEBundle parameter;
    private int audioBitrate;

    public void setParameter(TEBundle bundle) {
        parameter = bundle;
    }

    public void setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
    }
}
