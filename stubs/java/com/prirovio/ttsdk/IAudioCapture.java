/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk;

public interface IAudioCapture {
    boolean isMute();

    void setMute(boolean mute);

    void setListener(Listener listener);

    void startAudioCapture();

    void stopAudioCapture();

    interface Listener {
        void onAudioCaptureStart();

        void onAudioCaptureStop();

        void onAudioCaptureError(int id, Exception e);

        void onAudioCaptureInfo(int id, long info, String msg);
    }
}