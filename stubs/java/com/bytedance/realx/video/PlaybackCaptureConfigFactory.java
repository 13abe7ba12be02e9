/* Stand-in for the realx video SDK (com.bytedance.realx): not the real SDK; only the members the app's wrapper code uses. */
package com.bytedance.realx.video;

import android.annotation.TargetApi;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

/** Makes the builder of a playback-capture configuration for a screen projection. */
public class PlaybackCaptureConfigFactory {
    @TargetApi(29)
    public static AudioPlaybackCaptureConfiguration.Builder newBuilder(MediaProjection projection) {
        return new AudioPlaybackCaptureConfiguration.Builder(projection);
    }
}
