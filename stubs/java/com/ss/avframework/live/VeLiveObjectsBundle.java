/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live;

import android.os.Handler;

import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.live.capture.audio.VeLiveSystemAudioRecorder;
import com.ss.avframework.live.capture.video.VeLiveScreenRecorder;
import com.ss.avframework.live.capture.video.VeLiveVideoCapture;
import com.ss.avframework.live.filter.video.VeLiveVideoFrameFilterManager;
import com.ss.avframework.live.filter.video.bmf.VeLiveBmfFilterMgr;
import com.ss.avframework.live.mediastream.VeLiveMediaStreamWrapper;
import com.ss.avframework.live.mixer.VeLiveMixerManagerImp;
import com.ss.avframework.live.statistics.VeLiveObserverWrapper;
import com.ss.avframework.live.statistics.VeLiveStreamStatProxy;

/** The pusher's parts and threads, so that each part can reach the others. */
public class VeLiveObjectsBundle {
    private final Handler workHandler;
    private final Handler vCapHandler;
    private final Handler aCapHandler;
    private final Handler miscHandler;
    private final VeLiveStreamStatProxy streamStatProxy = new VeLiveStreamStatProxy();
    private final AudioDeviceModule adm = new AudioDeviceModule();
    private VeLivePusher pusher;
    private VeLiveMixerManagerImp mixerManager;
    private VeLiveScreenRecorder screenRecorder;
    private VeLiveSystemAudioRecorder systemAudioRecorder;
    private VeLiveVideoFrameFilterManager videoFrameFilterManager;
    private VeLiveVideoCapture videoCapture;
    private VeLiveMediaStreamWrapper mediaStreamWrapper;
    private VeLiveObserverWrapper observerWrapper;
    private VeLiveBmfFilterMgr bmfFilterMgr;
    private Object paramsUpdateWrapper;
    private Object videoEncodeWrapper;
    private Object transportWrapper;
    private Object sitiPsnrWrapper;

    public VeLiveObjectsBundle(Handler workHandler, Handler vCapHandler, Handler aCapHandler, Handler miscHandler) {
        this.workHandler = workHandler;
        this.vCapHandler = vCapHandler;
        this.aCapHandler = aCapHandler;
        this.miscHandler = miscHandler;
    }

    public Handler getWorkHandler() { return workHandler; }
    public Handler getVCapHandler() { return vCapHandler; }
    public VeLiveStreamStatProxy getStreamStatProxy() { return streamStatProxy; }
    public AudioDeviceModule getADM() { return adm; }
    public void setPusher(VeLivePusher pusher) { this.pusher = pusher; }
    public void setMixerManager(VeLiveMixerManagerImp mixerManager) { this.mixerManager = mixerManager; }
    public void setScreenRecorder(VeLiveScreenRecorder recorder) { this.screenRecorder = recorder; }
    public VeLiveScreenRecorder getScreenRecorder() { return screenRecorder; }
    public void setSystemAudioRecorder(VeLiveSystemAudioRecorder recorder) { this.systemAudioRecorder = recorder; }
    public void setVideoFrameFilterManager(VeLiveVideoFrameFilterManager manager) { this.videoFrameFilterManager = manager; }
    public void setVideoCapture(VeLiveVideoCapture capture) { this.videoCapture = capture; }
    public VeLiveVideoCapture getVideoCapture() { return videoCapture; }
    public void setMediaStreamWrapper(VeLiveMediaStreamWrapper wrapper) { this.mediaStreamWrapper = wrapper; }
    public VeLiveMediaStreamWrapper getMediaStreamWrapper() { return mediaStreamWrapper; }
    public void setObserverWrapper(VeLiveObserverWrapper wrapper) { this.observerWrapper = wrapper; }
    public VeLiveObserverWrapper getObserverWrapper() { return observerWrapper; }
    public void setBmfFilterMgr(VeLiveBmfFilterMgr mgr) { this.bmfFilterMgr = mgr; }
    public VeLiveBmfFilterMgr getBmfFilterMgr() { return bmfFilterMgr; }
    /** The camera in use; there is no camera here, so none. */
    public VeLiveCameraDevice getCameraDevice() { return null; }
    public void setParamsUpdateWrapper(Object wrapper) { this.paramsUpdateWrapper = wrapper; }
    public Object getParamsUpdateWrapper() { return paramsUpdateWrapper; }
    public void setVideoEncodeWrapper(Object wrapper) { this.videoEncodeWrapper = wrapper; }
    public Object getVideoEncodeWrapper() { return videoEncodeWrapper; }
    public Object getTransportWrapper() { return transportWrapper; }
    public Object getSitiPsnrWrapper() { return sitiPsnrWrapper; }
}
