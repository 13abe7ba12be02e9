package com.ss.avframework.live;

import android.content.Context;
import android.util.Log;

import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.live.sdkparams.LiveSdkSetting;
import com.ss.avframework.strategy.StrategyCenter;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.JsonUtils;
import com.ss.avframework.utils.TransportContextUtils;

import jsonbind.JsonSettingBinder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builder for a pusher. Settings are collected in one LiveSdkSetting and handed to the pusher in
 * build().
 */
public class VeLivePusherConfiguration {
    private static final String TAG = "VeLivePusherConfiguration";
    private final LiveSdkSetting mExtraParams = new LiveSdkSetting();
    private Context mContext;

    static {
        // The native library must be loaded before any engine call made by this class.
        MediaEngineFactory.loadLibrary();
    }

    /**
     * Order matters: strategy config is bound first, then applyParams, then adjustParameters. If
     * binding fails, the error is printed and the build continues with the current settings.
     */
    public VeLivePusher build() {
        JSONObject jsonObject = fetchStrategyCenterConfig();
        if (jsonObject != null) {
            try {
                // Remote strategy values are written into the same settings object. Keys present
                // there overwrite values set earlier through the setters.
                JsonSettingBinder.bind(jsonObject, LiveSdkSetting.class, mExtraParams);
                mExtraParams.applyParams();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mExtraParams.adjustParameters();
        AVLog.ioi(TAG, "build ");
        return new VeLivePusherImp(this);
    }

    public Context getContext() {
        return mContext;
    }

    public VeLivePusherConfiguration setContext(Context context) {
        AVLog.ioi(TAG, "setContext , context = " + context);
        // Keeps the application context to avoid holding on to an Activity. A null context is
        // passed through as null.
        mContext = context == null ? null : context.getApplicationContext();
        TransportContextUtils.initContext(mContext);
        return this;
    }

    public VeLivePusherConfiguration setVideoCaptureConfig(VeLivePusherDef.VeLiveVideoCaptureConfiguration config) {
        AVLog.ioi(TAG, "setVideoCaptureConfig , config = " + config);
        mExtraParams.captureBase.videoCapture.setVideoCaptureConfig(config);
        return this;
    }

    public VeLivePusherConfiguration setAudioCaptureConfig(VeLivePusherDef.VeLiveAudioCaptureConfiguration config) {
        AVLog.ioi(TAG, "setAudioCaptureConfig , config = " + config);
        mExtraParams.captureBase.audioCapture.setAudioCaptureConfig(config);
        return this;
    }

    public VeLivePusherDef.VeLiveVideoCaptureConfiguration getVideoCaptureConfig() {
        return mExtraParams.captureBase.videoCapture.getVideoCaptureConfig();
    }

    public VeLivePusherDef.VeLiveAudioCaptureConfiguration getAudioCaptureConfig() {
        return mExtraParams.captureBase.audioCapture.getAudioCaptureConfig();
    }

    public VeLivePusherConfiguration setReconnectIntervalSeconds(int intervalSeconds) {
        AVLog.ioi(TAG, "setReconnectIntervalSeconds , interval = " + intervalSeconds);
        mExtraParams.mPushBase.rtmpReconnectIntervalSeconds = intervalSeconds;
        return this;
    }

    public int getReconnectIntervalSeconds() {
        return mExtraParams.mPushBase.rtmpReconnectIntervalSeconds;
    }

    public VeLivePusherConfiguration setReconnectCount(int maxCount) {
        AVLog.ioi(TAG, "setReconnectCount , maxCount = " + maxCount);
        mExtraParams.mPushBase.retryConnectCount = maxCount;
        return this;
    }

    public int getReconnectCount() {
        return mExtraParams.mPushBase.retryConnectCount;
    }

    /**
     * An unparsable string is logged and leaves the settings unchanged, and the builder is still
     * returned. A valid string replaces originParams.
     */
    public VeLivePusherConfiguration setExtraParameters(String extraParams) {
        AVLog.ioi(TAG, "setExtraParameters , params = " + extraParams);
        try {
            JSONObject jsonObject = new JSONObject(extraParams);
            JsonSettingBinder.bind(jsonObject, LiveSdkSetting.class, mExtraParams);
            mExtraParams.originParams = jsonObject;
            mExtraParams.applyParams();
        } catch (Exception e) {
            e.printStackTrace();
            AVLog.logKibana(Log.ERROR, "TinyJson", "parse sdkParams json failed", e);
        }
        return this;
    }

    public LiveSdkSetting getExtraParams() {
        return mExtraParams;
    }

    // 策略平台未返回 byteaudio 配置时使用的默认配置
    private JSONObject defaultByteAudioConfig() {
        // If parsing fails, an empty object is returned, never null.
        String confStr = "";
        JSONObject conf = null;
        try {
            confStr = "{\"PushBase\":{\"adm_server_cfg\":{\"engine_BAC\":{\"adm\":{\"play\":{\"chn\":2,\"sr\":48000},\"record\":{\"chn\":2,\"sr\":48000}},\"aec\":{\"aec_channel_mode\":5,\"aec_headset_channel_mode\":2,\"aec_headsetusb_channel_mode\":4,\"delay_mode\":1,\"headset_level\":1,\"headsetusb_level\":0,\"level\":2,\"sw\":true,\"type\":8},\"agc\":{\"sw\":false},\"ans\":{\"headset_level\":0,\"headsetusb_level\":0,\"level\":1,\"sw\":true,\"type\":2},\"loudnorm\":{\"aux_target_loudness\":-18,\"enable\":true,\"vocal_gain_increase\":4,\"vocal_max_gain\":30,\"vocal_noise_level\":-35,\"vocal_target_loudness\":-14,\"vocal_window_duration\":15},\"version\":\"android_tob_byte_audio\"}},\"adm_type\":1}}";
            conf = new JSONObject(confStr);
        } catch (JSONException e) {
        }
        return conf == null ? new JSONObject() : conf;
    }

    /**
     * Merges strategy sections in a fixed order, so a later section can overwrite an earlier one's
     * keys. The built-in audio defaults are used only when the byteaudio strategy is null. Any
     * exception makes this return null, which skips binding in build().
     */
    private JSONObject fetchStrategyCenterConfig() {
        JSONObject fullConfig = new JSONObject();
        try {
            JSONObject config = StrategyCenter.fetchStrategy("live_stream_strategy_push_byteaudio");
            if(config == null){
                JSONObject defConf = defaultByteAudioConfig();
                JsonUtils.mergeJson(fullConfig, defConf);
            }
            JsonUtils.mergeJson(fullConfig, config);
            JSONObject config2 = StrategyCenter.fetchStrategy("live_stream_strategy_push_rtmpq");
            JsonUtils.mergeJson(fullConfig, config2);
            JSONObject config3 = StrategyCenter.fetchStrategy("live_stream_strategy_push_rtm");
            JsonUtils.mergeJson(fullConfig, config3);
            JSONObject config4 = StrategyCenter.fetchStrategy("live_stream_strategy_push_video_capture");
            JsonUtils.mergeJson(fullConfig, config4);
            JSONObject config5 = StrategyCenter.fetchStrategy("live_stream_strategy_push_ntp");
            JsonUtils.mergeJson(fullConfig, config5);
            JSONObject config6 = StrategyCenter.fetchStrategy("live_stream_strategy_push_cae");
            JsonUtils.mergeJson(fullConfig, config6);

            JSONObject config7 = StrategyCenter.fetchStrategy("live_stream_strategy_push_video_denoise");
            JsonUtils.mergeJson(fullConfig, config7);

            AVLog.ioi(TAG, "fetchStrategyCenterConfig config:" + fullConfig);
            return fullConfig;
        } catch (Exception e) {
            AVLog.ioi(TAG, "fetchStrategyCenterConfig error" + e);
            return null;
        }
    }

}
