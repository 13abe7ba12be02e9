/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.engine;

/** The engine's audio device (microphone and playback); there is no device here, so it only keeps its switches. */
public class AudioDeviceModule {
    private boolean builtInAEC;
    private boolean echoMode;

    public void enableBuiltInAEC(boolean enable) {
        builtInAEC = enable;
    }

    public void enableEchoMode(boolean enable) {
        echoMode = enable;
    }

    /** Where rendered (played) audio goes. */
    public interface AudioRenderSink {
    }
}
