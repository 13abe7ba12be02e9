package com.ss.avframework.live;

/**
 * Bridge from engine events to a VeLivePusherObserver. Each method receives the observer and the
 * event data, and none of them forwards the event to obs.
 */
abstract public class VeLivePusherObserverHelper {
    public static void onPusherStatusChanged(VeLivePusherObserver obs, VeLivePusherDef.VeLivePusherStatus status) {
    }

    public static void onPushingChanged(VeLivePusherObserver obs, boolean isPushing) {
    }

    public static void onMuteChanged(VeLivePusherObserver obs, boolean isMute) {
    }

    /**
     * elapsedMs is a duration in milliseconds. The type tells which first frame the event is for.
     */
    public static void onFirstFrameSent(VeLivePusherObserver obs, VeLivePusherDef.VeLiveFirstFrameType type, long elapsedMs) {
    }

    public static void onFirstFrameRendered(VeLivePusherObserver obs, VeLivePusherDef.VeLiveFirstFrameType type, long elapsedMs) {
    }

    /**
     * errorCode and more are passed together with the message but are not used here.
     */
    public static void onPusherError(VeLivePusherObserver obs, int errorCode, int more,String errorMsg) {
    }

    public static void onNetworkQualityChanged(VeLivePusherObserver obs, VeLivePusherDef.VeLiveNetworkQuality currentQuality) {
    }

    public static void onAudioPowerLevel(VeLivePusherObserver obs,
            VeLivePusherDef.VeLiveAudioPowerLevel audioPowerLevel,
            float decibel) {
    }

    public static void onScreenRecordingChanged(VeLivePusherObserver obs, boolean isScreenRecording) {
    }
}
