package com.prirovio.ttsdk;

import com.prirovio.common.Parameter;
import com.ss.avframework.livestreamv2.core.LiveCore;

/**
 * Wraps LiveCore audio capture behind the SDK parameter interface and relays capture events to one
 * optional listener.
 */
class AudioCapturer extends ParameterHelper implements IAudioCapture, IAudioCapture.Listener {
    private Listener mListener;
    private LiveCore mLiveCore;

    public AudioCapturer(LiveCore livecore) {
        super(livecore.getBuilder());
        mLiveCore = livecore;
    }

    @Override
    protected void fillParameter(LiveCore.Builder builder) {
        if (builder == null)
            return;

        mParameter.setInt("tt_audio_cap_channel", builder.getAudioCaptureChannel());
        mParameter.setInt("tt_audio_cap_sample", builder.getAudioCaptureSampleHZ());
        // Translate the LiveCore capture device into the SDK's device code
        if (builder.getAudioCaptureDevice() == 1) {
            mParameter.setInt("tt_audio_cap_device", 3);
        } else if(builder.getAudioCaptureDevice() == 2) {
            mParameter.setInt("tt_audio_cap_device", 2);
        } else if(builder.getAudioCaptureDevice() == 5) {
            mParameter.setInt("tt_audio_cap_device", 4);
        } else {
            mParameter.setInt("tt_audio_cap_device", 0);
        }
    }

    @Override
    protected void setupParameter(Parameter p) {
        // A missing device key falls back to code 3, which converts to LiveCore device 1.
        int device = p.getInt("tt_audio_cap_device", 3);
        mBuilder.setAudioCaptureDevice(convertLiveCoreAudioDevice(device));
        mBuilder.setAudioCaptureSampleHZ(p.getInt("tt_audio_cap_sample", mBuilder.getAudioCaptureSampleHZ()));
        mBuilder.setAudioCaptureChannel(p.getInt("tt_audio_cap_channel", mBuilder.getAudioCaptureChannel()));
    }

    /* IAudioCapture */
    @Override
    public boolean isMute() {
        return mLiveCore.audioMute();
    }

    @Override
    public void setMute(boolean mute) {
        mLiveCore.setAudioMute(mute);
    }

    @Override
    public void setListener(IAudioCapture.Listener listener) {
        mListener = listener;
    }

    @Override
    public void startAudioCapture() {
        // Pending parameter changes reach the builder only here, so setParameter has no effect
        // until the next start.
        setupParameter(mParameter);
        mLiveCore.startAudioCapture();
    }

    @Override
    public void stopAudioCapture() {
        mLiveCore.stopAudioCapture();
    }

    /* IAudioCapture.Listener */
    @Override
    public void onAudioCaptureStart() {
        // A listener may never be set; events are dropped while it is null.
        if(mListener != null)
            mListener.onAudioCaptureStart();
    }

    @Override
    public void onAudioCaptureStop() {
        if(mListener != null)
            mListener.onAudioCaptureStop();
    }

    @Override
    public void onAudioCaptureError(int id, Exception e) {
        if(mListener != null)
            mListener.onAudioCaptureError(id, e);
    }

    @Override
    public void onAudioCaptureInfo(int id, long info, String msg) {
        if(mListener != null)
            mListener.onAudioCaptureInfo(id, info, msg);
    }

    // Translate the SDK's device code back into the LiveCore capture device
    private int convertLiveCoreAudioDevice(int kind) {
        switch (kind) {
            case 3:
                return 1;
            case 4:
                return 5;
            case 2:
                return 2;
            default:
                return 1;
        }
    }
}
