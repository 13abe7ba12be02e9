/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.engine;

import com.ss.avframework.buffer.VideoFrame;

/** A stage that the engine runs each captured frame through. */
public abstract class VideoProcessor {
    protected abstract boolean isEnabled();

    protected abstract VideoFrame process(VideoFrame frame);

    public abstract void release();
}
