/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk;

import com.ss.avframework.livestreamv2.core.LiveCore;

/** The local recorder over the core's recorder. */
class Recorder implements IRecorder {
    private final LiveCore.RecorderMgr recorderMgr;

    Recorder(LiveCore.RecorderMgr recorderMgr) {
        this.recorderMgr = recorderMgr;
    }
}