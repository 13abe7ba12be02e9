package com.prirovio.ttsdk;

import android.util.Log;

import com.prirovio.common.env.Env;
import com.ss.avframework.livestreamv2.core.LiveCore;

/**
 * Builder preset with capture at 1280x720, 30 fps and encode at 960x540, 25 fps, 800000 bps video,
 * 64000 bps audio, 44100 Hz stereo.
 */
public class LiveEngineBuilder extends LiveCore.Builder {

    public LiveEngineBuilder() {
        setupInitParameter();
    }

    private void setupInitParameter() {
        setVideoCaptureDevice(1);
        setAudioCaptureDevice(5);
        setVideoCaptureHeight(720);
        setVideoCaptureWidth(1280);
        setVideoCaptureFps(30);
        enableAudioHighQualityMode(true);
        setUsingAecV2Algorithm(true, 1);
        setContext(Env.getApplicationContext());
        setBgMode(2);

        setVideoHeight(540);
        setVideoWidth(960);
        setVideoFps(25);
        setVideoProfile(3);
        setEnableVideoEncodeAccelera(true);
        setVideoBitrate(800000);
        setAudioBitrate(64000);
        setVideoGopSec((float)2);
        setAudioChannel(2);
        setAudioSampleHZ(44100);
        setAudioCaptureChannel(2);
        setAudioCaptureSampleHZ(44100);
        // Repeats the earlier AEC setting with the same arguments, so the final value stays the
        // same.
        setUsingAecV2Algorithm(true, 1);
    }

    public ILiveEngine createLiveEngine() {
        try {
            // A failed check throws rather than returning, so this branch and the catch both give
            // null; callers must handle null.
            if (1 != LiveEngine.checkLicense()) {
                Log.e("ILiveEngine", "License invalid.");
                return null;
            }
            return new LiveEngine(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
