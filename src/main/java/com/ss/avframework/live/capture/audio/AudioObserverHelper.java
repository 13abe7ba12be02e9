package com.ss.avframework.live.capture.audio;

import java.nio.ByteBuffer;

/**
 * Static per-observer notification entry points taking a SystemAudioCaptureObserver.
 */
public abstract class AudioObserverHelper {
    public static void notifyCaptureStarted(VeLiveSystemAudioRecorder.SystemAudioCaptureObserver observer) {
    }

    public static void notifyCaptureStopped(VeLiveSystemAudioRecorder.SystemAudioCaptureObserver observer) {

    }

    public static void notifyData(VeLiveSystemAudioRecorder.SystemAudioCaptureObserver listener, ByteBuffer data, int length, int sampleRate, int channelCount, long timeStamp) {
    }
}
