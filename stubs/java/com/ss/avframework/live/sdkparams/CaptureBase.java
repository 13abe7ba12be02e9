/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.sdkparams;

import com.ss.avframework.live.VeLivePusherDef;

/** The capture settings. */
public class CaptureBase {
    public VideoCaptureParams videoCapture = new VideoCaptureParams();
    public AudioCaptureParams audioCapture = new AudioCaptureParams();

    public static class VideoCaptureParams {
        public int width = 720;
        public int height = 1280;
        public int fps = 15;
        private VeLivePusherDef.VeLiveVideoCaptureConfiguration config = new VeLivePusherDef.VeLiveVideoCaptureConfiguration();

        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public VeLivePusherDef.VeLiveVideoCaptureConfiguration getVideoCaptureConfig() { return config; }
        public void setVideoCaptureConfig(VeLivePusherDef.VeLiveVideoCaptureConfiguration config) { this.config = config; }
    }

    public static class AudioCaptureParams {
        private VeLivePusherDef.VeLiveAudioCaptureConfiguration config = new VeLivePusherDef.VeLiveAudioCaptureConfiguration();

        public VeLivePusherDef.VeLiveAudioCaptureConfiguration getAudioCaptureConfig() { return config; }
        public void setAudioCaptureConfig(VeLivePusherDef.VeLiveAudioCaptureConfiguration config) { this.config = config; }
    }
}
