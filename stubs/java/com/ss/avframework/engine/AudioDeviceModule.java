/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.engine;

import com.ss.avframework.utils.TEBundle;

/** The engine's audio device (microphone and playback); there is no device here, so it only keeps its switches. */
public class AudioDeviceModule {
    private boolean builtInAEC;
    private boolean echoMode;
    private boolean outerFarend;
    private TEBundle parameter = new TEBundle();

    public void enableBuiltInAEC(boolean enable) {
        builtInAEC = enable;
    }

    public void enableEchoMode(boolean enable) {
        echoMode = enable;
    }

    public void enableOuterAudioFarend(boolean enable) {
        outerFarend = enable;
    }

    /** Far-end audio (played by another app) pushed for echo cancelling; no device here takes it. */
    public void pushOuterAudioFarend(java.nio.ByteBuffer data, int length, int sampleRate, int channels, long timestamp) {
    }

    public TEBundle getParameter() {
        return parameter;
    }

    public void setParameter(TEBundle bundle) {
        parameter = bundle;
    }

    /** Where rendered (played) audio goes. */
    public interface AudioRenderSink {
    }
}
