/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.capture.audio;

public class AudioCapturer {
    public interface AudioCaptureObserver {
        void onAudioCaptureError(int errorCode, Exception e);
    }
}
