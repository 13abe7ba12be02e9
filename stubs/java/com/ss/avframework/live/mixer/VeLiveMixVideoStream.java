/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mixer;

import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLiveVideoFrame;

import java.util.HashMap;
import java.util.Map;

/** One video input of the mixer (the camera stream is stream 1) with its track and its place in the mixed picture. */
public class VeLiveMixVideoStream {
    public final Layout mLayout;
    private VideoTrack videoTrack;

    VeLiveMixVideoStream(int streamId) {
        mLayout = new Layout(streamId);
        videoTrack = new VideoTrack("video_" + streamId);
    }

    public static VeLiveMixVideoStream CreateVideoStream(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle, int streamId) {
        return streamId == 1 ? new OriginVideoStream(streamId) : new VeLiveMixVideoStream(streamId);
    }

    public VideoTrack getVideoTrack() {
        return videoTrack;
    }

    /** Takes an app-made frame for this stream; there is no mixer to draw it here. */
    public int pushExternalVideoFrame(VeLiveVideoFrame frame) {
        return frame == null ? -1 : 0;
    }

    public void release() {
        videoTrack = null;
    }

    public static class OriginVideoStream extends VeLiveMixVideoStream {
        OriginVideoStream(int streamId) {
            super(streamId);
        }

        public void setVideoTrack(VideoTrack track, boolean add) {
            ((VeLiveMixVideoStream) this).videoTrack = add ? track : null;
        }
    }

    public static class Layout {
        public final int streamId;
        private VeLivePusherDef.VeLiveMixVideoLayout layout;

        Layout(int streamId) {
            this.streamId = streamId;
        }

        public void update(VeLivePusherDef.VeLiveMixVideoLayout layout) {
            this.layout = layout;
        }

        public Map<String, Object> toAVFMixDescription() {
            Map<String, Object> description = new HashMap<>();
            description.put("stream_id", streamId);
            return description;
        }
    }
}
