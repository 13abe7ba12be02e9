package com.prirovio.ttsdk.newapi;

import com.prirovio.common.env.Env;
import com.ss.avframework.livestreamv2.core.LiveCore;

/**
 * Builder preloaded with capture and push defaults; engine construction may still rewrite encoder
 * and SDK params.
 */
public class LiveCoreBuilder extends LiveCore.Builder {

    LiveCoreEngine liveCoreEngine;

    private boolean mEnableQuic = false;

    public LiveCoreBuilder() {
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

        // push
        setContext(Env.getApplicationContext());

        // Push output is 960x540 at 25 fps and 800 kbps, scaled down from 1280x720 at 30 fps
        // capture.
        setBgMode(2);
        setVideoHeight(540);
        setVideoWidth(960);
        setVideoFps(25);
        setVideoProfile(3);
        setEnableVideoEncodeAccelera(true);

        setVideoBitrate(800000);
        setAudioBitrate(64000);

        setVideoGopSec(2.0f);
        setAudioChannel(2);
        setAudioSampleHZ(44100);

        setAudioCaptureChannel(2);
        setAudioCaptureSampleHZ(44100);

        setUsingAecV2Algorithm(true, 1);
    }

    public boolean getEnableQuic() {
        return mEnableQuic;
    }


    /**
     * Each call builds a new engine, replacing the stored one without releasing it.
     */
    public LiveCoreEngine getLiveCoreEngine() {
        liveCoreEngine = new LiveCoreEngine(this);
        return liveCoreEngine;
    }

    public void setEnableQuic(boolean enableQuic){
        this.mEnableQuic = enableQuic;
    }

}
