/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mixer;

import com.ss.avframework.engine.AudioTrack;
import com.ss.avframework.live.VeLiveAudioFrame;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;

import java.util.HashMap;
import java.util.Map;

/** One audio input of the mixer (the microphone is stream 1) with its track and mix settings. */
public class VeLiveMixAudioStream {
    public final Layout mLayout;
    private AudioTrack audioTrack;

    VeLiveMixAudioStream(int streamId) {
        mLayout = new Layout(streamId);
        audioTrack = new AudioTrack("audio_" + streamId);
    }

    public static VeLiveMixAudioStream CreateAudioStream(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle, int streamId) {
        return streamId == 1 ? new OriginAudioStream(streamId) : new VeLiveMixAudioStream(streamId);
    }

    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    void setTrack(AudioTrack track) {
        audioTrack = track;
    }

    /** Takes an app-made frame for this stream; 0 when it is a well-formed frame. */
    public int pushExternalAudioFrame(VeLiveAudioFrame frame) {
        return frame != null && frame.checkFrameLegal() ? 0 : -1;
    }

    public void release() {
        audioTrack = null;
    }

    public static class OriginAudioStream extends VeLiveMixAudioStream {
        OriginAudioStream(int streamId) {
            super(streamId);
        }

        public void setAudioTrack(AudioTrack track, boolean add) {
            setTrack(add ? track : null);
        }
    }

    public static class Layout {
        public final int streamId;
        private VeLivePusherDef.VeLiveMixAudioLayout layout;

        Layout(int streamId) {
            this.streamId = streamId;
        }

        public void update(VeLivePusherDef.VeLiveMixAudioLayout layout) {
            this.layout = layout;
        }

        public Map<String, Object> toAVFMixDescription() {
            Map<String, Object> description = new HashMap<>();
            description.put("stream_id", streamId);
            return description;
        }
    }
}
