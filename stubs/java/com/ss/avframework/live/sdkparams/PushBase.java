/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.sdkparams;

import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.utils.TEBundle;

import org.json.JSONObject;

import java.util.ArrayList;

/** The push settings (encoder, bitrates, threads, GL); defaults of a 720p stream, overridable by JSON. */
public class PushBase {
    public boolean TPEnableThreadPoolMode;
    public boolean TPUsingNativeThread;
    public long TPThreadAliveTimeMs = 60_000;
    public String TPCrashLooperWhiteList = "";
    public boolean TPCheckLeakWhenRef0;
    public boolean forceGlFinish;
    public boolean enableGlFenceAfterEffect;
    public boolean fenceUsingClientWait;
    public boolean enableGlobalGLSharedContextRecycler;
    public int yuvConverterUseBufferCnt = 3;
    public int rtmpReconnectIntervalSeconds = 5;
    public int retryConnectCount = 3;
    public boolean enableSeiCurrentShiftDiffTime;
    public boolean enableNTP;
    public ArrayList<String> ntpServers = new ArrayList<>();

    public int width = 720;
    public int height = 1280;
    public int fps = 15;
    public int defaultBitrate = 1_600_000;
    public int minBitrate = 800_000;
    public int maxBitrate = 1_900_000;
    public int metaVideoBitrate = 1_600_000;
    public int audioBitrate = 64_000;
    public float videoGopSec = 2f;
    public boolean useHardwareEncode = true;
    public boolean hwEncodeOes;
    public VeLivePusherDef.VeLiveVideoCodec videoEncoder = VeLivePusherDef.VeLiveVideoCodec.VeLiveVideoCodecH264;
    public VeLivePusherDef.VeLiveVideoProfile videoProfile = VeLivePusherDef.VeLiveVideoProfile.VeLiveVideoProfileH264Main;
    public boolean encoderDowngradeOptimize;
    public boolean enableBFrame;
    public int enableHardEncBFrame;
    public int videoBitrateMode;
    public boolean disableDropFrames;
    public boolean fixHardwareEncodeDts;
    public int checkEncodeFpsInterval;
    public int changeEncodeFpsThreshold;
    public int maxChangeEncodeFpsTimes;
    public int changeEncodeFpsVersion;
    public int byteVC1MosaicIssueOptimizeLevel;
    public int byteVC1Preset;
    public int frameRateMode;
    public int softwareEncoderMinMaxBitrateAdjust;
    public double softwareEncoderBitRateRatioMaxtoDefault = 1.2;
    public double softwareEncoderBitRateRatioMintoDefault = 0.5;
    public boolean videoEncodePerfPrior;
    public double vfrSupportedRatio;
    public JSONObject videoEncoderStrategy;
    public boolean enableConstantTimePeriodGop;
    public double enableMaxTimePeriodGopSec;
    public boolean enableHardwareQPSetting;
    public JSONObject hardwareEncodeQPCfg;
    public boolean newSendCacheConfig;
    public boolean forceAlignTo16;
    public boolean publishPlanarRender;
    public boolean clearStencilWhenResize;
    public int capAdaptedWidth;
    public int capAdaptedHeight;
    public int capAdaptedQuirks;
    public boolean videoAdapterEnableDropAdapter;
    public boolean videoAdapterDisableDropFrame;
    public boolean videoAdapterEnableSmooth;
    public int videoAdapterExtFps;
    public long videoAdapterMaxFluFps;
    public long videoAdapterDropCheckIntervalNs;
    public boolean portrait = true;
    private int roiOn;
    private String bitrateAdaptStrategy;
    private String videoProfileLevel;
    private String videoBitrateModeName;
    private String videoEncodePreset;

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getCapAdaptedWidth() { return capAdaptedWidth > 0 ? capAdaptedWidth : width; }
    public int getCapAdaptedHeight() { return capAdaptedHeight > 0 ? capAdaptedHeight : height; }

    /** The GOP in frames. */
    public int getVideoGop() { return Math.max(1, Math.round(videoGopSec * fps)); }

    public int getRoiOn() { return roiOn; }
    public void setRoiOn(int roiOn) { this.roiOn = roiOn; }

    public TEBundle getRoiSettings() {
        TEBundle bundle = new TEBundle();
        bundle.setInt("roi_on", roiOn);
        return bundle;
    }

    /** The size turned to the stream's orientation (the long side vertical when portrait). */
    public int[] sizeWithOrientation(int w, int h) {
        boolean longSideVertical = h >= w;
        return longSideVertical == portrait ? new int[]{w, h} : new int[]{h, w};
    }

    public int setBitrateAdaptStrategy(String value) { bitrateAdaptStrategy = value; return 0; }
    public int setVideoProfileLevel(String value) { videoProfileLevel = value; return 0; }
    public int setVideoBitrateMode(String value) { videoBitrateModeName = value; return 0; }
    public int setVideoEncodePreset(String value) { videoEncodePreset = value; return 0; }
}
