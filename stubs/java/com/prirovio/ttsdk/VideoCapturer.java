/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk;

import com.ss.avframework.livestreamv2.core.LiveCore;

/** The camera capture over the core: keeps whether it is capturing. */
class VideoCapturer implements IVideoCapture {
    private final LiveCore liveCore;
    private boolean capturing;

    VideoCapturer(LiveCore liveCore) {
        this.liveCore = liveCore;
    }

    void onVideoCaptureStart() {
        capturing = true;
    }

    void onVideoCaptureStop() {
        capturing = false;
    }

    void onVideoCaptureError(int what, Exception e) {
        capturing = false;
    }
}