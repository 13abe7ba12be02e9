/* Stand-in for Qiniu's push SDK (PLDroidMediaStreaming, com.qiniu.pili.droid.streaming): not the real SDK; only the members the app's code uses. */
package com.qiniu.pili.droid.streaming;

/** Which encoders the push uses (hardware video, from the preview surface or from frames, with hardware audio). */
public enum AVCodecType {
    /**
     * Qiniu's enum also has software-encoding modes.
     */
    HW_VIDEO_WITH_HW_AUDIO_CODEC,
    HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC
}
