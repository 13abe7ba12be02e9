/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk;

import com.ss.avframework.livestreamv2.LiveStreamReport;
import com.ss.avframework.livestreamv2.core.LiveCore;

/** The stream publisher over the core: keeps whether it is publishing and the last report and error. */
class Publisher implements IPublisher {
    private final LiveCore liveCore;
    private boolean publishing;
    private LiveStreamReport lastReport;
    private int lastError;

    Publisher(LiveCore liveCore) {
        this.liveCore = liveCore;
    }

    void pushReport(LiveStreamReport report) {
        lastReport = report;
    }

    void onPublisherStarted() {
        publishing = true;
    }

    void onPublisherStop() {
        publishing = false;
    }

    void onPublisherInfo(int what, int arg1, int arg2, Object extra) {
    }

    void onPublisherError(int what, Exception e) {
        lastError = what;
    }
}