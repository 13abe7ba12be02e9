/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mixer;

import com.ss.avframework.engine.MediaTrack;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The engine's mixer: the tracks it mixes, their layouts and its sinks; no pictures or sound are mixed here. */
public class VeLiveMixerWrapper {
    private final List<MediaTrack> tracks = new ArrayList<>();
    private final Map<String, Object> descriptions = new HashMap<>();
    private final List<Object> videoSinks = new ArrayList<>();
    private final List<Object> audioSinks = new ArrayList<>();
    private String originVideoTrack;
    private String originAudioTrack;
    private boolean videoMixing;
    private boolean audioMixing;

    VeLiveMixerWrapper(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
    }

    public void addTracks(List<MediaTrack> add) {
        for (MediaTrack track : add) {
            if (track != null && !tracks.contains(track)) {
                tracks.add(track);
            }
        }
    }

    public void removeTracks(List<MediaTrack> remove) {
        tracks.removeAll(remove);
    }

    public void setOriginTrack(String trackId, boolean video) {
        if (video) {
            originVideoTrack = trackId;
        } else {
            originAudioTrack = trackId;
        }
    }

    public void updateMixDescription(Map<String, Object> layouts) {
        descriptions.putAll(layouts);
    }

    public void updateMixerParameter(boolean video) {
    }

    public void enableMixer(boolean enable, boolean video) {
        if (video) {
            videoMixing = enable;
        } else {
            audioMixing = enable;
        }
    }

    public void addMixerSink(Object sink, boolean video) {
        (video ? videoSinks : audioSinks).add(sink);
    }

    public void removeMixerSink(Object sink, boolean video) {
        (video ? videoSinks : audioSinks).remove(sink);
    }

    public void release() {
        tracks.clear();
        descriptions.clear();
        videoSinks.clear();
        audioSinks.clear();
    }

    /** Used once the mixer manager is released: takes calls and keeps nothing of note. */
    public static class Dummy extends VeLiveMixerWrapper {
        public Dummy(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
            super(config, bundle);
        }
    }

    /** Mixing inside the push (encode) stream. */
    public static class MixerFromMediaEncodeStream extends VeLiveMixerWrapper {
        public MixerFromMediaEncodeStream(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
            super(config, bundle);
        }
    }

    /** Mixing in a separate editor stream, independent of pushing. */
    public static class MixerFromMediaEditorStream extends VeLiveMixerWrapper {
        public MixerFromMediaEditorStream(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
            super(config, bundle);
        }
    }
}
