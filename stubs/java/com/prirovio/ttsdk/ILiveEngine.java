/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk;

import com.ss.avframework.livestreamv2.core.LiveCore;

public interface ILiveEngine {
    void release();

    void pause();

    void resume();

    IRecorder getRecord();

    IPublisher getPublisher();

    IVideoCapture getVideoCapture();

    IAudioCapture getAudioCapture();

    IVideoProcesser getVideoEffect();

    LiveCore getLiveCore();
}