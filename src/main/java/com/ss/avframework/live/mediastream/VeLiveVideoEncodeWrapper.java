package com.ss.avframework.live.mediastream;

import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;

import com.ss.avframework.engine.MediaEncodeStream;
import com.ss.avframework.engine.Transport;
import com.ss.avframework.engine.VideoEncoderFactory;
import com.ss.avframework.license.LicenseManagerClassHelper;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLivePusherDef.VeLivePusherErrorCode;
import com.ss.avframework.live.VeLivePusherDef.VeLiveVideoCodec;
import com.ss.avframework.live.VeLivePusherDef.VeLiveVideoProfile;
import com.ss.avframework.live.sdkparams.PushBase;
import com.ss.avframework.live.utils.CommonStatus;
import com.ss.avframework.strategy.StrategyCenter;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.TEBundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jsonbind.JsonSettingBinder;

import org.json.JSONArray;
import org.json.JSONObject;

class VeLiveVideoEncodeWrapper {
    private static final String TAG = VeLiveVideoEncodeWrapper.class.getSimpleName();

    private final VeLiveObjectsBundle mObjBundle;
    private final PushBase mPushBase;
    final private VeLivePusherConfiguration mConfig;
    int mCurrentProfileLevel;
    String mCurrentEncoder;
    int mCreateEncodeCount;

    private String mVideoEncodeVsyncName;
    private String[] mAvailableVideoEncoders;
    private EncodeFpsAdjustStrategy mEncodeFpsAdjustStrategy;

    VeLiveVideoEncodeWrapper(VeLivePusherConfiguration config, VeLiveObjectsBundle objBundle) {
        mConfig = config;
        mPushBase = config.getExtraParams().mPushBase;
        mObjBundle = objBundle;
        objBundle.setVideoEncodeWrapper(this);
    }

    void release() {

    }

    /**
     * Copies the chosen encoder and format to the transport bundle. mCurrentEncoder and
     * mCurrentProfileLevel are set in setupEncodeParameter, so that method has to run first.
     */
    void setupTransportParameter(TEBundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setString("video_type", mCurrentEncoder);
        bundle.setBool("video_enable_accelera", mPushBase.useHardwareEncode);
        bundle.setInt("video_width", mPushBase.getWidth());
        bundle.setInt("video_height", mPushBase.getHeight());
        bundle.setInt("video_profileLevel", mCurrentProfileLevel);
        bundle.setInt("video_fps", mPushBase.fps);
        bundle.setInt("video_gop", mPushBase.getVideoGop());
    }

    /**
     * Binds the strategy-center settings into mPushBase before choosing the encoder, so the choice
     * sees them. The encoder and profile are chosen even when bundle is null.
     */
    void setupEncodeParameter(TEBundle bundle) {
        //Get strategy from strategy center
        JSONObject strategy = StrategyCenter.fetchStrategy("live_stream_strategy_push_common");
        if (strategy != null) {
            try {
                JsonSettingBinder.bind(strategy, PushBase.class, mPushBase);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCurrentEncoder = chooseVideoEncode();
        mCurrentProfileLevel = chooseVideoProfileLevel();

        if(bundle == null) {
            return;
        }

        bundle.setString("video_type", mCurrentEncoder);
        // OES texture input is requested only together with hardware encoding.
        bundle.setBool("oes_texture_frame", mPushBase.useHardwareEncode && mPushBase.hwEncodeOes);
        bundle.setBool("video_enable_accelera", mPushBase.useHardwareEncode);
        bundle.setInt("video_width", mPushBase.getWidth());
        bundle.setInt("video_height", mPushBase.getHeight());
        bundle.setInt("video_profileLevel", mCurrentProfileLevel);
        bundle.setInt("video_fps", mPushBase.fps);
        bundle.setInt("video_gop", mPushBase.getVideoGop());
        bundle.setLong("video_bitrate", mPushBase.defaultBitrate);
        bundle.setInt("video_min_bitrate", mPushBase.minBitrate);
        bundle.setInt("video_max_bitrate", mPushBase.maxBitrate);
        bundle.setBool("enableBFrame", mPushBase.enableBFrame);
        bundle.setInt("video_enable_hard_enc_bframe", mPushBase.enableHardEncBFrame);
        bundle.setBundle("roi_settings", mPushBase.getRoiSettings());
        bundle.setInt("video_hard_enc_bitrate_mode", mPushBase.videoBitrateMode);
        bundle.setInt("configuration_type", 1);
        bundle.setBool("video_no_drop_frame", mPushBase.disableDropFrames);
        bundle.setBool("video_fix_hardware_enc_dts", mPushBase.fixHardwareEncodeDts);
        bundle.setInt("check_encode_fps_interval", mPushBase.checkEncodeFpsInterval);
        bundle.setInt("change_encode_fps_threshold", mPushBase.changeEncodeFpsThreshold);
        bundle.setInt("bytevc1_mosaic_issue_optimize_level", mPushBase.byteVC1MosaicIssueOptimizeLevel);
        bundle.setInt("frame_rate_mode", mPushBase.frameRateMode);
        bundle.setInt("software_encoder_min_max_bitrate_adjust", mPushBase.softwareEncoderMinMaxBitrateAdjust);
        bundle.setDouble("software_encoder_bitrate_ratio_max_to_default", mPushBase.softwareEncoderBitRateRatioMaxtoDefault);
        bundle.setDouble("software_encoder_bitrate_ratio_min_to_default", mPushBase.softwareEncoderBitRateRatioMintoDefault);
        bundle.setInt("bytevc1_preset", mPushBase.byteVC1Preset);
        bundle.setBool("video_encode_perf_prior", mPushBase.videoEncodePerfPrior);
        bundle.setDouble("vfr_supported_ratio", mPushBase.vfrSupportedRatio);
        if (mPushBase.videoEncoderStrategy != null) {
            bundle.setString("videoEncoderStrategy", mPushBase.videoEncoderStrategy.toString());
        }
        // A constant-period GOP takes precedence, and a maximum GOP in seconds is sent only when
        // it is positive.
        if (mPushBase.enableConstantTimePeriodGop) {
            bundle.setBool("video_const_time_period_gop", true);
        } else if (mPushBase.enableMaxTimePeriodGopSec > 0) {
            bundle.setDouble("video_gop_sec_max", mPushBase.enableMaxTimePeriodGopSec);
        }

        final JSONObject hardwareEncodeQPCfg = mPushBase.hardwareEncodeQPCfg;
        if (mPushBase.enableHardwareQPSetting && hardwareEncodeQPCfg != null) {
            bundle.setString("video_qp_settings", hardwareEncodeQPCfg.toString());
        }
    }

    void processEncodeEvent(int evtType, int arg1, long arg2, String arg3, Transport transport, TEBundle transportParams) {
        switch (evtType) {
            case 1: { // encoder created
                onEncoderCreateSucceeded(arg1, arg2, arg3);
                break;
            }
            case 2: { // encoder creation failed
                onEncoderCreateFailed(transport, transportParams);
                break;
            }
            case 5: { // format changed
                onEncodeFormatChanged(arg1, arg2, arg3, transport, transportParams);
                break;
            }
            case 14: {
                AVLog.logKibana(Log.ERROR, TAG, "Video Encoder Error: code " + arg1, null);
                mObjBundle.getStreamStatProxy().setEncoderErrorCode(false, arg1);
                break;
            }
            case 16: {
                AVLog.iow(TAG, (mPushBase.useHardwareEncode ? "Hardware" : "Software") + " roi is disabled, reason: " + arg1);
                // The new ROI state is taken from arg1 only while ROI is on (1).
                if (mPushBase.getRoiOn() == 1) {
                    mPushBase.setRoiOn(arg1);
                }
                break;
            }
            case 17: {
                final String info = "Encode frame invalid(" + arg1 + "x" + arg2 + ") VS Encoder(" + mPushBase.getWidth() + "x" + mPushBase.getHeight() + ")";
                AVLog.logToIODevice2(Log.WARN, TAG, info, null, 35, 1000);
                mObjBundle.getObserverWrapper().onInfo(402, evtType, null, arg1);
                break;
            }
            case 33: {
                mObjBundle.getObserverWrapper().onFirstFrame(true, VeLivePusherDef.VeLiveFirstFrameType.VeLiveFirstEncodedFrame, arg2);
                break;
            }
            case 31: {
                mObjBundle.getStreamStatProxy().setEncoderReportInfo(false, arg3);
                break;
            }
            case 18: {
                onVideoEncodeFpsAdjust(arg1, (int) arg2);
                break;
            }
        }
    }

    /**
     * Each successful creation, including one after a fallback, increases mCreateEncodeCount.
     */
    private void onEncoderCreateSucceeded(int width, long height, String vsyncName) {
        mVideoEncodeVsyncName = vsyncName;
        mCreateEncodeCount++;
        mObjBundle.getStreamStatProxy().setPushStreamFlag(1);
    }

    /**
     * Runs when the native encoder reports that creation failed. It picks the next encoder or
     * profile and pushes it into the live encode stream and transport. Only when no encoder is
     * left does it set the error status and report onError.
     */
    private void onEncoderCreateFailed(Transport transport, TEBundle transportParams) {
        VeLiveMediaStreamWrapper msw = mObjBundle.getMediaStreamWrapper();
        MediaEncodeStream encodeStream = msw != null ? msw.mMediaEncodeStream : null;
        TEBundle opt = msw != null ? msw.mEncodeStreamOpt : null;
        if (encodeStream == null || opt == null) {
            AVLog.iow(TAG, "Opt is null and maybe encoder already release.");
            return;
        }

        // Both names read the same key, so the encoder being switched from is the one that failed.
        final String swtich2Enc = opt.getString("video_type");
        final String failedEnc = opt.getString("video_type");
        final boolean failedEncHardware = opt.getBool("video_enable_accelera");
        final int failedEncLevel = opt.getInt("video_profileLevel");

        AVLog.iow(TAG, "failed encoder:" + failedEnc + ", hardware " + failedEncHardware + ", profile " + failedEncLevel);

        String choosedEncoder = swtich2Enc;
        int choosedEncoderLevel = failedEncLevel;
        // The H.264 profile cycles High to Main to Baseline. After Baseline fails, the failed
        // encoder is disabled and a new one is chosen, restarting at High (level 3).
        if (mPushBase.videoEncoder == VeLiveVideoCodec.VeLiveVideoCodecH264) {
            VeLiveVideoProfile targetProfile = mPushBase.videoProfile;
            if (targetProfile == VeLiveVideoProfile.VeLiveVideoProfileH264Baseline) {
                // chooseVideoEncode may switch to software and clear useHardwareEncode. The new
                // settings below read that updated flag.
                disableVideoEncoder(choosedEncoder, failedEncHardware);
                choosedEncoder = chooseVideoEncode();
                targetProfile = VeLiveVideoProfile.VeLiveVideoProfileH264High;
                choosedEncoderLevel = 3;
            } else if (targetProfile == VeLiveVideoProfile.VeLiveVideoProfileH264High) {
                targetProfile = VeLiveVideoProfile.VeLiveVideoProfileH264Main;
                choosedEncoderLevel = 2;
            } else {
                targetProfile = VeLiveVideoProfile.VeLiveVideoProfileH264Baseline;
                choosedEncoderLevel = 1;
            }
            mPushBase.videoProfile = targetProfile;
        } else {
            // Level 4 appears to be the ByteVC1 Main level set below. A failure there disables the
            // encoder and re-chooses, which may fall back to H.264. Any other level is retried
            // once at Main.
            if (failedEncLevel == 4) {
                disableVideoEncoder(choosedEncoder, failedEncHardware);
                choosedEncoder = chooseVideoEncode();
                choosedEncoderLevel = chooseVideoProfileLevel();
            } else {
                mPushBase.videoProfile = VeLiveVideoProfile.VeLiveVideoProfileByteVC1Main;
                choosedEncoderLevel = 4;
            }
        }

        String reason = null;
        int errorCode = VeLivePusherDef.VeLivePusherErrorCode.VeLivePusherVideoEncoderError.value();
        if (!TextUtils.isEmpty(choosedEncoder)) {
            mCurrentEncoder = choosedEncoder;
            mCurrentProfileLevel = choosedEncoderLevel;
            final boolean isHardwareEnc = mPushBase.useHardwareEncode;
            AVLog.iow(TAG, "Video encoder switch to " + mCurrentEncoder + ", hardware " + isHardwareEnc + ", profile " + mCurrentProfileLevel);

            opt.setString("video_type", mCurrentEncoder);
            opt.setBool("oes_texture_frame", isHardwareEnc && mPushBase.hwEncodeOes);
            opt.setBool("video_enable_accelera", isHardwareEnc);
            opt.setInt("video_profileLevel", mCurrentProfileLevel);
            opt.setBundle("roi_settings", mPushBase.getRoiSettings());
            encodeStream.setParameter(opt);

            if (transportParams != null) {
                transportParams.setString("video_type", mCurrentEncoder);
                transportParams.setBool("video_enable_accelera", isHardwareEnc);
                transportParams.setInt("video_profileLevel", mCurrentProfileLevel);
                if (transport != null) {
                    transport.setParameter(transportParams);
                }
            }

            mObjBundle.getObserverWrapper().onInfo(401, 0, mCurrentEncoder, isHardwareEnc, mCurrentProfileLevel);
            return;
        } else {
            reason = "Video encoder(" + failedEnc + ") created failed and no other encoder available.";
            AVLog.ioe(TAG, reason);
        }

        // Reached only when no encoder was left. msw cannot be null here, because the early return
        // covers a null msw.
        msw.setStatus(CommonStatus.GetErrorStatus(errorCode));
        mObjBundle.getObserverWrapper().onError(errorCode, 0, reason, null);
    }

    /**
     * type 1 or 2 changes the bitrate; type 5 carries the new size in arg3 as "WxH".
     */
    private void onEncodeFormatChanged(int type, long arg2, String arg3, Transport transport, TEBundle transportParams) {
        VeLiveMediaStreamWrapper msw = mObjBundle.getMediaStreamWrapper();
        MediaEncodeStream encodeStream = msw != null ? msw.mMediaEncodeStream : null;
        TEBundle opt = msw != null ? msw.mEncodeStreamOpt : null;
        if (encodeStream == null || opt == null) {
            return;
        }

        // 1 and 2: bitrate change, 5: size change
        if (type == 1 || type == 2) {
            AVLog.ioi(TAG, "Video encode bitrate adjust from " + mPushBase.metaVideoBitrate + " to " + arg2);
            mObjBundle.getStreamStatProxy().reportBitrateAdjust(type, arg2, arg3);
            mPushBase.metaVideoBitrate = (int) arg2;
            // Only the stored option is updated for a bitrate change. It is not pushed to the
            // stream or the transport.
            opt.setLong("video_bitrate", mPushBase.metaVideoBitrate);
        } else if (type == 5) {
            try {
                // Text with no 'x' or with non-numeric parts throws. The exception is caught below
                // and the size is left unchanged.
                int vidx = arg3.indexOf('x');
                final int width = Integer.parseInt(arg3.substring(0, vidx));
                final int height = Integer.parseInt(arg3.substring(vidx + 1));

                AVLog.ioi(TAG, "Video encode size change to " + arg3);

                opt.setInt("video_width", width);
                opt.setInt("video_height", height);
                encodeStream.setParameter(opt);
                if (transport != null && transportParams != null) {
                    transportParams.setInt("video_width", width);
                    transportParams.setInt("video_height", height);
                    transport.setParameter(transportParams);
                }
                mObjBundle.getObserverWrapper().onInfo(403, width, null, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the encoder mime type for the current codec and hardware settings, and may rewrite
     * mPushBase.videoEncoder, useHardwareEncode and videoProfile while falling back. Throws when
     * the factory reports no formats. Returns null when H.264 is requested and neither a hardware
     * nor a software entry is left.
     */
    private String chooseVideoEncode() {
        VeLiveMediaStreamWrapper msw = mObjBundle.getMediaStreamWrapper();
        VideoEncoderFactory encoderFactory = msw != null ? msw.mVideoEncoderFactory : null;

        // The supported list is fetched and filtered only once. Later calls reuse it, so entries
        // blanked by disableVideoEncoder stay removed for the life of this wrapper.
        if (mAvailableVideoEncoders == null) {
            final String availableEncoder = encoderFactory != null ? encoderFactory.GetSupportedFormats() : null;
            if (availableEncoder == null) {
                throw new AndroidRuntimeException("Not found any valid video encoder");
            }

            AVLog.d(TAG, "Supports video encoder list:" + availableEncoder);
            // Each colon-separated entry is a key=value descriptor, matched below by substring.
            mAvailableVideoEncoders = availableEncoder.split(":");
            fitAvailableVideoEncoders();
        }

        String availableVideoEnc = null;
        VeLiveVideoCodec videoEncoder = mPushBase.videoEncoder;
        boolean isHardwareEnc = mPushBase.useHardwareEncode;
        boolean isHwEncOes = mPushBase.hwEncodeOes;
        if (videoEncoder == VeLiveVideoCodec.VeLiveVideoCodecH264) {
            if (isHardwareEnc) {
                for (String str : mAvailableVideoEncoders) {
                    if (str.contains("video_enable_accelera=true") && str.contains("video_type=video/avc")
                            && (!isHwEncOes || str.contains("oes_texture_frame=true"))) {
                        availableVideoEnc = "video/avc";
                        break;
                    }
                }
            }

            // Falls back to software when hardware was not requested or no matching hardware entry
            // is left. useHardwareEncode is cleared only when a software encoder is actually
            // found.
            if (availableVideoEnc == null) {
                if ((availableVideoEnc = getSoftVideoCodec()) != null) {
                    mPushBase.useHardwareEncode = false;
                    if (isHardwareEnc) {
                        AVLog.iow(TAG, String.format("Hardware video encoder not found, use %s instead.", availableVideoEnc));
                        uploadVideoEncoderChangeLog("h264 hardware", "h264 software");
                    }
                }
            }
        } else if (videoEncoder == VeLiveVideoCodec.VeLiveVideoCodecByteVC1) {
            for (String str : mAvailableVideoEncoders) {
                if (!str.contains("video_type=video/bytevc1")) {
                    continue;
                }

                boolean encHardwareTag = str.contains("video_enable_accelera=true");
                if (isHardwareEnc != encHardwareTag) {
                    continue;
                }

                if (isHwEncOes && isHardwareEnc && !str.contains("oes_texture_frame=true")) {
                    continue;
                }

                availableVideoEnc = "video/bytevc1";
                break;
            }

            if (availableVideoEnc == null) {
                if (mPushBase.encoderDowngradeOptimize) {
                    AVLog.iow(TAG, "ByteVC1 " + (isHardwareEnc ? "hardware" : "software") + " encoder not found, use H.264 hardware encoder instead.");
                    uploadVideoEncoderChangeLog(isHardwareEnc ? "ByteVC1 hardware" : "ByteVC1 software", "h264 hardware");
                    mPushBase.videoEncoder = VeLiveVideoCodec.VeLiveVideoCodecH264;
                    mPushBase.useHardwareEncode = true;
                    mPushBase.videoProfile = VeLiveVideoProfile.VeLiveVideoProfileH264High;
                } else if (isHardwareEnc) {
                    AVLog.iow(TAG, "ByteVC1 hardware encoder not found, use ByteVC1 software encoder instead.");
                    uploadVideoEncoderChangeLog("ByteVC1 hardware", "ByteVC1 software");
                    mPushBase.useHardwareEncode = false;
                } else {
                    AVLog.iow(TAG, "ByteVC1 software encoder not found, use H.264 software encoder instead.");
                    uploadVideoEncoderChangeLog("ByteVC1 software", "h264 software");
                    mPushBase.videoEncoder = VeLiveVideoCodec.VeLiveVideoCodecH264;
                    mPushBase.videoProfile = VeLiveVideoProfile.VeLiveVideoProfileH264High;
                }

                // Every branch above changes the codec or the hardware flag before recursing.
                // ByteVC1 falls back to H.264, which never recurses again, so this call ends.
                return chooseVideoEncode();
            }
        }

        AVLog.ioi(TAG, "Use video encoder: " + availableVideoEnc);
        return availableVideoEnc;
    }

    private void uploadVideoEncoderChangeLog(String lastEncoder, String newEncoder) {
        JSONObject value = new JSONObject();
        try {
            value.put("key", "Change videoEncoder");
            value.put("lastEncoder", lastEncoder);
            value.put("newEncoder", newEncoder);
        } catch (Exception e) {
        }
        AVLog.logKibana(Log.INFO, "Change videoEncoder", value.toString(), null);
    }

    /**
     * Returns the software H.264 type ("video/bytevc0") when a non-hardware entry for it exists,
     * else null. Blanked entries never match.
     */
    private String getSoftVideoCodec() {
        String ret = null;
        boolean isExistSoftH264 = false;
        PushBase pushBase = mConfig.getExtraParams().mPushBase;

        for (String str : mAvailableVideoEncoders) {
            if (str.contains("video_enable_accelera=true")) {
                continue;
            }
            if (str.contains("video_type=video/bytevc0")) {
                isExistSoftH264 = true;
                ret = "video/bytevc0";
                break;
            }
        }
        if (ret == null && isExistSoftH264) {
            ret = "video/bytevc0";
        }

        return ret;
    }

    private int chooseVideoProfileLevel() {
        return mPushBase.videoProfile.toAVFVideoProfile();
    }

    /**
     * Builds the disable list in order: software ByteVC1 first, then strategy entries, then the
     * license check. A strategy entry with enable=true removes matching earlier entries, so
     * software ByteVC1 can be turned back on. An entry added later, such as the license entries,
     * cannot be undone that way.
     */
    private void fitAvailableVideoEncoders() {
        List<Map.Entry<String, Boolean>> disableVideoEncoders = new ArrayList<Map.Entry<String, Boolean>>();
        // add software VeLiveVideoCodecByteVC1 encoder to disable list
        disableVideoEncoders.add(new AbstractMap.SimpleEntry<String, Boolean>("video/bytevc1", false));

        // apply encoder switches from strategy
        JSONObject strategy = StrategyCenter.fetchStrategy("live_stream_strategy_push_common");
        if (strategy != null) {
            try {
                // A missing key or a malformed element throws and ends the loop. Switches read
                // before the failure are still applied.
                JSONArray array = strategy.getJSONArray("VeLivePusherKeySetEncoder");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (object != null) {
                        String encoder = object.getString("video_type");
                        boolean isHardware = object.getBoolean("video_enable_accelera");
                        boolean enable = object.getBoolean("enable");
                        if (enable) {
                            Iterator<Map.Entry<String, Boolean>> iterator = disableVideoEncoders.iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Boolean> entry = iterator.next();
                                if (TextUtils.equals(encoder, entry.getKey()) && isHardware == entry.getValue()) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            disableVideoEncoders.add(new AbstractMap.SimpleEntry<String, Boolean>(encoder, isHardware));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // check license
        if (!LicenseManagerClassHelper.checkLicenseSupportH265()) {
            disableVideoEncoders.add(new AbstractMap.SimpleEntry<String, Boolean>("video/bytevc1", true));
            disableVideoEncoders.add(new AbstractMap.SimpleEntry<String, Boolean>("video/bytevc1", false));
            if (mPushBase.videoEncoder == VeLiveVideoCodec.VeLiveVideoCodecByteVC1) {
                AVLog.ioe(TAG, "check License, unsupport H.265");
                if (mObjBundle != null) {
                    mObjBundle.getObserverWrapper().onError(VeLivePusherErrorCode.VeLivePusherLicenseUnsupportedH265.value(), 0, null, null);
                }
            }
        }

        for (Map.Entry<String, Boolean> entry : disableVideoEncoders) {
            disableVideoEncoder(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Blanks matching entries rather than removing them, so the array length stays fixed. An empty
     * entry matches no "contains" test.
     */
    private void disableVideoEncoder(String encoder, boolean isHardware) {
        if (mAvailableVideoEncoders != null) {
            for (int i = 0; i < mAvailableVideoEncoders.length; i++) {
                String str = mAvailableVideoEncoders[i];
                if (str.contains("video_type=" + encoder) && isHardware == str.contains("video_enable_accelera=true")) {
                    mAvailableVideoEncoders[i] = "";
                }
            }
        }
    }

    private void onVideoEncodeFpsAdjust(int encode, int sample) {
        if (mEncodeFpsAdjustStrategy == null) {
            mEncodeFpsAdjustStrategy = new EncodeFpsAdjustStrategy(mPushBase.changeEncodeFpsThreshold, mPushBase.maxChangeEncodeFpsTimes);
        }
        int fps = mEncodeFpsAdjustStrategy.getAdjustFps(encode, sample);
        VeLiveParamsUpdateWrapper paramsUpdateWrapper = (VeLiveParamsUpdateWrapper) mObjBundle.getParamsUpdateWrapper();
        // A result of 0 means no change. When changeEncodeFpsVersion is neither 1 nor 2, only the
        // log is uploaded.
        if (fps != 0 && paramsUpdateWrapper != null) {
            if (mPushBase.changeEncodeFpsVersion == 1) {
                paramsUpdateWrapper.changeVideoFps(fps);
            } else if (mPushBase.changeEncodeFpsVersion == 2) {
                paramsUpdateWrapper.updateVideoFpsFromStrategy(encode, sample);
            }
            mObjBundle.getStreamStatProxy().uploadVideoEncodeFpsAdjustLog(encode, fps);
        }
    }

    int getChangeVideoFpsCount() {
        if (mEncodeFpsAdjustStrategy != null) {
            return mEncodeFpsAdjustStrategy.mChangeVideoFpsCount;
        }

        return 0;
    }

    /**
     * Per-wrapper state for encode fps adjustment. It is created lazily on the first fps event,
     * with the threshold and maximum read at that time. Later changes to those fields in PushBase
     * have no effect on it.
     */
    private static class EncodeFpsAdjustStrategy {
        private volatile int mVideoEncodeFpsAdjustEventCount = 0;
        private volatile int mVideoEncodeFpsCount = 0;
        private int mChangeEncodeFpsThreshold;
        private int mMaxChangeEncodeFpsTimes;
        private int mChangeVideoFpsCount = 0;
        private static final int TIME_INTERVAL = 5;

        /**
         * Returns the fps to switch to, or 0 to keep the current rate. Samples are gathered in
         * windows of TIME_INTERVAL events, and a window is judged only on its fifth event.
         */
        private int getAdjustFps(int encode, int sample) {
            // A threshold or maximum of zero or less turns adjustment off. Once the change count
            // reaches the maximum, every later call returns 0.
            if (mChangeEncodeFpsThreshold > 0 && mMaxChangeEncodeFpsTimes > 0 && mChangeVideoFpsCount < mMaxChangeEncodeFpsTimes) {
                // Each event adds one sample in the range 1..60 to the running sum. A sample
                // outside that range is not counted and does not move the slot counter, except on
                // the fifth slot, which always closes the window.
                if (mVideoEncodeFpsAdjustEventCount < TIME_INTERVAL - 1) {
                    if (sample > 0 && sample <= 60) { // 采样fps正常
                        mVideoEncodeFpsCount += sample;
                        mVideoEncodeFpsAdjustEventCount += 1;
                    }
                } else if (mVideoEncodeFpsAdjustEventCount == TIME_INTERVAL - 1) {
                    if (sample > 0 && sample <= 60) { // 采样fps正常
                        mVideoEncodeFpsCount += sample;
                        mVideoEncodeFpsAdjustEventCount += 1;
                    }

                    // Averages over all five slots, even when a slot's sample was outside 1..60
                    // and was not added. Example: samples 30, 30, 30, 30, 0 give 120 / 5 = 24, so
                    // a rejected last sample pulls the average down.
                    int sampleFps = mVideoEncodeFpsCount / TIME_INTERVAL;

                    // reset
                    mVideoEncodeFpsCount = 0;
                    mVideoEncodeFpsAdjustEventCount = 0;

                    // Only a fresh average in 1..60 that differs from the current encode fps by at
                    // least the threshold counts as a change. Example: threshold 5, encode 30,
                    // average 24 gives a difference of 6, so 24 is returned and the change count
                    // rises.
                    if (sampleFps > 0 && sampleFps <= 60 && Math.abs(sampleFps - encode) >= mChangeEncodeFpsThreshold) { // 超过阈值
                        mChangeVideoFpsCount++;
                        return sampleFps;
                    }
                }
            }
            return 0;
        }

        private EncodeFpsAdjustStrategy(int changeEncodeFpsThreshold, int maxChangeEncodeFpsTimes) {
            mChangeEncodeFpsThreshold = changeEncodeFpsThreshold;
            mMaxChangeEncodeFpsTimes = maxChangeEncodeFpsTimes;
        }
    }
}
