/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.capture.audio;

import com.ss.avframework.live.VeLiveAudioFrame;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;

import java.util.ArrayList;
import java.util.List;

/** The pusher's audio capture: no microphone here, so it keeps the chosen source, mute and listeners. */
public class VeLiveAudioCapture {
    private final List<VeLivePusherDef.VeLiveAudioFrameListener> capturedListeners = new ArrayList<>();
    private final List<VeLivePusherDef.VeLiveAudioFrameListener> processedListeners = new ArrayList<>();
    private VeLivePusherDef.VeLiveAudioFrameFilter filter;
    private VeLivePusherDef.VeLiveAudioCaptureType captureType;
    private boolean mute;

    public VeLiveAudioCapture(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
    }

    public void addCapturedFrameListener(VeLivePusherDef.VeLiveAudioFrameListener listener) { capturedListeners.add(listener); }
    public void addProcessedFrameListener(VeLivePusherDef.VeLiveAudioFrameListener listener) { processedListeners.add(listener); }

    public void removeFrameListener(VeLivePusherDef.VeLiveAudioFrameListener listener) {
        capturedListeners.remove(listener);
        processedListeners.remove(listener);
    }

    public void setAudioFrameFilter(VeLivePusherDef.VeLiveAudioFrameFilter filter) { this.filter = filter; }
    public void setMute(boolean mute) { this.mute = mute; }
    public boolean isMute() { return mute; }
    public void start(VeLivePusherDef.VeLiveAudioCaptureType type) { captureType = type; }
    public void switchAudioCapture(VeLivePusherDef.VeLiveAudioCaptureType type) { captureType = type; }
    public void stop() { captureType = null; }
    public VeLivePusherDef.VeLiveAudioCaptureType getCurrentCaptureDevice() { return captureType; }

    /** Takes an app-made frame when the source is external; 0 when taken, -1 otherwise. */
    public int pushExternalAudioFrame(VeLiveAudioFrame frame) {
        return captureType == VeLivePusherDef.VeLiveAudioCaptureType.VeLiveAudioCaptureExternal && frame != null && frame.checkFrameLegal() ? 0 : -1;
    }

    public void release() {
        stop();
        capturedListeners.clear();
        processedListeners.clear();
    }
}
