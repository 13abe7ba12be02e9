/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.livestreamv2.core;

import android.content.Context;

import com.ss.avframework.effect.IVideoEffectProcessor;
import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.livestreamv2.ILiveStream;
import com.ss.avframework.livestreamv2.LiveStreamReport;

import org.json.JSONObject;

/**
 * The native push core. There is no encoder, camera or network stream here: it keeps the settings it was
 * built with and the state the wrapper sets (capture, mute, pause) and reports nothing.
 */
public class LiveCore {
    private final Builder builder;
    private final AudioDeviceModule adm = new AudioDeviceModule();
    private final VideoFilterMgr videoFilterMgr = new VideoFilterMgr();
    private final RecorderMgr recorderMgr = new RecorderMgr();
    private ILiveStream.ILiveStreamInfoListener infoListener;
    private ILiveStream.ILiveStreamErrorListener errorListener;
    private boolean audioMute;
    private boolean audioCapturing;
    private boolean paused;
    private boolean mixAudio;
    private boolean mixVideo;

    LiveCore(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public AudioDeviceModule getADM() {
        return adm;
    }

    public VideoFilterMgr getVideoFilterMgr() {
        return videoFilterMgr;
    }

    public RecorderMgr getRecorderMgr() {
        return recorderMgr;
    }

    public void enableMixer(boolean audio, boolean video) {
        mixAudio = audio;
        mixVideo = video;
    }

    public boolean audioMute() {
        return audioMute;
    }

    public void setAudioMute(boolean mute) {
        audioMute = mute;
    }

    public void startAudioCapture() {
        audioCapturing = true;
    }

    public void stopAudioCapture() {
        audioCapturing = false;
    }

    public void setInfoListener(ILiveStream.ILiveStreamInfoListener listener) {
        infoListener = listener;
    }

    public void setErrorListener(ILiveStream.ILiveStreamErrorListener listener) {
        errorListener = listener;
    }

    public void getLiveStreamInfo(LiveStreamReport report) {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        audioCapturing = false;
        infoListener = null;
        errorListener = null;
    }

    /** The video filters stage of the core; only switched on or off here. */
    public static class VideoFilterMgr {
        private boolean enabled;

        public void enable(boolean enable) {
            enabled = enable;
        }
    }

    /** The core's local recorder. */
    public static class RecorderMgr {
    }

    /** The core's settings. */
    public static class Builder {
        public interface ILogMonitor {
            void onLogMonitor(String tag, JSONObject json);
        }

        private Context context;
        private ILogMonitor logMonitor;
        private IVideoEffectProcessor videoEffectProcessor;
        private String sdkParams;
        private int videoCaptureDevice;
        private int audioCaptureDevice;
        private int videoCaptureWidth;
        private int videoCaptureHeight;
        private int videoCaptureFps;
        private boolean audioHighQualityMode;
        private boolean usingAecV2;
        private int aecV2Mode;
        private int bgMode;
        private int videoWidth;
        private int videoHeight;
        private int videoFps;
        private int videoProfile;
        private int videoEncoder = 1;
        private boolean videoEncodeAccelera;
        private int videoBitrate;
        private int audioBitrate;
        private float videoGopSec;
        private int audioChannel;
        private int audioSampleHZ;
        private int audioCaptureChannel;
        private int audioCaptureSampleHZ;

        public LiveCore create() {
            return new LiveCore(this);
        }

        public void setContext(Context context) { this.context = context; }
        public void setLogMonitor(ILogMonitor logMonitor) { this.logMonitor = logMonitor; }
        public void setVideoEffectProcessor(IVideoEffectProcessor processor) { this.videoEffectProcessor = processor; }
        public void setupSdkParams(String params) { this.sdkParams = params; }
        public void setVideoCaptureDevice(int device) { this.videoCaptureDevice = device; }
        public void setAudioCaptureDevice(int device) { this.audioCaptureDevice = device; }
        public int getAudioCaptureDevice() { return audioCaptureDevice; }
        public void setVideoCaptureWidth(int width) { this.videoCaptureWidth = width; }
        public void setVideoCaptureHeight(int height) { this.videoCaptureHeight = height; }
        public void setVideoCaptureFps(int fps) { this.videoCaptureFps = fps; }
        public void enableAudioHighQualityMode(boolean enable) { this.audioHighQualityMode = enable; }
        public void setUsingAecV2Algorithm(boolean using, int mode) { this.usingAecV2 = using; this.aecV2Mode = mode; }
        public void setBgMode(int mode) { this.bgMode = mode; }
        public void setVideoWidth(int width) { this.videoWidth = width; }
        public void setVideoHeight(int height) { this.videoHeight = height; }
        public void setVideoFps(int fps) { this.videoFps = fps; }
        public void setVideoProfile(int profile) { this.videoProfile = profile; }
        public void setVideoEncoder(int encoder) { this.videoEncoder = encoder; }
        public int getVideoEncoder() { return videoEncoder; }
        public void setEnableVideoEncodeAccelera(boolean enable) { this.videoEncodeAccelera = enable; }
        public boolean isEnableVideoEncodeAccelera() { return videoEncodeAccelera; }
        public void setVideoBitrate(int bitrate) { this.videoBitrate = bitrate; }
        public void setAudioBitrate(int bitrate) { this.audioBitrate = bitrate; }
        public void setVideoGopSec(float gopSec) { this.videoGopSec = gopSec; }
        public void setAudioChannel(int channel) { this.audioChannel = channel; }
        public void setAudioSampleHZ(int hz) { this.audioSampleHZ = hz; }
        public void setAudioCaptureChannel(int channel) { this.audioCaptureChannel = channel; }
        public int getAudioCaptureChannel() { return audioCaptureChannel; }
        public void setAudioCaptureSampleHZ(int hz) { this.audioCaptureSampleHZ = hz; }
        public int getAudioCaptureSampleHZ() { return audioCaptureSampleHZ; }
    }
}
