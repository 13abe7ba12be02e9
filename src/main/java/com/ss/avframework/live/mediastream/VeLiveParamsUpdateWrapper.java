package com.ss.avframework.live.mediastream;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.engine.MediaEncodeStream;
import com.ss.avframework.engine.Transport;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.capture.video.VeLiveVideoCapture;
import com.ss.avframework.live.filter.video.bmf.VeLiveBmfFilterMgr;
import com.ss.avframework.live.sdkparams.CaptureBase;
import com.ss.avframework.live.sdkparams.PushBase;
import com.ss.avframework.live.utils.CommonStatus;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.MiscUtils;
import com.ss.avframework.utils.TEBundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes parameter changes from the user, network adaptation and strategy into the push config,
 * capture, encoder and transport. It registers itself with the objects bundle on construction.
 */
class VeLiveParamsUpdateWrapper {
    private static final String TAG = VeLiveParamsUpdateWrapper.class.getSimpleName();

    private final PushBase mPushBase;
    private final CaptureBase.VideoCaptureParams mVideoCaptureParams;
    private final VeLiveObjectsBundle mObjBundle;
    private final VeLiveBpsFpsUpdater mBpsFpsUpdater;
    private final VeLivePusherConfiguration mConfig;
    private TEBundle mVideoAdaptParams;

    VeLiveParamsUpdateWrapper(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
        mConfig = config;
        mPushBase = config.getExtraParams().mPushBase;
        mVideoCaptureParams = config.getExtraParams().captureBase.videoCapture;
        mObjBundle = bundle;
        mObjBundle.setParamsUpdateWrapper(this);
        mBpsFpsUpdater = new VeLiveBpsFpsUpdater(config, mObjBundle);
    }

    /**
     * Rounds up to a multiple of 16 when forceAlignTo16 is set, else to an even number. For
     * example, 721 becomes 722, or 736 with 16. 720 and 0 are unchanged.
     */
    private int align(int s) {
        int align = mPushBase.forceAlignTo16 ? 16 : 2;
        return (s + (align - 1)) / align * align;
    }

    private void setTransportBaseParams() {
        VeLiveTransportWrapper transportWrapper = (VeLiveTransportWrapper) mObjBundle.getTransportWrapper();
        Transport transport = null;
        TEBundle teBundle = null;
        if (transportWrapper != null) {
            transport = transportWrapper.getTransport();
        }
        if (transportWrapper != null) {
            teBundle = transportWrapper.getTransportOpt();
        }
        // Transport parameters are applied only when both the transport and its option bundle
        // exist. The cache config is merged into the bundle before setParameter so it goes out in
        // the same call.
        if (transport != null && teBundle != null) {
            teBundle.setLong("rtmp_init_video_bitrate", mPushBase.defaultBitrate);
            teBundle.setLong("rtmp_max_video_bitrate", mPushBase.maxBitrate);
            teBundle.setLong("rtmp_min_video_bitrate", mPushBase.minBitrate);
            teBundle.setInt("video_width", mPushBase.getWidth());
            teBundle.setInt("video_height", mPushBase.getHeight());
            teBundle.setInt("video_fps", mPushBase.fps);
            teBundle.setBool("transport_enable_new_update_send_cache_config", mPushBase.newSendCacheConfig);
            teBundle.setBool("video_enable_accelera", mPushBase.useHardwareEncode);

            teBundle.setInt("rtmp_init_audio_bitrate", mPushBase.audioBitrate);
            if (mConfig.getExtraParams().rtmpCacheConfig.isNetFpsAdaptiveEnable()) {
                transportWrapper.updateRtmpCacheCfg(teBundle);
            }
            transport.setParameter(teBundle);
        }
    }

    private void setupEncodeBaseParam() {
        VeLiveMediaStreamWrapper mVeLiveMediaStreamWrapper = mObjBundle.getMediaStreamWrapper();
        MediaEncodeStream mediaEncodeStream = null;
        TEBundle teBundle = null;
        if (mVeLiveMediaStreamWrapper != null) {
            mediaEncodeStream = mVeLiveMediaStreamWrapper.mMediaEncodeStream;
        }
        if (mVeLiveMediaStreamWrapper != null) {
            teBundle = mVeLiveMediaStreamWrapper.mEncodeStreamOpt;
        }
        VeLiveVideoEncodeWrapper mVeLiveVideoEncodeWrapper = (VeLiveVideoEncodeWrapper) mObjBundle.getVideoEncodeWrapper();
        if (mediaEncodeStream != null && teBundle != null) {
            if (mVeLiveVideoEncodeWrapper != null) {
                teBundle.setString("video_type", mVeLiveVideoEncodeWrapper.mCurrentEncoder);
            }
            teBundle.setBool("video_enable_accelera", mPushBase.useHardwareEncode);
            teBundle.setInt("video_width", mPushBase.getWidth());
            teBundle.setInt("video_height", mPushBase.getHeight());
            teBundle.setLong("video_min_bitrate", mPushBase.minBitrate);
            teBundle.setLong("video_max_bitrate", mPushBase.maxBitrate);
            teBundle.setInt("video_fps", mPushBase.fps);
            mediaEncodeStream.setParameter(teBundle);
            // Audio bitrate is set through its own call, not through the option bundle.
            mediaEncodeStream.setAudioBitrate(mPushBase.audioBitrate);
        }
    }

    private void updateCaptureVideoResolution(int width, int height) {
        AVLog.iod(TAG, "Encode Params changed(updateCaptureVideoResolution): Change to:(" + width + "," + height + ")");
        VeLiveVideoCapture veLiveVideoCapture = mObjBundle.getVideoCapture();
        if (veLiveVideoCapture != null) {
            veLiveVideoCapture.updateCaptureVideoResolution(width, height);
        }
    }

    /**
     * Changes only the encode-side frame rate. The push config fps is left as it is.
     */
    void adaptVideoFpsForEncode(int fps, String fromWhere) {
        // Re-posts itself onto the work thread and returns at once. The fps updater and capture
        // are only touched there, so callers see no effect yet.
        if (Thread.currentThread() != mObjBundle.getWorkHandler().getLooper().getThread()) {
            mObjBundle.getWorkHandler().post(()->{
                adaptVideoFpsForEncode(fps, fromWhere);
            });
            return;
        }
        mBpsFpsUpdater.calculateFpsForEncode(fps, fromWhere);
        VeLiveVideoCapture veLiveVideoCapture = mObjBundle.getVideoCapture();
        VeLiveMediaStreamWrapper mVeLiveMediaStreamWrapper = mObjBundle.getMediaStreamWrapper();
        if (veLiveVideoCapture != null && mVeLiveMediaStreamWrapper != null) {
            veLiveVideoCapture.adaptVideoFpsForEncode(mBpsFpsUpdater.getFpsForEncode(),
                    mVeLiveMediaStreamWrapper.mMediaEncodeStream, fromWhere);
        }
    }

    /**
     * All three values are set together, since checkBitrateFrameRateForUpdate only applies a
     * complete set.
     */
    void changeVideoBitrate(int defaultBitrate, int minBitrate, int maxBitrate) {
        TEBundle teBundle = new TEBundle();
        teBundle.setInt(SdkConfig.DEFAULT_BITRATE, defaultBitrate);
        teBundle.setInt(SdkConfig.MIN_BITRATE, minBitrate);
        teBundle.setInt(SdkConfig.MAX_BITRATE, maxBitrate);
        teBundle.setString(SdkConfig.UPDATE_SOURCE, "user");
        updateSdkParams(teBundle);
        teBundle.release();
    }

    void sendSdkControlMsg(String json) {
    }

    void sendSdkControlMsgInternal(String from, JSONObject jsonObject) {
    }

    void changeVideoFps(int fps) {
        TEBundle bundle = new TEBundle();
        bundle.setInt(SdkConfig.FPS, fps);
        bundle.setString(SdkConfig.UPDATE_SOURCE, "user");
        updateSdkParams(bundle);
        bundle.release();
    }

    /**
     * The aligned size is used for both the output and the cap-adapted size, so capture adapts to
     * the same dimensions.
     */
    void changeVideoResolution(int width, int height) {
        TEBundle bundle = new TEBundle();
        bundle.setInt(SdkConfig.WIDTH, align(width));
        bundle.setInt(SdkConfig.HEIGHT, align(height));
        bundle.setInt(SdkConfig.CAP_ADAPT_WIDTH, align(width));
        bundle.setInt(SdkConfig.CAP_ADAPT_HEIGHT, align(height));
        bundle.setString(SdkConfig.UPDATE_SOURCE, "user");
        updateSdkParams(bundle);
        bundle.release();
    }

    /**
     * Rewrites the bundle in place before it is applied: the ratio key is consumed, bitrate keys
     * are replaced by the updater's range or removed, and fps is replaced or removed. A missing or
     * empty "from" counts as "user".
     */
    void checkBitrateFrameRateForUpdate(TEBundle bundle) {
        String updateSource = "user";
        if (bundle.contains(SdkConfig.UPDATE_SOURCE)) {
            String source = bundle.getString(SdkConfig.UPDATE_SOURCE);
            if (!TextUtils.isEmpty(source)) {
                updateSource = source;
            }
        }
        boolean isDimensionChanged = false;
        // A size change is detected only when both sides are present. It is compared after
        // orientation mapping, so a swapped width and height that maps to the current size does
        // not count.
        if (bundle.contains(SdkConfig.WIDTH) && bundle.contains(SdkConfig.HEIGHT)) {
            int width = bundle.getInt(SdkConfig.WIDTH);
            int height = bundle.getInt(SdkConfig.HEIGHT);
            int[] sizeAfterOrientation = mPushBase.sizeWithOrientation(width, height);
            if (sizeAfterOrientation[0] != mPushBase.getWidth() || sizeAfterOrientation[1] != mPushBase.getHeight()) {
                isDimensionChanged = true;
            }
        }

        boolean rtcChanged = false;
        if (bundle.contains(SdkConfig.DEFAULT_BITRATE) && bundle.contains(SdkConfig.MIN_BITRATE) && bundle.contains(SdkConfig.MAX_BITRATE)) {
            rtcChanged = true;
            int defaultBitrate = bundle.getInt(SdkConfig.DEFAULT_BITRATE);
            int minBitrate = bundle.getInt(SdkConfig.MIN_BITRATE);
            int maxBitrate = bundle.getInt(SdkConfig.MAX_BITRATE);
            mBpsFpsUpdater.calculateBitrateRange(defaultBitrate, minBitrate, maxBitrate, updateSource);
        }
        if (bundle.contains(SdkConfig.BITRATE_RATION)) {
            rtcChanged = true;
            double ratio = bundle.getDouble(SdkConfig.BITRATE_RATION);
            mBpsFpsUpdater.calculateBitrateRatio((float) ratio, updateSource);
            // Removed once folded into the updater, so checkParamsForUpdate only sees the
            // resulting bitrate range.
            bundle.remove(SdkConfig.BITRATE_RATION);
        }
        if (bundle.contains(SdkConfig.FPS)) {
            rtcChanged = true;
            int fps = bundle.getInt(SdkConfig.FPS);
            mBpsFpsUpdater.calculateFrameRate(fps, updateSource);
        }

        VeLiveSitiPsnrWrapper mSitiPsnrWrapper = (VeLiveSitiPsnrWrapper) mObjBundle.getSitiPsnrWrapper();
        if (mSitiPsnrWrapper != null) {
            // A SITI config change alone can force the bitrate range to be recomputed and
            // re-applied.
            rtcChanged |= mSitiPsnrWrapper.updateSITIConfig(bundle, isDimensionChanged);
        }

        // Indices are [0] default, [1] min, [2] max. If nothing asked for a bitrate change, or the
        // updater returns null, all three keys are stripped, so a partial or raw bitrate set never
        // reaches the config.
        int[] bitrate = rtcChanged ? mBpsFpsUpdater.getBitrateRangeForUpdate() : null;
        if (bitrate != null) {
            bundle.setInt(SdkConfig.DEFAULT_BITRATE, bitrate[0]);
            bundle.setInt(SdkConfig.MIN_BITRATE, bitrate[1]);
            bundle.setInt(SdkConfig.MAX_BITRATE, bitrate[2]);
        } else {
            bundle.remove(SdkConfig.DEFAULT_BITRATE);
            bundle.remove(SdkConfig.MIN_BITRATE);
            bundle.remove(SdkConfig.MAX_BITRATE);
        }

        int fpsForUpdate = mBpsFpsUpdater.getFpsForUpdate();
        // A non-positive fps from the updater means there is no frame rate to apply, so any
        // caller-supplied fps is dropped.
        if (fpsForUpdate > 0) {
            bundle.setInt(SdkConfig.FPS, fpsForUpdate);
        } else {
            bundle.remove(SdkConfig.FPS);
        }
    }

    void doTriggerEncoderParams() {
        setTransportBaseParams();
        setupEncodeBaseParam();
    }

    /**
     * Reads the "PushBase" object. If it is missing or malformed, a JSONException is thrown and
     * nothing is applied. The bundle is forwarded only if at least one recognised key set the
     * apply flag.
     */
    void updateSdkParams(String params) {
        TEBundle bundle;
        int apply = 0;
        try {
            JSONObject sdkParamsJson = new JSONObject(params);
            final JSONObject pushBase = sdkParamsJson.getJSONObject(SdkConfig.PUSH_BASE);
            bundle = new TEBundle();
            if (!pushBase.isNull(SdkConfig.VIDEO_CAPTURE_WIDTH) || !pushBase.isNull(SdkConfig.VIDEO_CAPTURE_HEIGHT)) {
                apply = 1;
                bundle.setInt(SdkConfig.VIDEO_CAPTURE_WIDTH, pushBase.getInt(SdkConfig.VIDEO_CAPTURE_WIDTH));
                bundle.setInt(SdkConfig.VIDEO_CAPTURE_HEIGHT, pushBase.getInt(SdkConfig.VIDEO_CAPTURE_HEIGHT));
            }
            if (!pushBase.isNull(SdkConfig.WIDTH) && !pushBase.isNull(SdkConfig.HEIGHT)) {
                apply = 1;
                bundle.setInt(SdkConfig.WIDTH, pushBase.getInt(SdkConfig.WIDTH));
                bundle.setInt(SdkConfig.HEIGHT, pushBase.getInt(SdkConfig.HEIGHT));
                // Width and height also seed the cap-adapted size, so capture follows the output
                // size unless overridden below.
                bundle.setInt(SdkConfig.CAP_ADAPT_WIDTH, pushBase.getInt(SdkConfig.WIDTH));
                bundle.setInt(SdkConfig.CAP_ADAPT_HEIGHT, pushBase.getInt(SdkConfig.HEIGHT));
            }
            // A capture rate pair takes precedence over an explicit cap-adapted pair. The explicit
            // pair, when used, overwrites the size seeded from width and height.
            if (!pushBase.isNull(SdkConfig.CAPTURE_WIDTH_RATE) && !pushBase.isNull(SdkConfig.CAPTURE_HEIGHT_RATE)) {
                    apply = 1;
                    bundle.setDouble(SdkConfig.CAPTURE_WIDTH_RATE, pushBase.getDouble(SdkConfig.CAPTURE_WIDTH_RATE));
                    bundle.setDouble(SdkConfig.CAPTURE_HEIGHT_RATE, pushBase.getDouble(SdkConfig.CAPTURE_HEIGHT_RATE));
            } else if (!pushBase.isNull(SdkConfig.CAP_ADAPT_WIDTH) && !pushBase.isNull(SdkConfig.CAP_ADAPT_HEIGHT)) {
                apply = 1;
                bundle.setInt(SdkConfig.CAP_ADAPT_WIDTH, pushBase.getInt(SdkConfig.CAP_ADAPT_WIDTH));
                bundle.setInt(SdkConfig.CAP_ADAPT_HEIGHT, pushBase.getInt(SdkConfig.CAP_ADAPT_HEIGHT));
            }

            if (!pushBase.isNull(SdkConfig.CAP_ADAPT_QUIRKS)) {
                apply = 1;
                // only the lowest quirk bit is taken over
                bundle.setInt(SdkConfig.CAP_ADAPT_QUIRKS, pushBase.getInt(SdkConfig.CAP_ADAPT_QUIRKS) & 1);
            }
            if (!pushBase.isNull(SdkConfig.FPS)) {
                apply = 1;
                bundle.setInt(SdkConfig.FPS, pushBase.getInt(SdkConfig.FPS));
            }

            // All three bitrates must be present. The later normalisation also ignores incomplete
            // sets.
            if (!pushBase.isNull(SdkConfig.DEFAULT_BITRATE) && !pushBase.isNull(SdkConfig.MIN_BITRATE) && !pushBase.isNull(SdkConfig.MAX_BITRATE)) {
                apply = 1;
                bundle.setInt(SdkConfig.DEFAULT_BITRATE, pushBase.getInt(SdkConfig.DEFAULT_BITRATE));
                bundle.setInt(SdkConfig.MIN_BITRATE, pushBase.getInt(SdkConfig.MIN_BITRATE));
                bundle.setInt(SdkConfig.MAX_BITRATE, pushBase.getInt(SdkConfig.MAX_BITRATE));
            }

            if (!pushBase.isNull(SdkConfig.BITRATE_RATION)) {
                apply = 1;
                bundle.setDouble(SdkConfig.BITRATE_RATION, pushBase.getDouble(SdkConfig.BITRATE_RATION));
            }

            if (!pushBase.isNull(SdkConfig.BITRATE_RATE_ABANDON)) {
                apply = 1;
                bundle.setInt(SdkConfig.BITRATE_RATE_ABANDON, pushBase.getInt(SdkConfig.BITRATE_RATE_ABANDON));
            }

            if (!pushBase.isNull(SdkConfig.INIT_BITRATE_TO_MAX)) {
                apply = 1;
                bundle.setInt(SdkConfig.INIT_BITRATE_TO_MAX, pushBase.getInt(SdkConfig.INIT_BITRATE_TO_MAX));
            }

            if (!pushBase.isNull(SdkConfig.USE_HARDWARE)) {
                apply = 1;
                bundle.setBool(SdkConfig.USE_HARDWARE, pushBase.getBoolean(SdkConfig.USE_HARDWARE));
            }
            if (!pushBase.isNull(SdkConfig.PARAM_ENABLE_SI_TI)) {
                apply = 1;
                bundle.setBool(SdkConfig.PARAM_ENABLE_SI_TI, pushBase.getBoolean(SdkConfig.PARAM_ENABLE_SI_TI));
            }

            // Denoise settings go straight to the filter manager and do not set the apply flag, so
            // a JSON holding only them triggers no parameter update.
            if(!pushBase.isNull(SdkConfig.VIDEO_DENOISE)) {
                JSONObject denoiseJson = pushBase.optJSONObject(SdkConfig.VIDEO_DENOISE);
                VeLiveBmfFilterMgr filterMgr = mObjBundle.getBmfFilterMgr();
                if(denoiseJson != null && filterMgr != null)
                    filterMgr.updateVideoDenoiseFilter(denoiseJson);
            }

            if (pushBase.has(SdkConfig.AUDIO_BITRATE)) {
                apply = 1;
                bundle.setInt(SdkConfig.AUDIO_BITRATE, pushBase.getInt(SdkConfig.AUDIO_BITRATE));
            }
            // The update source is read from the top level of the JSON, not from inside PushBase.
            String updateSource = sdkParamsJson.optString(SdkConfig.UPDATE_SOURCE);
            bundle.setString(SdkConfig.UPDATE_SOURCE, TextUtils.isEmpty(updateSource) ? "user" : updateSource);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if (apply != 0) {
            updateSdkParams(bundle);
        }
        bundle.release();
    }

    /**
     * Order matters. The keys are normalised first, then written into the config, and only then is
     * the capture re-adapted from the config values. Encoder and transport are pushed last. The
     * log text also covers a missing media stream wrapper.
     */
    void updateSdkParams(TEBundle bundle) {
        VeLiveMediaStreamWrapper mVeLiveMediaStreamWrapper = mObjBundle.getMediaStreamWrapper();
        if (bundle == null || mVeLiveMediaStreamWrapper == null) {
            AVLog.ioe(TAG, "updateSdkParams with a null TEBundle");
            return;
        }

        if (!bundle.contains(SdkConfig.UPDATE_SOURCE)) {
            bundle.setString(SdkConfig.UPDATE_SOURCE, "user");
        }

        checkBitrateFrameRateForUpdate(bundle);
        boolean isParamsChanged = mConfig.getExtraParams().checkParamsForUpdate(bundle);

        AVLog.logKibana(Log.WARN, "LiveStream", "updateSdkParams-Bundle" + bundle, null);

        AudioDeviceModule admInstance = mObjBundle.getADM();
        if (admInstance != null && bundle.contains(SdkConfig.ADM_NS_TYPE)) {
            admInstance.setParameter(bundle);
        }

        // Runs on every update, even when nothing changed, and reads the config after
        // checkParamsForUpdate, so it uses the new size and fps.
        adaptedVideoResolution(mPushBase.getCapAdaptedWidth(), mPushBase.getCapAdaptedHeight(), mPushBase.fps);
        updateCaptureVideoResolution(mVideoCaptureParams.getWidth(), mVideoCaptureParams.getHeight());

        if (bundle.contains(SdkConfig.AUDIO_BITRATE)) {
            mVeLiveMediaStreamWrapper.updateAudioBitrate(bundle);
        }
        // Posted to the work thread so encoder and transport are set there. Skipped once the
        // stream has ended.
        if (isParamsChanged && mVeLiveMediaStreamWrapper.getStatus() != CommonStatus.STATUS_ENDED) {
            mObjBundle.getWorkHandler().post(()->{
                doTriggerEncoderParams();
            });
        }
    }

    /**
     * Without encode-fps dropping, fps goes through the full parameter update tagged netAdapt.
     * With it, only the encode-side fps is adapted. Either way the change is reported as "net".
     */
    void updateVideoFps(int connStat, long fps) {
        TEBundle bundle = new TEBundle();
        if (!mConfig.getExtraParams().rtmpCacheConfig.getDropEncodeFps()) {
            bundle.setInt(SdkConfig.FPS, (int) fps);
            bundle.setString(SdkConfig.UPDATE_SOURCE, SdkConfig.NET_ADAPT);
            updateSdkParams(bundle);
        } else {
            adaptVideoFpsForEncode((int)fps, SdkConfig.NET_ADAPT);
        }
        bundle.release();

        mObjBundle.getStreamStatProxy().reportFpsAdjust(connStat, (int)fps, "net");
    }

    void updateVideoFpsFromStrategy(int connStat, long fps) {
        adaptVideoFpsForEncode((int) fps, SdkConfig.STRATEGY);
        mObjBundle.getStreamStatProxy().reportFpsAdjust(connStat, (int)fps, "strategy");
    }

    /**
     * Needs an array of at least two slots. Returns false without touching it otherwise, or when
     * there is no capture.
     */
    boolean getAdaptedVideoResolution(int[] resolution) {
        VeLiveVideoCapture veLiveVideoCapture = mObjBundle.getVideoCapture();
        if (veLiveVideoCapture != null && resolution != null && resolution.length > 1) {
            return veLiveVideoCapture.getAdaptedVideoResolution(resolution);
        }

        return false;
    }

    void adaptedVideoResolution(int width, int height) {
        adaptedVideoResolution(width, height, 0);
    }

    /**
     * fps below 1 means "use the configured push fps". If disableDropFrames is set, -1 is passed
     * instead. The work is done inline on the work thread, posted otherwise, and skipped entirely
     * when there is no work handler.
     */
    void adaptedVideoResolution(int width, int height, int fps) {
        AVLog.iod(TAG, "Encode Params changed(changeAdaptedResolution): Change to:(" + width + "," + height + "," + fps + ")");
        Handler workHandler = mObjBundle.getWorkHandler();
        Runnable r = ()-> {
            VeLiveVideoCapture veLiveVideoCapture = mObjBundle.getVideoCapture();
            int capAdaptedQuirk = mPushBase.capAdaptedQuirks;
            int outputFps = fps < 1 ? mPushBase.fps : fps;
            if (mPushBase.disableDropFrames) {
                outputFps = -1;
            }
            // The adapter bundle is kept across calls. Its flags are reset first so settings from
            // an earlier call do not linger when every flag is now off.
            if (mVideoAdaptParams != null) {
                mVideoAdaptParams.setBool("video_adapter_enable_smooth", false);
                mVideoAdaptParams.setBool("video_adapter_enable_drop_adapt", false);
                mVideoAdaptParams.setBool("video_adapter_disable_drop_frame", false);
                mVideoAdaptParams.setInt("video_adapter_ext_fps", 0);
            }

            boolean videoAdapterEnableDropAdapter = mPushBase.videoAdapterEnableDropAdapter;
            boolean videoAdapterDisableDropFrame = mPushBase.videoAdapterDisableDropFrame;
            boolean videoAdapterEnableSmooth = mPushBase.videoAdapterEnableSmooth;
            int videoAdapterExtFps = mPushBase.videoAdapterExtFps;
            // Ext fps applies only when push fps is at least capture fps. For example, push 30
            // with capture 25 enables it, while push 15 with capture 30 sends 0.
            boolean enableExtFPS = videoAdapterExtFps > 0 && (mPushBase.fps >= mVideoCaptureParams.fps);
            if (videoAdapterDisableDropFrame || videoAdapterEnableDropAdapter || videoAdapterEnableSmooth || enableExtFPS) {
                if (mVideoAdaptParams == null) {
                    mVideoAdaptParams = new TEBundle();
                }
                mVideoAdaptParams.setBool("video_adapter_enable_smooth", videoAdapterEnableSmooth);
                mVideoAdaptParams.setBool("video_adapter_enable_drop_adapt", videoAdapterEnableDropAdapter);
                mVideoAdaptParams.setBool("video_adapter_disable_drop_frame", videoAdapterDisableDropFrame);
                mVideoAdaptParams.setInt("video_adapter_ext_fps", enableExtFPS ? videoAdapterExtFps : 0);
                if (videoAdapterEnableDropAdapter) {
                    long videoAdapterMaxFluFps = mPushBase.videoAdapterMaxFluFps;
                    long videoAdapterDropCheckIntervalNs = mPushBase.videoAdapterDropCheckIntervalNs;
                    mVideoAdaptParams.setLong("video_adapter_drop_adapt_max_flu_fps", videoAdapterMaxFluFps);
                    mVideoAdaptParams.setLong("video_adapter_drop_adapt_check_interval", videoAdapterDropCheckIntervalNs);
                }
            }

            if (veLiveVideoCapture != null) {
                int[] adaptedCaptureResolution = new int[] { 0, 0 };
                // Bit 0 of the quirks seeds the candidate with the output size before
                // chooseBestResolution. Otherwise it starts as {0, 0}.
                if ((capAdaptedQuirk & 1) != 0) {
                    adaptedCaptureResolution[0] = width;
                    adaptedCaptureResolution[1] = height;
                }
                // Falls back to the output size when no capture size is chosen or either side is 1
                // or less.
                if (!MiscUtils.chooseBestResolution(mVideoCaptureParams.getWidth(), mVideoCaptureParams.getHeight(), width, height, adaptedCaptureResolution) || adaptedCaptureResolution[0] <= 1 || adaptedCaptureResolution[1] <= 1) {
                    //未找到最合适的采集分辨率,使用输出分辨率
                    veLiveVideoCapture.adaptOutputFormat(width, height, outputFps, mVideoAdaptParams);
                } else {
                    veLiveVideoCapture.adaptOutputFormat(adaptedCaptureResolution[0], adaptedCaptureResolution[1], outputFps, mVideoAdaptParams);
                }
            }
        };
        if (workHandler != null) {
            if (workHandler.getLooper().getThread() == Thread.currentThread()) {
                r.run();
            } else {
                workHandler.post(r);
            }
        }
    }

    /**
     * Keys shared by the JSON input and the TEBundle. UPDATE_SOURCE carries "user", NET_ADAPT or
     * STRATEGY.
     */
    class SdkConfig {
        /** for push*/
        final static String PUSH_BASE               = "PushBase";
        final static String VIDEO_DENOISE           = "videoDenoise";
        final static String AUDIO_BITRATE           = "audioBitrate";
        final static String BITRATE_RATE_ABANDON    = "disAbleBitrateAdjust";
        final static String INIT_BITRATE_TO_MAX     = "setInitBitrateToMax";
        final static String USE_HARDWARE            = "useHardware";
        final static String PARAM_ENABLE_SI_TI      = "enable_siti";

        final static String VIDEO_CAPTURE_WIDTH     = "videoCaptureWidth";
        final static String VIDEO_CAPTURE_HEIGHT    = "videoCaptureHeight";
        final static String WIDTH                   = "width";
        final static String HEIGHT                  = "height";
        final static String FPS                     = "fps";
        final static String CAPTURE_WIDTH_RATE      = "capWidthRate";
        final static String CAPTURE_HEIGHT_RATE     = "capHeightRate";
        final static String CAP_ADAPT_WIDTH         = "cap_adapted_width";
        final static String CAP_ADAPT_HEIGHT        = "cap_adapted_height";
        final static String CAP_ADAPT_QUIRKS        = "cap_adapted_quirks";

        final static String DEFAULT_BITRATE         = "defaultBitrate";
        final static String MIN_BITRATE             = "minBitrate";
        final static String MAX_BITRATE             = "maxBitrate";
        final static String BITRATE_RATION          = "bitrateRatio";

        final static String UPDATE_SOURCE           = "from";

        final static String STRATEGY                = "strategy";
        final static String NET_ADAPT               = "netAdapt";

        final static String ADM_NS_TYPE             = "adm_ns_type";
    }
}
