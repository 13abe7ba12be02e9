package com.prirovio.ttsdk.newapi;

import android.text.TextUtils;
import android.util.Log;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;
import com.prirovio.common.globalsettings.GlobalSdkParams;
import com.prirovio.common.utils.TimeUtil;
import com.prirovio.live.DefaultAppLogMonitor;
import com.prirovio.ttlicense2.License;
import com.prirovio.ttlicense2.LicenseManager;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.utils.AVLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCoreEngine extends BaseLiveCoreEngine {

    private static final String TAG = "LiveEngine";

    private LiveCore mLiveCore;

    private IAppLogEngine mILogMonitor;

    AVLog.ILogFilter filter = new AVLog.ILogFilter() {
        @Override
        public void print(int level, String tag, String msg, String extra, Throwable tr) {

        }

        @Override
        public void print(int level, String tag, String msg, Throwable tr) {
            AVLog.logToConsole(level, tag, msg, tr);
        }
    };

    /**
     * Order matters: log device and monitor go on the builder before the license check, and
     * setParams must run before create() so encoder and SDK params reach the LiveCore.
     */
    public LiveCoreEngine(final LiveCoreBuilder builder) {
        AVLog.setupLogIODevice(filter);
        mILogMonitor = Env.getAppLogClient();

        if (mILogMonitor == null) {
            mILogMonitor = new DefaultAppLogMonitor();
            builder.setLogMonitor(new LiveCore.Builder.ILogMonitor() {
                @Override
                public void onLogMonitor(String tag, JSONObject jsonObject) {
                    // Without an app log client, every event goes to the default monitor without
                    // license info or module id.
                    mILogMonitor.onUpload(tag, jsonObject);
                }
            });
        } else {
            builder.setLogMonitor(new LiveCore.Builder.ILogMonitor() {
                @Override
                public void onLogMonitor(String tag, JSONObject jsonObject) {
                    if (mILogMonitor != null) {
                        try {
                            if (jsonObject != null) {
                                // A null jsonObject skips license info but still reaches put,
                                // which throws NullPointerException; JSONException is the only
                                // type caught here.
                                appendLicenseInfo(jsonObject);
                            }
                            jsonObject.put("module_id", 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mILogMonitor.onUpload(tag, jsonObject);
                    }
                }
            });
        }
        AVLog.ioi(TAG, "TTSDK Version: " + Env.getVersion());
        AVLog.ioi(TAG, "TTSDK VersionCode: " + Env.getVersionCode());
        AVLog.ioi(TAG, "TTSDK AppId: " + Env.getAppID());
        AVLog.ioi(TAG, "TTSDK Flavor: " + Env.getFlavor());
        AVLog.ioi(TAG, "TTSDK AppLog: " + (mILogMonitor == null ? "null" : mILogMonitor));
        if (mILogMonitor != null) {
            AVLog.ioi(TAG, "TTSDK UUID: " + mILogMonitor.getUUID());
            AVLog.ioi(TAG, "TTSDK DID: " + mILogMonitor.getDeviceID());
        }
        try {
            // Failure logs license details and rethrows, so no engine is built without a valid
            // live_push license.
            checkLicense();
        } catch (Exception e) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("auth", "error");
                appendLicenseInfo(jsonObject);
                Log.e(TAG, jsonObject.toString());
                AVLog.ioe(TAG, "License info " + jsonObject.toString());
            } catch (JSONException e1) {
            }
            e.printStackTrace();
            AVLog.ioe(TAG, "License exception.", e);
            throw e;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth", "done");
            appendLicenseInfo(jsonObject);
            AVLog.ioi(TAG, "License info " + jsonObject.toString());
        } catch (Exception e) {

        }
        setParams(builder);
        mLiveCore = builder.create();
        mLiveCore.getADM().enableBuiltInAEC(false);
        mLiveCore.getADM().enableEchoMode(false);
        mLiveCore.enableMixer(false,false);
        mLiveCore.getVideoFilterMgr().enable(true);
    }

    /**
     * Adds a default "rtmpq" block only when QUIC is on and the settings lack one, so server-sent
     * rtmpq values are never overwritten. Unparseable input is returned unchanged or, if parsing
     * fails again, returned as is.
     */
    private String addRTMPQParams(String input, final boolean enableQuic) {
        AVLog.iod(TAG, "enableQuic: " + enableQuic);
        boolean isLive2Settings = false;
        if (!TextUtils.isEmpty(input)) {
            try {
                JSONObject inputJson = new JSONObject(input);
                if (inputJson.optJSONObject("rtmpq") != null) {
                    isLive2Settings = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!isLive2Settings && enableQuic) {
            JSONObject quicParam = new JSONObject();
            try {
                quicParam.put("enable_save_scfg",1);
                quicParam.put("congestion_type",1);
                quicParam.put("enable_bbr_optimize",1);
                quicParam.put("fix_packet_writer",1);
                quicParam.put("open_timeout",5000);
                quicParam.put("probe_bw_random_cycle_length",1);
                quicParam.put("protocol_downgrade",1);
                quicParam.put("protocol_retryTimes",1);
                quicParam.put("quic_version",43);
                quicParam.put("rtmpq_optimize_memory_copy",1);
                quicParam.put("use_context_v3",1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // no push settings: start from an empty JSON object
            if (TextUtils.isEmpty(input)) {
                input = "{}";
            }
            try {
                JSONObject inputJson = new JSONObject(input);
                inputJson.put("rtmpq",quicParam);
                AVLog.iod(TAG,"rtmpq: " + quicParam);
                return inputJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return input;
    }

    /**
     * Each loaded license writes to the same "license_info" key, so with several licenses only the
     * last one stays.
     */
    private void appendLicenseInfo(JSONObject jsonObject) {
        List<String> licenseIds = LicenseManager.getInstance().getLoadedLicenseIds();
        if (licenseIds != null && licenseIds.size() > 0) {
            for (String id : licenseIds) {
                License license = LicenseManager.getInstance().getLicense(id);
                if (license != null) {
                    StringBuilder builder = new StringBuilder();
                    String licenseBase = "License id:" + license.getId();
                    builder.append(licenseBase + "\n");
                    licenseBase = "License package:" + license.getPackageName();
                    builder.append(licenseBase + "\n");
                    licenseBase = "License test:" + license.getType();
                    builder.append(licenseBase + "\n");
                    licenseBase = "License version:" + license.getVersion();
                    builder.append(licenseBase + "\n");
                    if (license.getModules() != null) {
                        for (License.Module module : license.getModules()) {
                            String desc = "module name:" + module.getName() + ", start time:" + TimeUtil.format(module.getStartTime(), "yyyy-MM-dd kk:mm:ss") + ", expire time:" + TimeUtil.format(module.getExpireTime(), "yyyy-MM-dd kk:mm:ss") + "\n";
                            builder.append("License modules:" + desc);
                        }
                    }
                    try {
                        jsonObject.put("license_info", builder.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only 1 counts as valid; any other return throws RuntimeException.
     */
    public static int checkLicense() throws RuntimeException {
        int licenseRet = MediaEngineFactory.checkLicense("live_push");
        AVLog.ioe(TAG, "TTSDK checkLicense ret= " + licenseRet);
        if (licenseRet != 1) {
            throw new RuntimeException("License invalid with ret " + licenseRet);
        }
        return licenseRet;
    }

    /**
     * Falls back from BYTEVC1 to AVC when the bvc1 feature is not authorized, since pushing with
     * it would be unlicensed.
     */
    private void checkLicesne(LiveCoreBuilder builder) {
        int featureResult = LicenseManager.getInstance().checkFeatureAuth("live_push", "bvc1");
        AVLog.iod(TAG, "TTSDK featureResult FEATURE_BVC1: " + featureResult);
        boolean isFeatureAuthEnd = featureResult != 1;
        if (isFeatureAuthEnd) {
            // encoder 2 is BYTEVC1, 1 is AVC
            if (builder.getVideoEncoder() == 2) {
                builder.setVideoEncoder(1);
            }
        }
    }

    /**
     * Runs only when bvc1 is authorized and BYTEVC1 is requested; the push settings then pick
     * hardware or software encoding, with the requested mode tried first.
     */
    private void checkVideoEncode(LiveCoreBuilder builder, String pushSetting) {
        int featureResult = LicenseManager.getInstance().checkFeatureAuth("live_push", "bvc1");
        boolean isFeatureAuthEnd = featureResult != 1;
        if (builder == null || isFeatureAuthEnd) {
            return;
        }
        boolean isHardwareEncode = builder.isEnableVideoEncodeAccelera();
        // encoder 2 is BYTEVC1, 1 is AVC
        if (builder.getVideoEncoder() == 2) {
            boolean byteHardwareEncoder = false;
            boolean byteSoftwareEncoder = false;
            if (!TextUtils.isEmpty(pushSetting)) {
                try {
                    JSONObject jsonObject = new JSONObject(pushSetting);
                    // has() is checked so a missing key counts as disabled rather than as optInt's
                    // default.
                    byteHardwareEncoder = jsonObject.has("live_sdk_bytevc1_hardware_encode_enable") && jsonObject.optInt("live_sdk_bytevc1_hardware_encode_enable") == 1;
                    byteSoftwareEncoder = jsonObject.has("live_sdk_bytevc1_software_encode_enable") && jsonObject.optInt("live_sdk_bytevc1_software_encode_enable") == 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            int videoEncode = 1;
            if (isHardwareEncode) {
                if (byteHardwareEncoder) {
                    videoEncode = 2;
                    isHardwareEncode = true;
                } else if (byteSoftwareEncoder) {
                    videoEncode = 2;
                    isHardwareEncode = false;
                } else {
                    videoEncode = 1;
                    isHardwareEncode = true;
                }
            } else {
                if (byteSoftwareEncoder) {
                    videoEncode = 2;
                    isHardwareEncode = false;
                } else if (byteHardwareEncoder) {
                    videoEncode = 2;
                    isHardwareEncode = true;
                } else {
                    videoEncode = 1;
                    isHardwareEncode = true;
                }
            }
            builder.setVideoEncoder(videoEncode);
            builder.setEnableVideoEncodeAccelera(isHardwareEncode);
            AVLog.iod(TAG, "TTSDK checkVideoEncode videoEncoder: " + (videoEncode == 2 ? "BYTEVC1" : "AVC") + ", isHardwareEncode: " + isHardwareEncode);
        }
    }

    private void setParams(LiveCoreBuilder builder) {
        // Without global settings or "sdk_params", no encoder checks or QUIC params run and
        // builder defaults apply as set.
        JSONObject jsonObject = GlobalSdkParams.getInstance().getSettings();
        if (jsonObject != null) {
            JSONObject sdkParams = jsonObject.optJSONObject("sdk_params");
            if (sdkParams != null) {
                String pushSetting = sdkParams.optString("live_push_settings");
                AVLog.iod(TAG, "TTSDK pushSetting: " + pushSetting);

                // Must precede checkVideoEncode; it already downgrades an unauthorized BYTEVC1 so
                // the second check sees AVC.
                checkLicesne(builder);     // 检查授权 & 设置 编码器
                checkVideoEncode(builder,pushSetting); // 根据推流配置和授权选择视频编码

                String pushSettingParams = addRTMPQParams(pushSetting, builder.getEnableQuic());
                // Empty settings with QUIC off stay empty and are not passed to the builder.
                if (!TextUtils.isEmpty(pushSettingParams)) {
                    builder.setupSdkParams(pushSettingParams);
                }
            }
        }
    }

    @Override
    public LiveCore getLiveCore() {
        return mLiveCore;
    }

    @Override
    public void pause() {
        if (mLiveCore != null) {
            mLiveCore.pause();
        }
    }

    @Override
    public void release() {
        // The log device is detached before the core is released, so later AVLog output no longer
        // reaches this filter.
        AVLog.setupLogIODevice(null);
        filter = null;
        if (mLiveCore != null) {
            mLiveCore.release();
        }

    }

    @Override
    public void resume() {
        if (mLiveCore != null) {
            mLiveCore.resume();
        }
    }

}
