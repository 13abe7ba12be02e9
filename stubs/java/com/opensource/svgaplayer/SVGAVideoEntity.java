// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): not the real library. The stand-in
// parser does not decode the SVGA format, so an entity has no frames and an empty canvas.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    private final SVGARect videoSize;
    private final int frames;

    public SVGAVideoEntity() {
        this(new SVGARect(0, 0, 0, 0), 0);
    }

    public SVGAVideoEntity(SVGARect videoSize, int frames) {
        this.videoSize = videoSize;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFrames() {
        return frames;
    }
}
