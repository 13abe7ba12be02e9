/* Stand-in for Qiniu's push SDK (PLDroidMediaStreaming, com.qiniu.pili.droid.streaming): not the real SDK; only the members the app's code uses. */
package com.qiniu.pili.droid.streaming;

import com.qiniu.android.dns.DnsManager;

import java.net.URI;
import java.net.URISyntaxException;

/** The encoding and publishing settings of a push; it keeps them. */
public class StreamingProfile {
    public enum EncoderRCModes {
        QUALITY_PRIORITY,
        BITRATE_PRIORITY
    }

    public static class AudioProfile {
        public final int sampleRate;
        public final int bitrate;

        public AudioProfile(int sampleRate, int bitrate) {
            this.sampleRate = sampleRate;
            this.bitrate = bitrate;
        }
    }

    public static class VideoProfile {
        public final int fps;
        public final int bitrate;
        public final int maxKeyFrameInterval;
        public final boolean avcBaseline;

        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval, boolean avcBaseline) {
            this.fps = fps;
            this.bitrate = bitrate;
            this.maxKeyFrameInterval = maxKeyFrameInterval;
            this.avcBaseline = avcBaseline;
        }
    }

    public static class AVProfile {
        public final VideoProfile video;
        public final AudioProfile audio;

        public AVProfile(VideoProfile video, AudioProfile audio) {
            this.video = video;
            this.audio = audio;
        }
    }

    private AVProfile avProfile;
    private int encodingSizeLevel;
    private EncoderRCModes rcMode = EncoderRCModes.QUALITY_PRIORITY;
    private DnsManager dnsManager;
    private boolean fpsControllerEnabled;
    private URI publishUrl;

    public StreamingProfile setAVProfile(AVProfile profile) {
        avProfile = profile;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        encodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        rcMode = mode;
        return this;
    }

    public StreamingProfile setDnsManager(DnsManager manager) {
        dnsManager = manager;
        return this;
    }

    public StreamingProfile setFpsControllerEnable(boolean enabled) {
        fpsControllerEnabled = enabled;
        return this;
    }

    /** The push address (rtmp://...); one that is no URI is refused. */
    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        publishUrl = new URI(url);
        return this;
    }

    URI getPublishUrl() {
        return publishUrl;
    }
}
