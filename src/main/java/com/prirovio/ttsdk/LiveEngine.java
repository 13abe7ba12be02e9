package com.prirovio.ttsdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;
import com.prirovio.common.utils.TimeUtil;
import com.prirovio.live.DefaultAppLogMonitor;
import com.prirovio.ttlicense2.License;
import com.prirovio.ttlicense2.LicenseManager;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.livestreamv2.ILiveStream;
import com.ss.avframework.livestreamv2.LiveStreamReport;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.livestreamv2.e_2;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.a_2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the LiveCore instance and the wrappers built on it, routes LiveCore info and error
 * callbacks to them, and runs a report task once per second on its own thread.
 */
class LiveEngine extends BaseLiveEngine implements ILiveStream.ILiveStreamInfoListener, ILiveStream.ILiveStreamErrorListener {
    private final static String TAG = "LiveEngine";

    private IAppLogEngine mILogMonitor;
    private AudioCapturer  mAudioCapture;
    private VideoCapturer  mVideoCapture;
    private Publisher      mPubliser;
    private IRecorder      mRecorder;
    private VideoProcesser mVideoEffect;

    private LiveStreamReport mLiveStreamReport;
    private Runnable mPeriodReportTask;
    private Handler  mPeriodReportTaskThreadHander;

    private LiveCore       mLiveCore;


    AVLog.ILogFilter logFilter;

    public LiveEngine(LiveEngineBuilder builder) {
        // The four-argument print is a no-op, so only the other two overloads produce output.
        AVLog.setupLogIODevice(logFilter = new AVLog.ILogFilter() {
            @Override
            public void print(int priority, String module, String tag, String log, Throwable tr) {
            }

            @Override
            public void printJson(int priority, String module, String tag, String log, Throwable tr) {
                a_2.a(this, priority, module, tag, log, tr);
            }

            @Override
            public void print(int priority, String tag, String log, Throwable tr) {
                AVLog.logToConsole(priority, tag, log, tr);
            }
        });

        mILogMonitor = Env.getAppLogClient();
        // The default monitor is used only when the environment supplies none; in that branch
        // events are uploaded without license info or module_id.
        if (mILogMonitor == null && DefaultAppLogMonitor.isValid()){
            mILogMonitor = new DefaultAppLogMonitor();
            builder.setLogMonitor(new LiveCore.Builder.ILogMonitor() {
                @Override
                public void onLogMonitor(String method, JSONObject json) {
                    mILogMonitor.onUpload(method, json);
                }
            });
        } else {
            builder.setLogMonitor(new LiveCore.Builder.ILogMonitor() {
                @Override
                public void onLogMonitor(String method, JSONObject json) {
                    // Checked on each event because the environment client may be null here.
                    if (mILogMonitor != null) {
                        try {
                            if (json != null){
                                appendLicenseInfo(json);
                                json.put("module_id", 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mILogMonitor.onUpload(method, json);
                    }

                }
            });
        }


        AVLog.ioi(TAG,"TTSDK Version: " + com.prirovio.common.env.Env.getVersion());
        AVLog.ioi(TAG,"TTSDK VersionCode: " + com.prirovio.common.env.Env.getVersionCode());
        AVLog.ioi(TAG,"TTSDK AppId: " + com.prirovio.common.env.Env.getAppID());
        AVLog.ioi(TAG,"TTSDK Flavor: " + com.prirovio.common.env.Env.getFlavor());
        AVLog.ioi(TAG,"TTSDK AppLog: " + ((mILogMonitor == null) ? "null" : mILogMonitor));
        if(mILogMonitor != null) {
                AVLog.ioi(TAG,"TTSDK UUID: " + mILogMonitor.getUUID());
                AVLog.ioi(TAG,"TTSDK DID: " + mILogMonitor.getDeviceID());
        }


        // A license failure is logged with auth error and rethrown, so no LiveCore or thread is
        // created.
        try{
            checkLicense();
            // Failures while logging license info after a successful check are ignored and do not
            // stop construction.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("auth", "done");
                appendLicenseInfo(jsonObject);
                AVLog.ioi(TAG,"License info " + jsonObject.toString());
            }catch (Exception e){

            }
        }catch (Exception e){
            try {
                JSONObject json = new JSONObject();
                json.put("auth", "error");
                appendLicenseInfo(json);
                Log.e(TAG, json.toString());
                AVLog.ioe(TAG,"License info " + json.toString());
            } catch (JSONException e1) { }

            e.printStackTrace();
            AVLog.ioe(TAG,"License exception.", e);
            throw e;
        }

        mVideoEffect = new VideoProcesser();

        // The effect processor must be on the builder before create() for LiveCore to pick it up.
        builder.setVideoEffectProcessor(mVideoEffect);

        mLiveCore = builder.create();


        // 禁用硬件回声消除及回声模式
        mLiveCore.getADM().enableBuiltInAEC(false);
        mLiveCore.getADM().enableEchoMode(false);
        // 禁用本地混音模式
        mLiveCore.enableMixer(false, false);
        // 启用视频预处理回调功能
        mLiveCore.getVideoFilterMgr().enable(true);

        // Wrappers are built after create() since each needs the live instance; AudioCapturer
        // reads its initial parameters from the builder at this point.
        mRecorder = new Recorder(mLiveCore.getRecorderMgr());
        mPubliser = new Publisher(mLiveCore);

        mVideoCapture = new VideoCapturer(mLiveCore);
        mAudioCapture = new AudioCapturer(mLiveCore);

        // Listeners are set only after all wrappers exist, because callbacks dereference them
        // without null checks.
        mLiveCore.setInfoListener(this);
        mLiveCore.setErrorListener(this);

        mPeriodReportTask = new Runnable() {
            @Override
            public void run() {
                onPeriodReportTaskThread();
            }
        };
        // The thread is stopped only by release(); an engine never released keeps it running.
        HandlerThread reportTaskThread = new HandlerThread("ReportTaskThread");
        reportTaskThread.start();

        mPeriodReportTaskThreadHander = new Handler(reportTaskThread.getLooper());
        // The first report runs right away; later runs reschedule themselves.
        mPeriodReportTaskThreadHander.post(mPeriodReportTask);
    }

    private void appendLicenseInfo(JSONObject json){
        List<String> requestIds = LicenseManager.getInstance().getLoadedLicenseIds();
        if (requestIds != null && requestIds.size() > 0) {
            for (String id : requestIds) {
                License license = LicenseManager.getInstance().getLicense(id);
                if (license != null) {
                    // Each license overwrites license_info, so with several licenses only the last
                    // one stays in the JSON.
                    StringBuilder builder = new StringBuilder();
                    builder.append("License id:" + license.getId());
                    builder.append("\n");
                    builder.append("License package:" + license.getPackageName());
                    builder.append("\n");
                    builder.append("License test:" + license.getType());
                    builder.append("\n");
                    builder.append("License version:" + license.getVersion());
                    builder.append("\n");
                    if (license.getModules() != null) {
                        for (License.Module module : license.getModules()) {
                            StringBuilder info = new StringBuilder();
                            info.append("module name:" + module.getName());
                            info.append(", ");
                            info.append("start time:" + TimeUtil.format(module.getStartTime(), "yyyy-MM-dd kk:mm:ss"));
                            info.append(", ");
                            info.append("expire time:" + TimeUtil.format(module.getExpireTime(), "yyyy-MM-dd kk:mm:ss"));
                            info.append("\n");
                            builder.append("License modules:" + info.toString());
                        }
                    }
                    try {
                        json.put("license_info", builder.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Any return value other than 1 is treated as invalid and thrown.
     */
    public static int checkLicense() throws RuntimeException {
        int ret = MediaEngineFactory.checkLicense("live_push");
        if (ret != 1) {
            throw new RuntimeException("License invalid with ret " + ret);
        }
        return ret;
    }


    private void onPeriodReportTaskThread() {
        // Removing pending copies first keeps exactly one scheduled run, even if the task was
        // posted more than once.
        mPeriodReportTaskThreadHander.removeCallbacks(mPeriodReportTask);
        if(mLiveCore != null)
        {
            // A single report object is reused and refilled on each tick.
            if(mLiveStreamReport == null)
                mLiveStreamReport = new LiveStreamReport();
            mLiveCore.getLiveStreamInfo(mLiveStreamReport);
            if(mPubliser != null)
                mPubliser.pushReport(mLiveStreamReport);
        }
        // Rescheduled every 1000 ms whether or not LiveCore exists yet.
        mPeriodReportTaskThreadHander.postDelayed(mPeriodReportTask, 1000);
    }

    private void onRtmpError(int error, Exception e) {
        // The RTMP error code is discarded; every RTMP error is reported as publisher error 3.
        mPubliser.onPublisherError(3, e);
    }

    // Maps a LiveCore format change notification to the publisher's format info value
    private void parsePublishFormatChange(int msg1, int msg2) {
        // msg1 of 2 always reports 4; msg1 of 4 reports nothing; under msg1 of 5, msg2 of 2
        // becomes 3 and 5 becomes 2; all other values pass msg2 through unchanged.
        switch (msg1) {
            case 2:
                msg2 = 4;
                break;
            case 4:
                return;
            case 5:{
                switch (msg2){
                    case 2: msg2 = 3; break;
                    case 5: msg2 = 2; break;
                }
                break;
            }
        }
        mPubliser.onPublisherInfo(4, msg2, 0, null);
    }


    /* LiveEngine */
    @Override
    public void release() {
        // The log device is cleared before LiveCore is released so the filter is not called during
        // teardown.
        AVLog.setupLogIODevice(null);
        logFilter = null;
        mLiveCore.release();
        // Quitting the looper ends the report thread; any tick still pending is dropped.
        mPeriodReportTaskThreadHander.getLooper().quit();
    }

    @Override
    public void pause() {
        mLiveCore.pause();
    }
    @Override
    public void resume() {
        mLiveCore.resume();
    }

    @Override
    public IRecorder getRecord() {
        return mRecorder;
    }

    @Override
    public IPublisher getPublisher() {
        return mPubliser;
    }

    @Override
    public IVideoCapture getVideoCapture() {
        return mVideoCapture;
    }

    @Override
    public IAudioCapture getAudioCapture() {
        return mAudioCapture;
    }

    @Override
    public IVideoProcesser getVideoEffect() {
        return mVideoEffect;
    }

    @Override
    public LiveCore getLiveCore(){
        return mLiveCore;
    }

    @Override
    public void onInfo(int id, int msg1, String msg2) {
        e_2.a(this, id, msg1, msg2);
    }

    /**
     * Ids not listed are ignored.
     */
    @Override
    public void onInfo(int id, int msg1, int msg2) {
        switch (id) {
            case 2:
                mPubliser.onPublisherStarted();
                break;
            case 3:
                mPubliser.onPublisherStop();
                break;
            case 5:
                mVideoCapture.onVideoCaptureStart();
                break;
            case 6:
                mVideoCapture.onVideoCaptureStop();
                break;
            case 8:
                mAudioCapture.onAudioCaptureStart();
                break;
            case 9:
                mAudioCapture.onAudioCaptureStop();
                break;
            case 13:
                mPubliser.onPublisherInfo(5, 0, 0, null);
                break;
            case 15:
                mPubliser.onPublisherInfo(1, msg1, msg2, null);
                break;
            case 16:
                parsePublishFormatChange(msg1, msg2);
                break;
            case 17:
                mAudioCapture.onAudioCaptureInfo(1, 1, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int id, int msg1, Exception msg2) {
        switch (id) {
            case 2:
                mVideoCapture.onVideoCaptureError(1, msg2);
                break;
            case 3:
                mAudioCapture.onAudioCaptureError(1, msg2);
                break;
            case 4:
                onRtmpError(msg1, msg2);
                break;
            case 5:
                mPubliser.onPublisherError(1, msg2);
                break;
            case 6:
                mPubliser.onPublisherError(2, msg2);
                break;
        }
    }
}
