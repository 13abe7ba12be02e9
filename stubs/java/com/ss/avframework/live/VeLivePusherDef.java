/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the types and members the app's wrapper code uses. */
package com.ss.avframework.live;

import java.util.ArrayList;

public class VeLivePusherDef {

    public enum VeLiveAudioBitDepth {
        VeLiveAudioBitDepth16(16);
        private final int value;
        VeLiveAudioBitDepth(int value) { this.value = value; }
        public int value() { return value; }
    }

    public enum VeLiveAudioBufferType {
        VeLiveAudioBufferTypeByteBuffer
    }

    public enum VeLiveAudioSampleRate {
        VeLiveAudioSampleRate8000(8000), VeLiveAudioSampleRate16000(16000), VeLiveAudioSampleRate32000(32000),
        VeLiveAudioSampleRate44100(44100), VeLiveAudioSampleRate48000(48000);
        private final int value;
        VeLiveAudioSampleRate(int value) { this.value = value; }
        public int value() { return value; }
    }

    public enum VeLiveAudioChannel {
        VeLiveAudioChannelMono(1), VeLiveAudioChannelStereo(2);
        private final int value;
        VeLiveAudioChannel(int value) { this.value = value; }
        public int value() { return value; }
    }

    public enum VeLiveAudioCaptureType {
        VeLiveAudioCaptureMicrophone, VeLiveAudioCaptureVoiceCommunication, VeLiveAudioCaptureMuteFrame, VeLiveAudioCaptureExternal
    }

    public enum VeLiveVideoCaptureType {
        VeLiveVideoCaptureFrontCamera, VeLiveVideoCaptureBackCamera, VeLiveVideoCaptureDualCamera, VeLiveVideoCaptureScreen,
        VeLiveVideoCaptureExternal, VeLiveVideoCaptureCustomImage, VeLiveVideoCaptureLastFrame, VeLiveVideoCaptureDummyFrame
    }

    public enum VeLiveAudioMixType {
        VeLiveAudioMixPlayAndPush, VeLiveAudioMixPush
    }

    public enum VeLiveVideoMirrorType {
        VeLiveVideoMirrorCapture, VeLiveVideoMirrorPreview, VeLiveVideoMirrorPushStream
    }

    public enum VeLiveVideoRotation {
        VeLiveVideoRotation0(0), VeLiveVideoRotation90(90), VeLiveVideoRotation180(180), VeLiveVideoRotation270(270);
        private final int value;
        VeLiveVideoRotation(int value) { this.value = value; }
        public int value() { return value; }
    }

    public enum VeLiveVideoBufferType {
        VeLiveVideoBufferTypeTexture, VeLiveVideoBufferTypeByteBuffer
    }

    public enum VeLivePixelFormat {
        VeLivePixelFormatI420, VeLivePixelFormat2DTexture, VeLivePixelFormatOesTexture
    }

    public enum VeLiveVideoCodec {
        VeLiveVideoCodecH264, VeLiveVideoCodecByteVC1
    }

    public enum VeLiveVideoProfile {
        VeLiveVideoProfileH264Baseline(1), VeLiveVideoProfileH264Main(2), VeLiveVideoProfileH264High(3), VeLiveVideoProfileByteVC1Main(4);
        private final int avfProfile;
        VeLiveVideoProfile(int avfProfile) { this.avfProfile = avfProfile; }
        /** The engine's profile level (1 baseline, 2 main, 3 high, 4 ByteVC1 main). */
        public int toAVFVideoProfile() { return avfProfile; }
    }

    public enum VeLiveOrientation {
        VeLiveOrientationPortrait, VeLiveOrientationLandscape
    }

    public enum VeLivePusherRenderMode {
        VeLivePusherRenderModeHidden, VeLivePusherRenderModeFit, VeLivePusherRenderModeFill
    }

    public enum VeLivePusherLogLevel {
        VeLivePusherLogLevelVerbose(1), VeLivePusherLogLevelDebug(2), VeLivePusherLogLevelInfo(3), VeLivePusherLogLevelWarn(4),
        VeLivePusherLogLevelError(5), VeLivePusherLogLevelNone(6);
        private final int value;
        VeLivePusherLogLevel(int value) { this.value = value; }
        public int value() { return value; }
    }

    public enum VeLivePusherStatus {
        VeLivePushStatusNone, VeLivePushStatusConnecting, VeLivePushStatusConnectSuccess, VeLivePushStatusConnectError,
        VeLivePushStatusReconnecting, VeLivePushStatusDisconnected
    }

    public enum VeLiveFirstFrameType {
        VeLiveFirstCaptureFrame, VeLiveFirstEncodedFrame
    }

    public enum VeLiveNetworkQuality {
        VeLiveNetworkQualityUnknown, VeLiveNetworkQualityGood, VeLiveNetworkQualityPoor, VeLiveNetworkQualityBad
    }

    public enum VeLiveAudioPowerLevel {
        VeLiveAudioPowerLevelNone, VeLiveAudioPowerLevelLow, VeLiveAudioPowerLevelMedium, VeLiveAudioPowerLevelHigh
    }

    public enum VeLivePusherErrorCode {
        VeLivePusherVideoEncoderError(-1001), VeLivePusherLicenseUnsupportedH265(-1010);
        private final int value;
        VeLivePusherErrorCode(int value) { this.value = value; }
        public int value() { return value; }
    }

    /** Which frames (1 captured, 2 pre-encode, 4 processed) a listener observes, as a bit set. */
    public static class VeLiveAudioFrameSource {
        private final int value;
        public VeLiveAudioFrameSource(int value) { this.value = value; }
        public boolean contains(int source) { return (value & source) != 0; }
    }

    public static class VeLiveVideoFrameSource {
        private final int value;
        public VeLiveVideoFrameSource(int value) { this.value = value; }
        public boolean contains(int source) { return (value & source) != 0; }
    }

    public static class VeLivePusherLogConfig {
        public String logPath;
        public int maxLogSizeM = 100;
        public int singleLogSizeM = 10;
        public int logExpireTimeS = 7 * 24 * 3600;
        public int enableThreadLoop;
        public int enableStdout = 1;
        public int enableLogFile;
        public int logLevel = 3;
        public int intervalMs;
        public String queryUrl;
        public String device_id;
        public int httpTimeoutMS;
        public int httpUploadFileTimeoutMS;
    }

    public static class VeLiveVideoCaptureConfiguration {
    }

    public static class VeLiveAudioCaptureConfiguration {
    }

    public static class VeLiveVideoEncoderConfiguration {
    }

    public static class VeLiveAudioEncoderConfiguration {
    }

    public static class VeLiveFileRecorderConfiguration {
    }

    public static class VeLivePusherStatistics {
    }

    public static class VeLiveMixVideoLayout {
        public int streamId;
    }

    public static class VeLiveMixAudioLayout {
        public int streamId;
    }

    public static class VeLiveStreamMixDescription {
        public ArrayList<VeLiveMixVideoLayout> mixVideoStreams = new ArrayList<>();
        public ArrayList<VeLiveMixAudioLayout> mixAudioStreams = new ArrayList<>();
        public String backgroundColor = "#000000";

        /** The colour ("#RRGGBB") as the engine's ARGB value, or null when it is no colour. */
        public static Integer toAVFBackgroundColor(String color) {
            try {
                return android.graphics.Color.parseColor(color);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    public interface VeLiveAudioFrameListener {
        VeLiveAudioFrameSource getObservedAudioFrameSource();
    }

    public interface VeLiveVideoFrameListener {
        VeLiveVideoFrameSource getObservedVideoFrameSource();
    }

    public interface VeLiveAudioFrameFilter {
    }

    public interface VeLiveVideoFrameFilter {
        int onVideoProcess(VeLiveVideoFrame srcFrame, VeLiveVideoFrame dstFrame);
    }

    public interface VeLiveFileRecordingListener {
    }

    public interface VeLiveMediaPlayerListener {
    }

    public interface VeLiveMediaPlayerFrameListener {
    }

    public interface VeLivePusherStatisticsObserver {
    }

    public interface VeLiveSnapshotListener {
    }

    public interface VeLiveVideoEffectCallback {
    }

    public interface VeLiveVideoEffectHandleCallback {
    }
}
