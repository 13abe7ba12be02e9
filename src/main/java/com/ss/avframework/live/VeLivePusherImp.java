package com.ss.avframework.live;

import static com.ss.avframework.live.VeLivePusherDef.VeLiveVideoMirrorType.VeLiveVideoMirrorCapture;
import static com.ss.avframework.live.VeLivePusherDef.VeLiveVideoMirrorType.VeLiveVideoMirrorPreview;
import static com.ss.avframework.live.VeLivePusherDef.VeLiveVideoMirrorType.VeLiveVideoMirrorPushStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.live.VeLivePusherDef.VeLiveAudioCaptureType;
import com.ss.avframework.live.VeLivePusherDef.VeLiveAudioEncoderConfiguration;
import com.ss.avframework.live.VeLivePusherDef.VeLiveAudioFrameFilter;
import com.ss.avframework.live.VeLivePusherDef.VeLiveAudioFrameListener;
import com.ss.avframework.live.VeLivePusherDef.VeLiveFileRecorderConfiguration;
import com.ss.avframework.live.VeLivePusherDef.VeLiveFileRecordingListener;
import com.ss.avframework.live.VeLivePusherDef.VeLiveOrientation;
import com.ss.avframework.live.VeLivePusherDef.VeLivePusherRenderMode;
import com.ss.avframework.live.VeLivePusherDef.VeLivePusherStatisticsObserver;
import com.ss.avframework.live.VeLivePusherDef.VeLiveSnapshotListener;
import com.ss.avframework.live.VeLivePusherDef.VeLiveVideoCaptureType;
import com.ss.avframework.live.VeLivePusherDef.VeLiveVideoEncoderConfiguration;
import com.ss.avframework.live.VeLivePusherDef.VeLiveVideoFrameFilter;
import com.ss.avframework.live.VeLivePusherDef.VeLiveVideoFrameListener;
import com.ss.avframework.live.VeLivePusherDef.VeLiveVideoMirrorType;
import com.ss.avframework.live.capture.VeLiveMediaProjection;
import com.ss.avframework.live.capture.audio.VeLiveAudioCapture;
import com.ss.avframework.live.capture.audio.VeLiveAudioDeviceImp;
import com.ss.avframework.live.capture.audio.VeLiveSystemAudioRecorder;
import com.ss.avframework.live.capture.video.VeLiveScreenRecorder;
import com.ss.avframework.live.capture.video.VeLiveVideoCapture;
import com.ss.avframework.live.filter.video.VeLiveVideoFrameFilterManager;
import com.ss.avframework.live.filter.video.bmf.VeLiveBmfFilterMgr;
import com.ss.avframework.live.mediastream.VeLiveMediaStreamWrapper;
import com.ss.avframework.live.mixer.VeLiveMixerManagerImp;
import com.ss.avframework.live.player.VeLiveMediaPlayerManager;
import com.ss.avframework.live.recorder.VeLiveFileRecorder;
import com.ss.avframework.live.recorder.VeLiveFileRecorderFactory;
import com.ss.avframework.live.sdkparams.PushBase;
import com.ss.avframework.live.statistics.VeLiveLogService;
import com.ss.avframework.live.statistics.VeLiveObserverWrapper;
import com.ss.avframework.live.utils.CommonStatus;
import com.ss.avframework.live.utils.YuvConverterManager;
import com.ss.avframework.opengl.GLThreadManager;
import com.ss.avframework.strategy.StrategyCenter;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.DebugHelper;
import com.ss.avframework.utils.GlobalControler;
import com.ss.avframework.utils.SafeHandlerThread;
import com.ss.avframework.utils.SafeHandlerThreadPoolExecutor;
import com.ss.avframework.utils.TEBundle;
import com.ss.optimizer.live.sdk.dns.IDns;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VeLivePusher by handing each call to one of the components built in the constructor;
 * most methods only log and forward, so behaviour lives in those components.
 */
class VeLivePusherImp implements VeLivePusher {
    private static final String TAG = "VeLivePusherImp";
    private final VeLivePusherConfiguration mConfig;
    private final VeLiveObjectsBundle mObjBundle;
    private final VeLiveAudioDeviceImp mAudioDevice;
    private final YuvConverterManager mYuvConverterManager;
    private final VeLiveMixerManagerImp mMixerManager;
    private final VeLiveScreenRecorder mScreenRecorder;
    private final VeLiveSystemAudioRecorder mSystemAudioRecorder;
    private final VeLiveVideoCapture mVideoCapturer;
    private final VeLiveAudioCapture mAudioCapturer;
    private final VeLiveMediaStreamWrapper mMediaStream;
    private final VeLiveMediaPlayerManager mMediaPlayerManager;
    private final VeLiveVideoFrameFilterManager mVideoFilterManager;
    private final VeLiveBmfFilterMgr mBmfFilterMgr;
    private final VeLiveObserverWrapper mObserverWrapper;
    private final VeLiveLogService mLogService;

    private SafeHandlerThread mWorkThread;
    private Handler mWorkThreadHandler;
    private SafeHandlerThread mVideoCaptureThread;
    private Handler mVideoCaptureThreadHandler;
    private SafeHandlerThread mAudioCaptureThread;
    private Handler mAudioCaptureThreadHandler;
    private SafeHandlerThread mMiscThread;
    private Handler mMiscThreadHandler;
    private VeLiveFileRecorder mFileRecorder;

    private enum VeLiveProperty {
        VeLiveKeySetVideoQualityEx("VeLiveKeyVideoQualityEx"),// for call setProperty
        VeLiveKeySetBitrateAdaptStrategy("VeLiveKeyBitrateAdaptStrategy"),// for call setProperty
        VeLiveKeySetVideoProfileLevel("VeLiveKeyVideoProfileLevel"),// for call setProperty
        VeLiveKeySetVideoBitrateMode("VeLiveKeyVideoBitrateMode"),// for call setProperty
        VeLiveKeySetVideoEncodePreset("VeLiveKeyVideoEncodePreset"),// for call setProperty
        VeLiveKeySetDnsOptimizeIDns("VeLiveKeyDnsOptimizeIDns"),// for call setProperty
        VeLiveKeyUpdateExtraParameters("VeLiveKeyUpdateExtraParameters"),// for call setProperty
        VeLiveKeySetSeiCurrentShiftDiffTime("VeLiveKeySeiCurrentShiftDiffTime"),// for call setProperty
        VeLiveKeySetUserMetaData("VeLiveKeyUserMetaData"),// for call setProperty
        VeLiveKeySetMixDependOnPushStream("VeLiveKeyMixDependOnPushStream"), // for call setProperty
        VeLiveKeySetAPPNTP("VeLiveKeySetAPPNTP"), // for call setProperty
        VeLiveKeySetSDKNTP("VeLiveKeySetSDKNTP"), // for call setProperty
        VeLiveKeySetSDKNTPServerURL("VeLiveKeySetSDKNTPServerURL");  // for call setProperty
        private final String mName;

        VeLiveProperty(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    private boolean checkStrategyHasSetNtp(String key){
        JSONObject ntpStrategy = StrategyCenter.fetchStrategy("live_stream_strategy_push_ntp");
        if(ntpStrategy!=null){
            try {
                JSONObject pushBase = ntpStrategy.getJSONObject("PushBase");
                return  pushBase.has(key);
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Order matters: log file and GL manager settings are applied first, then the four threads are
     * started, because the objects bundle captures their handlers and every component below is
     * built from that bundle.
     */
    VeLivePusherImp(VeLivePusherConfiguration config) {
        mConfig = config;
        initLogFile(mConfig.getContext());
        AVLog.ioi(TAG, "create VeLivePusher " + this);
        initGLManager();
        initThreads();
        // The bundle must exist before any component is built, since each one takes it as a
        // constructor argument.
        mObjBundle =
                new VeLiveObjectsBundle(mWorkThreadHandler, mVideoCaptureThreadHandler, mAudioCaptureThreadHandler, mMiscThreadHandler);
        mObjBundle.setPusher(this);
        mAudioDevice = new VeLiveAudioDeviceImp(config, mObjBundle);
        mYuvConverterManager = new YuvConverterManager(mObjBundle);
        mMixerManager = new VeLiveMixerManagerImp(config, mObjBundle);
        mScreenRecorder = new VeLiveScreenRecorder(config, mObjBundle);
        mSystemAudioRecorder = new VeLiveSystemAudioRecorder(config, mObjBundle);
        mVideoCapturer = new VeLiveVideoCapture(config, mObjBundle);
        mAudioCapturer = new VeLiveAudioCapture(config, mObjBundle);
        mMediaStream = new VeLiveMediaStreamWrapper(config, mObjBundle);
        mMediaPlayerManager = new VeLiveMediaPlayerManager(config, mObjBundle);
        mVideoFilterManager = new VeLiveVideoFrameFilterManager(config, mObjBundle);
        mBmfFilterMgr = new VeLiveBmfFilterMgr(config, mObjBundle);
        mObserverWrapper = VeLiveObserverWrapper.CreateInstance(config, mObjBundle);
        mLogService = new VeLiveLogService(config, mObjBundle);
        mLogService.onVeLivePusherInitOrDestroy(true);
    }

    /**
     * Pairs with initGLManager: a reference is added and disposed only when the global
     * shared-context recycler is off, so both sides must test the same flag.
     */
    private void destroyGLManager() {
        if (!mConfig.getExtraParams().mPushBase.enableGlobalGLSharedContextRecycler) {
            AVLog.iow(TAG, "GLThreadManager dispose. The singleton shall be destroyed if this is the last VeLivePusher instance.");
            GLThreadManager.dispose();
            AVLog.iow(TAG, "GLThreadManager dispose done");
        }
    }

    private void initGLManager() {
        PushBase pushBase = mConfig.getExtraParams().mPushBase;

        GLThreadManager.enableForceGLFinish(pushBase.forceGlFinish);
        GLThreadManager.enableForceGLFence(pushBase.enableGlFenceAfterEffect, pushBase.fenceUsingClientWait);
        GlobalControler.setYuvConverterBufferPoolCnt(pushBase.yuvConverterUseBufferCnt);
        final boolean enableGlobalGLSharedContextRecycler = pushBase.enableGlobalGLSharedContextRecycler;
        AVLog.iow(TAG, "GLThreadManager using auto recycler " + enableGlobalGLSharedContextRecycler);
        // With the recycler on, no reference is taken here, so destroyGLManager must not dispose
        // either.
        if (!enableGlobalGLSharedContextRecycler) {
            GLThreadManager.addRefWithEnableAutoGlRecycler(enableGlobalGLSharedContextRecycler);
        }
    }

    private void initLogFile(Context context) {
        boolean disableLiveCoreBinLog =
                mConfig.getExtraParams().switchParams.getDisableLiveCoreBinLog();
        if (context != null && !disableLiveCoreBinLog) {
            // Log files are capped at 10 * 1024 * 1024 = 10485760 bytes.
            AVLog.initLogFile(context, 10 * 1024 * 1024 /* max log file size: 10M */);
        }

        AVLog.ioi(TAG, "SDK version: 14.3.0.63/release, native SDK version: " + MediaEngineFactory.getVersion());
        AVLog.ioi(TAG, "Android OS: " + Build.VERSION.SDK_INT + "(" + Build.VERSION.RELEASE + ")");
        AVLog.ioi(TAG, "DevicesName: " + Build.MODEL);
        // Runs even when the context is null, so the disable flag is applied whether or not a log
        // file was opened.
        AVLog.disableLogFile(disableLiveCoreBinLog);
    }

    /**
     * Thread pool mode is set before any thread is locked so that all four threads are taken under
     * the same pool settings.
     */
    private void initThreads() {
        PushBase pushBase = mConfig.getExtraParams().mPushBase;
        SafeHandlerThreadPoolExecutor.setThreadPoolMode(pushBase.TPEnableThreadPoolMode,
                pushBase.TPUsingNativeThread, pushBase.TPThreadAliveTimeMs,
                pushBase.TPCrashLooperWhiteList, pushBase.TPCheckLeakWhenRef0);

        mWorkThread = SafeHandlerThreadPoolExecutor.lockThread("VeLiveWorkThread");
        mWorkThread.start();
        mWorkThreadHandler = mWorkThread.getHandler();

        // The video capture thread is locked as a GL thread, unlike the other three.
        mVideoCaptureThread = SafeHandlerThreadPoolExecutor.lockGLThread("VeLiveVideoCaptureThread");
        mVideoCaptureThread.start();
        mVideoCaptureThreadHandler = mVideoCaptureThread.getHandler();

        mAudioCaptureThread = SafeHandlerThreadPoolExecutor.lockThread("VeLiveAudioCaptureThread");
        mAudioCaptureThread.setPriority(Thread.MAX_PRIORITY);
        mAudioCaptureThread.start();
        mAudioCaptureThreadHandler = mAudioCaptureThread.getHandler();

        mMiscThread = SafeHandlerThreadPoolExecutor.lockThread("VeLiveMiscThread");
        mMiscThread.setPriority(Thread.MIN_PRIORITY);
        mMiscThread.start();
        mMiscThreadHandler = mMiscThread.getHandler();
    }

    /**
     * Posts a marker task and waits up to 500 ms for it to run, so any work queued earlier on this
     * handler gets a chance to finish before the thread is unlocked. If the marker has not run by
     * then, the stacks of this thread and the other live pusher threads are dumped, and the thread
     * is unlocked anyway.
     */
    private void quitThread(SafeHandlerThread thread, Handler handler) {
        if (thread == null || handler == null) {
            return;
        }
        // Quit the thread synchronously
        final Object qEvent = new Object();
        // Holds a single flag that the posted task clears; a one-element array is used so the
        // lambda can change it.
        final boolean[] dumpFlag = new boolean[1];
        dumpFlag[0] = true;
        // The lock is held from the post until wait() releases it, so the marker cannot notify
        // before this thread is waiting.
        synchronized (qEvent) {
            handler.post(() -> {
                synchronized (qEvent) {
                    dumpFlag[0] = false;
                    qEvent.notifyAll();
                }
            });
            // Fields read here may already be null because quitThreads clears each one before
            // quitting it; null entries are skipped.
            final Thread[] allThreads = new Thread[]{
                mWorkThread, mVideoCaptureThread, mAudioCaptureThread, mMiscThread
            };
            try {
                qEvent.wait(500);
                if (dumpFlag[0]) {
                    // timeout and not finish yet. dump all threads stacks
                    DebugHelper.dumpJavaThreadStack(thread, TAG, true, true);
                    for (Thread t : allThreads) {
                        if (t == thread || t == null) {
                            continue;
                        }
                        DebugHelper.dumpJavaThreadStack(t, TAG, true, true);
                    }
                }
            } catch (InterruptedException e) { /* ignore */ }
        }
        SafeHandlerThreadPoolExecutor.unlockThread(thread);
    }

    /**
     * Each field is cleared before its thread is quit, so a second call skips threads that have
     * already been quit. The work thread goes last, after the capture threads and the misc thread.
     */
    private synchronized void quitThreads() {
        SafeHandlerThread videoCaptureThread = mVideoCaptureThread;
        mVideoCaptureThread = null;

        if (videoCaptureThread != null) {
            quitThread(videoCaptureThread, mVideoCaptureThreadHandler);
        }

        SafeHandlerThread audioCaptureThread = mAudioCaptureThread;
        mAudioCaptureThread = null;

        if (audioCaptureThread != null) {
            quitThread(audioCaptureThread, mAudioCaptureThreadHandler);
        }

        SafeHandlerThread miscThread = mMiscThread;
        mMiscThread = null;
        if (miscThread != null) {
            quitThread(miscThread, mMiscThreadHandler);
        }

        SafeHandlerThread workThread = mWorkThread;
        mWorkThread = null;
        if (workThread != null) {
            quitThread(workThread, mWorkThreadHandler);
        }
    }

    @Override
    public int addAudioFrameListener(VeLiveAudioFrameListener listener) {
        int result = 0;
        AVLog.ioi(TAG, "addAudioFrameListener , listener =  " + listener);
        if (listener == null) {
            return -1;
        }

        // frame source bits: 1 = captured, 4 = processed, 2 = before encoding
        if (listener.getObservedAudioFrameSource().contains(1)) {
            mAudioCapturer.addCapturedFrameListener(listener);
            result |= 0x1;
        }

        if (listener.getObservedAudioFrameSource().contains(4)) {
            mAudioCapturer.addProcessedFrameListener(listener);
            result |= 0x1;
        }

        if (listener.getObservedAudioFrameSource().contains(2)) {
            mMixerManager.addPreEncodeFrameListener(listener);
            result |= 0x1;
        }
        // -2 means the listener was not null but named no known source.
        if (result == 0) {
            return -2;
        }

        return 0;
    }

    @Override
    public int addVideoFrameListener(VeLiveVideoFrameListener listener) {
        int result = 0;
        AVLog.ioi(TAG, "addVideoFrameListener , listener =  " + listener);
        if (listener == null) {
            return -1;
        }

        // frame source bits: 1 = captured, 4 = processed, 2 = before encoding
        if (listener.getObservedVideoFrameSource().contains(1)) {
            mVideoCapturer.addCapturedFrameListener(listener);
            result |= 0x1;
        }

        if (listener.getObservedVideoFrameSource().contains(4)) {
            mVideoCapturer.addProcessedFrameListener(listener);
            result |= 0x1;
        }

        if (listener.getObservedVideoFrameSource().contains(2)) {
            mMixerManager.addPreEncodeFrameListener(listener);
            result |= 0x1;
        }
        if (result == 0) {
            return -2;
        }
        return 0;
    }

    @Override
    public VeLiveMediaPlayer createPlayer() {
        AVLog.ioi(TAG, "createPlayer ");
        return mMediaPlayerManager.createPlayer();
    }

    /**
     * Limits how often a frequently called getter is logged. A call is logged only if at least
     * minIntervalMs has passed since the last logged call, and calls in between are only counted.
     * The default is 60 s.
     */
    private class ApiCallStat {
        private final int minIntervalMs;

        private int count = 0;
        /**
         * Starts at 0, so the first call is always logged.
         */
        private long lastTimeMs = 0;

        private ApiCallStat() {
            minIntervalMs = 60_000;
        }

        private ApiCallStat(int minIntervalMs) {
            this.minIntervalMs = minIntervalMs;
        }

        private void apiCalled(String tag, String msg) {
            count++;
            // dump every minIntervalMs
            long timeNowMs = System.currentTimeMillis();
            long timeDiffMs = timeNowMs - lastTimeMs;
            if (timeDiffMs >= minIntervalMs) {
                if (count > 1) {
                    // Example: 30 calls over 61000 ms give "[repeat 30 in 61s] " before the
                    // message.
                    msg = String.format("[repeat %d in %ds] ", count, timeDiffMs / 1000) + msg;
                }
                AVLog.ioi(tag, msg);
                count = 0;
                lastTimeMs = timeNowMs;
            }
        }
    }
    private final ApiCallStat getVCapType = new ApiCallStat();
    private final ApiCallStat getACapType = new ApiCallStat();
    private final ApiCallStat getVEncConf = new ApiCallStat();
    private final ApiCallStat getAEncConf = new ApiCallStat();
    private final ApiCallStat isPushing = new ApiCallStat();
    private final ApiCallStat isMute = new ApiCallStat();
    private final ApiCallStat getCamDev = new ApiCallStat();
    private final ApiCallStat getADev = new ApiCallStat();
    private final ApiCallStat getVEffMgr = new ApiCallStat();
    private final ApiCallStat getMixerMgr = new ApiCallStat();
    private final ApiCallStat pushExtAudio = new ApiCallStat();
    private final ApiCallStat pushExtVideo = new ApiCallStat();
    private final ApiCallStat isScrRec = new ApiCallStat();

    @Override
    public VeLiveAudioDevice getAudioDevice() {
        getADev.apiCalled(TAG, "getAudioDevice = " + mAudioDevice);
        return mAudioDevice;
    }

    @Override
    public VeLiveAudioEncoderConfiguration getAudioEncoderConfiguration() {
        getAEncConf.apiCalled(TAG, "getAudioEncoderConfiguration  config = " + mMediaStream.getAudioEncoderConfig());
        return mMediaStream.getAudioEncoderConfig();
    }

    @Override
    public VeLiveCameraDevice getCameraDevice() {
        getCamDev.apiCalled(TAG, "getCameraDevice = " + mObjBundle.getCameraDevice());
        return mObjBundle.getCameraDevice();
    }

    @Override
    public VeLiveAudioCaptureType getCurrentAudioCaptureType() {
        getACapType.apiCalled(TAG, "getCurrentAudioCaptureType = " + mAudioCapturer.getCurrentCaptureDevice());
        return mAudioCapturer.getCurrentCaptureDevice();
    }

    @Override
    public VeLiveVideoCaptureType getCurrentVideoCaptureType() {
        getVCapType.apiCalled(TAG, "getCurrentVideoCaptureType = " + mVideoCapturer.getCurrentCaptureDevice());
        return mVideoCapturer.getCurrentCaptureDevice();
    }

    /**
     * Get the mixer manager.
     */
    @Override
    public VeLiveMixerManager getMixerManager() {
        getMixerMgr.apiCalled(TAG, "getMixerManager , mMixerManager =" + mMixerManager);
        return mMixerManager;
    }

    @Override
    public VeLiveVideoEffectManager getVideoEffectManager() {
        getVEffMgr.apiCalled(TAG, "getVideoEffectManager = " + mVideoFilterManager.getVideoEffectManager());
        return mVideoFilterManager.getVideoEffectManager();
    }

    @Override
    public VeLiveVideoEncoderConfiguration getVideoEncoderConfiguration() {
        getVEncConf.apiCalled(TAG, "getVideoEncoderConfiguration  config = " + mMediaStream.getVideoEncoderConfig());
        return mMediaStream.getVideoEncoderConfig();
    }

    @Override
    public boolean isMute() {
        isMute.apiCalled(TAG, "isMute = " + mAudioCapturer.isMute());
        return mAudioCapturer.isMute();
    }

    @Override
    public boolean isPushing() {
        isPushing.apiCalled(TAG, "isPushing = " + mMediaStream.isStreaming());
        return mMediaStream.isStreaming();
    }

    @Override
    public boolean isScreenRecording() {
        isScrRec.apiCalled(TAG, "isScreenRecording =  " + mScreenRecorder.isRecording());
        return mScreenRecorder.isRecording();
    }

    @Override
    public int pushExternalAudioFrame(VeLiveAudioFrame frame) {
        pushExtAudio.apiCalled(TAG, "pushExternalAudioFrame " + frame);
        return mAudioCapturer.pushExternalAudioFrame(frame);
    }

    @Override
    public int pushExternalVideoFrame(VeLiveVideoFrame frame) {
        pushExtVideo.apiCalled(TAG, "pushExternalVideoFrame " + frame);
        return mVideoCapturer.pushExternalVideoFrame(frame);
    }

    /**
     * Teardown order: file recording and pushing stop first, then producers and filters are
     * released, then the audio device and media stream. Threads are quit only after every
     * component is released, since the components hold handlers to them. The GL manager is
     * disposed last.
     */
    @Override
    public void release() {
        AVLog.ioi(TAG, "release start ");
        mLogService.onVeLivePusherInitOrDestroy(false);
        stopFileRecording();
        // These null checks never fail, because the fields are final and are set in the
        // constructor.
        if (mMediaStream != null) {
            mMediaStream.stop();
        }
        if (mMixerManager != null) {
            mMixerManager.release();
        }
        if (mScreenRecorder != null) {
            mScreenRecorder.release();
        }
        if (mSystemAudioRecorder != null) {
            mSystemAudioRecorder.release();
        }
        if (mVideoCapturer != null) {
            mVideoCapturer.stop();
            mVideoCapturer.release();
        }
        if (mVideoFilterManager != null) {
            mVideoFilterManager.release();
        }
        if (mBmfFilterMgr != null) {
            mBmfFilterMgr.release();
        }
        if (mYuvConverterManager != null) {
            mYuvConverterManager.release();
        }
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.release();
        }
        if (mAudioCapturer != null) {
            mAudioCapturer.stop();
            mAudioCapturer.release();
        }
        if (mAudioDevice != null) {
            mAudioDevice.release();
        }
        if (mMediaStream != null) {
            mMediaStream.release();
        }
        quitThreads();
        // Observers are cleared after the threads have quit, so no late callback reaches a caller
        // that has already released the pusher.
        setObserver(null);
        setStatisticsObserver(null, 0);
        destroyGLManager();
        AVLog.ioi(TAG, "release end ");
    }

    /**
     * Removes the listener from both the capture side and the mixer, whatever sources it was
     * registered for, and always returns 0.
     */
    @Override
    public int removeAudioFrameListener(VeLiveAudioFrameListener listener) {
        AVLog.ioi(TAG, "removeAudioFrameListener , listener =  " + listener);
        mAudioCapturer.removeFrameListener(listener);
        mMixerManager.removeFrameListener(listener);
        return 0;
    }

    @Override
    public int removeVideoFrameListener(VeLiveVideoFrameListener listener) {
        AVLog.ioi(TAG, "removeVideoFrameListener , listener =  " + listener);
        mVideoCapturer.removeFrameListener(listener);
        mMixerManager.removeFrameListener(listener);
        return 0;
    }

    @Override
    public int sendSeiMessage(String uuid, Object customSEI, int times, boolean immediate,
                               boolean followGop) {
        AVLog.ioi(TAG, "sendSei: key=" + uuid
                + ", value=" + customSEI
                + ", repeat=" + times
                + ", isKeyFrame=" + immediate
                + ", allowsCovered=" + followGop);
        return mMediaStream.sendSeiMessage(uuid, customSEI, times,
                immediate, followGop);
    }

    @Override
    public void setAudioEncoderConfiguration(VeLiveAudioEncoderConfiguration config) {
        AVLog.ioi(TAG, "setAudioEncoderConfiguration  config = " + config.toString());
        mMediaStream.setAudioEncoderConfig(config);
    }

    @Override
    public void setAudioFrameFilter(VeLiveAudioFrameFilter filter) {
        AVLog.ioi(TAG, "setAudioFrameFilter , filter = " + filter);
        mAudioCapturer.setAudioFrameFilter(filter);
    }

    @Override
    public void setMute(boolean mute) {
        AVLog.ioi(TAG, "setMute , mute =  " + mute);
        mAudioCapturer.setMute(mute);
    }

    @Override
    public void setObserver(VeLivePusherObserver observer) {
        AVLog.ioi(TAG, "setObserver " + observer);
        mObserverWrapper.setObserver(observer);
    }

    @Override
    public void setOrientation(VeLiveOrientation pusherOrientation) {
        AVLog.ioi(TAG, "setOrientation , orientation =  " + pusherOrientation);
        // Setting the same orientation again does nothing, so an active push is not interrupted.
        if (mConfig.getExtraParams().mOrientation == pusherOrientation) {
            return;
        }
        stopFileRecording();

        boolean pushing = isPushing();
        if (mMediaStream != null) {
            mMediaStream.stop();
        }

        CommonStatus videoStatus = CommonStatus.STATUS_UNINIT;
        if (mVideoCapturer != null) {
            videoStatus = mVideoCapturer.getStatus();
            mVideoCapturer.stop();
        }

        mConfig.getExtraParams().setOrientation(pusherOrientation);

        // STATUS_STARTING counts as running, so a capture that was still starting is also
        // restarted.
        if (videoStatus == CommonStatus.STATUS_STARTED || videoStatus == CommonStatus.STATUS_STARTING) {
            mVideoCapturer.restart();
        }

        if (pushing && mMediaStream != null) {
            mMediaStream.restart();
        }
    }

    @Override
    public int setProperty(String key, Object value) {
        AVLog.ioi(TAG, "setProperty , key =  " + key + " ,value =" + value);
        if (key.equals(VeLiveProperty.VeLiveKeySetVideoQualityEx.getName())) {
            if (value instanceof JSONObject) {
                try {
                    // Works on a copy built from the string form, so the caller's object is not
                    // changed by the puts below.
                    JSONObject videoQuality = new JSONObject(value.toString());
                    // convert bitrate unit to bps
                    if (!videoQuality.isNull("bitrate")) {
                        // Caller values are in kbps. For example, bitrate 1500 becomes
                        // defaultBitrate 1500000; note that "bitrate" is written under a different
                        // key.
                        videoQuality.put("defaultBitrate", videoQuality.getInt("bitrate") * 1000);
                    }
                    if (!videoQuality.isNull("minBitrate")) {
                        videoQuality.put("minBitrate", videoQuality.getInt("minBitrate") * 1000);
                    }
                    if (!videoQuality.isNull("maxBitrate")) {
                        videoQuality.put("maxBitrate", videoQuality.getInt("maxBitrate") * 1000);
                    }
                    JSONObject sdkParams = new JSONObject();
                    sdkParams.put("PushBase", videoQuality);
                    mMediaStream.updateSdkParams(sdkParams);
                    return 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -2;
                }
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetBitrateAdaptStrategy.getName())) {
            if (value instanceof String) {
                return mConfig.getExtraParams().mPushBase.setBitrateAdaptStrategy((String) value);
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetVideoProfileLevel.getName())) {
            if (value instanceof String) {
                return mConfig.getExtraParams().mPushBase.setVideoProfileLevel((String) value);
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetVideoBitrateMode.getName())) {
            if (value instanceof String) {
                return mConfig.getExtraParams().mPushBase.setVideoBitrateMode((String) value);
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetVideoEncodePreset.getName())) {
            if (value instanceof String) {
                return mConfig.getExtraParams().mPushBase.setVideoEncodePreset((String) value);
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetDnsOptimizeIDns.getName())) {
            if (value instanceof IDns) {
                mMediaStream.setDns((IDns) value);
                return 0;
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeyUpdateExtraParameters.getName())) {
            if (value instanceof String || value instanceof JSONObject) {
                mMediaStream.updateSdkParams(value);
                return 0;
            } else if (value instanceof TEBundle) {
                mMediaStream.updateSdkParams((TEBundle) value);
                return 0;
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetAPPNTP.getName())) {
            // A value pushed by the server-side strategy wins, and the caller's setting is refused
            // with -1.
            if(checkStrategyHasSetNtp("enableSeiCurrentShiftDiffTime")){
                return -1;
            }
            if (value instanceof Boolean) {
                mConfig.getExtraParams().mPushBase.enableSeiCurrentShiftDiffTime = (Boolean) value;
                return 0;
            }
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetSeiCurrentShiftDiffTime.getName())) {
            if (value instanceof Long) {
                mMediaStream.setSeiCurrentShiftDiffTime((long) value);
                return 0;
            }
            if (value instanceof Integer) {
                mMediaStream.setSeiCurrentShiftDiffTime((int) value);
                return 0;
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetUserMetaData.getName())) {
            if (value instanceof JSONObject) {
                return mMediaStream.addUserMetadata((JSONObject) value);
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetMixDependOnPushStream.getName())) {
            if (value instanceof Boolean) {
                mMixerManager.setMixDependOnPushStream((Boolean) value);
                return 0;
            }
            return -1;
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetSDKNTP.getName())) {
            if(checkStrategyHasSetNtp("enableNTP")){
                return -1;
            }
            if (value instanceof Boolean) {
                mConfig.getExtraParams().mPushBase.enableNTP = (Boolean) value;
                return 0;
            }
        } else if (key.equals(VeLivePusherImp.VeLiveProperty.VeLiveKeySetSDKNTPServerURL.getName())) {
            if(checkStrategyHasSetNtp("ntpServers")){
                return -1;
            }
            if (value instanceof ArrayList<?>) {
                // The list is copied, so later changes to the caller's list do not reach the
                // config. Elements are assumed to be strings and are not checked.
                ArrayList<String> serverList = new ArrayList<>();
                serverList.addAll((ArrayList<String>) value);
                mConfig.getExtraParams().mPushBase.ntpServers = serverList;
                return 0;
            }
        }
        return -2;
    }

    @Override
    public void setRenderFillMode(VeLivePusherRenderMode mode) {
        AVLog.ioi(TAG, "setRenderFillMode mode = " + mode);
        mVideoCapturer.setRenderFillMode(mode);
    }

    @Override
    public void setRenderView(View view) {
        AVLog.ioi(TAG, "setRenderView view = " + view);
        mVideoCapturer.setRenderView(view);
    }

    @Override
    public void setStatisticsObserver(VeLivePusherStatisticsObserver observer, int intervalMs) {
        AVLog.ioi(TAG, "setStatisticsObserver " + observer + ",interval = " + intervalMs);
        mLogService.setStatisticsObserver(observer, intervalMs);
    }

    @Override
    public void setVideoEncoderConfiguration(VeLiveVideoEncoderConfiguration configuration) {
        AVLog.ioi(TAG, "setVideoEncoderConfiguration  config = " + configuration);
        mMediaStream.setVideoEncoderConfig(configuration);
    }

    @Override
    public void setVideoFrameFilter(VeLiveVideoFrameFilter filter) {
        AVLog.ioi(TAG, "setVideoFrameFilter , filter = " + filter);
        mVideoFilterManager.setCustomVideoFrameFilter(filter);
    }

    @Override
    public void setVideoMirror(VeLiveVideoMirrorType mirrorType, boolean enable) {
        AVLog.ioi(TAG, "setVideoMirror , type = " + mirrorType + ", mirror = " + enable);
        if (mirrorType == VeLiveVideoMirrorCapture) {
            mVideoCapturer.setCaptureMirror(enable);
        } else if (mirrorType == VeLiveVideoMirrorPreview) {
            mVideoCapturer.setPreviewMirror(enable);
        } else if (mirrorType == VeLiveVideoMirrorPushStream) {
            mMixerManager.setVideoMirror(enable);
        }
    }

    @Override
    public int setWatermark(Bitmap image, float x, float y, float width) {
        AVLog.ioi(TAG, "setWatermark , image = " + image + " , x = " + x + " , y = " + y + " ," +
                "scale = " + width);
        mVideoFilterManager.setWatermark(image, x, y, width);
        return 0;
    }

    @Override
    public void snapshot(VeLiveSnapshotListener listener) {
        AVLog.ioi(TAG, "snapshot , listener =  " + listener);
        mVideoFilterManager.snapshot(listener);
    }

    @Override
    public void startAudioCapture(VeLiveAudioCaptureType type) {
        AVLog.ioi(TAG, "startAudioCapture type = " + type);
        mAudioCapturer.start(type);
    }

    @Override
    public void startFileRecording(String path, VeLiveFileRecorderConfiguration configuration,
                                   VeLiveFileRecordingListener listener) {
        AVLog.ioi(TAG, "startFileRecording , path = " + path + " , config = " + configuration.toString() + " , listener = " + listener);
        if (null == mFileRecorder) {
            mFileRecorder = VeLiveFileRecorderFactory.createFileRecorder(mConfig, mObjBundle,
                    path, configuration, listener);
        }
    }

    @Override
    public void startPush(String url) {
        AVLog.ioi(TAG, "startPush  url = " + url);
        mMediaStream.start(url);
    }

    @Override
    public void startPushWithUrls(String[] urls) {
        AVLog.ioi(TAG, "startPushWithUrls  urls = " + Arrays.toString(urls));
        mMediaStream.start(urls);
    }

    @Override
    public void startScreenRecording(boolean captureAudioInScreen, Intent screenIntent) {
        AVLog.ioi(TAG, "startScreenRecording , " + "enableAppAudio =" + captureAudioInScreen
                + ",screenIntent = " + screenIntent);
        // The projection intent must be registered before either recorder starts. Screen audio
        // recording is started regardless of captureAudioInScreen, which is only logged here.
        VeLiveMediaProjection.setContextIntent(mConfig.getContext(), screenIntent);
        mScreenRecorder.start();
        mSystemAudioRecorder.start();
    }

    @Override
    public void startVideoCapture(VeLiveVideoCaptureType type) {
        AVLog.ioi(TAG, "startVideoCapture type = " + type);
        // BMF filters are set up after capture start is requested, on every call.
        mVideoCapturer.start(type);
        if (mBmfFilterMgr != null) {
            mBmfFilterMgr.initBmfVideoFilters();
        }
    }

    @Override
    public void stopAudioCapture() {
        AVLog.ioi(TAG, "stopAudioCapture ");
        mAudioCapturer.stop();
    }

    @Override
    public void stopFileRecording() {
        AVLog.ioi(TAG, "stopFileRecording ");
        if (null != mFileRecorder) {
            mFileRecorder.stop();
            mFileRecorder.release();
        }
        // The field is cleared unconditionally, so calling this twice, or from release, is
        // harmless.
        mFileRecorder = null;
    }

    @Override
    public void stopPush() {
        AVLog.ioi(TAG, "stopPush");
        mMediaStream.stop();
    }

    @Override
    public void stopScreenRecording() {
        AVLog.ioi(TAG, "stopScreenRecording ");
        mScreenRecorder.stop();
        mSystemAudioRecorder.stop();
    }

    @Override
    public void stopVideoCapture() {
        AVLog.ioi(TAG, "stopVideoCapture");
        mVideoCapturer.stop();
    }

    @Override
    public void switchAudioCapture(VeLiveAudioCaptureType type) {
        AVLog.ioi(TAG, "switchAudioCapture type = " + type);
        mAudioCapturer.switchAudioCapture(type);
    }

    @Override
    public void switchVideoCapture(VeLiveVideoCaptureType type) {
        AVLog.ioi(TAG, "switchVideoCapture type = " + type);
        mVideoCapturer.switchVideoCapture(type);
    }

    @Override
    public void updateCustomImage(Bitmap image) {
        AVLog.ioi(TAG, "updateCustomImage  image = " + image);
        mVideoCapturer.updateCustomImage(image);
    }
}
