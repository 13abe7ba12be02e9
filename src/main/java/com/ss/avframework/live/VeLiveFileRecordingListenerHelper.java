package com.ss.avframework.live;

/**
 * Bridge for file-recording events.
 */
abstract public class VeLiveFileRecordingListenerHelper {
    /**
     * None of these methods calls the listener.
     */
    public static void onFileRecordingStarted(VeLivePusherDef.VeLiveFileRecordingListener obs) {
    }

    public static void onFileRecordingStopped(VeLivePusherDef.VeLiveFileRecordingListener obs) {
    }

    public static void onFileRecordingError(VeLivePusherDef.VeLiveFileRecordingListener obs, int code, String desc) {
    }
}
