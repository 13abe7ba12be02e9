/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.recorder;

/** Records the pushed stream to a file; no encoder here, so nothing is written. */
public class VeLiveFileRecorder {
    private final String path;
    private boolean recording;

    VeLiveFileRecorder(String path) {
        this.path = path;
        this.recording = true;
    }

    public void stop() {
        recording = false;
    }

    public void release() {
        stop();
    }
}
