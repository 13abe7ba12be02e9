/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.sdkparams;

import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.utils.TEBundle;

import org.json.JSONObject;

/** All of the pusher's settings: push, capture, cache and switches. */
public class LiveSdkSetting {
    public PushBase mPushBase = new PushBase();
    public CaptureBase captureBase = new CaptureBase();
    public RtmpCacheConfig rtmpCacheConfig = new RtmpCacheConfig();
    public SwitchParams switchParams = new SwitchParams();
    public JSONObject originParams;
    public VeLivePusherDef.VeLiveOrientation mOrientation = VeLivePusherDef.VeLiveOrientation.VeLiveOrientationPortrait;

    /** Settings read from JSON take effect; nothing to derive here. */
    public void applyParams() {
    }

    /** Keeps the bitrate range ordered after settings changed. */
    public void adjustParameters() {
        PushBase p = mPushBase;
        if (p.minBitrate > p.defaultBitrate) {
            p.minBitrate = p.defaultBitrate;
        }
        if (p.maxBitrate < p.defaultBitrate) {
            p.maxBitrate = p.defaultBitrate;
        }
    }

    public void setOrientation(VeLivePusherDef.VeLiveOrientation orientation) {
        mOrientation = orientation;
        mPushBase.portrait = orientation == VeLivePusherDef.VeLiveOrientation.VeLiveOrientationPortrait;
    }

    /** Applies an update (size, fps, bitrates); true when something changed. */
    public boolean checkParamsForUpdate(TEBundle bundle) {
        PushBase p = mPushBase;
        boolean changed = false;
        if (bundle.contains("width") && bundle.contains("height")) {
            int[] size = p.sizeWithOrientation(bundle.getInt("width"), bundle.getInt("height"));
            changed |= size[0] != p.width || size[1] != p.height;
            p.width = size[0];
            p.height = size[1];
        }
        if (bundle.contains("cap_adapted_width") && bundle.contains("cap_adapted_height")) {
            p.capAdaptedWidth = bundle.getInt("cap_adapted_width");
            p.capAdaptedHeight = bundle.getInt("cap_adapted_height");
        }
        if (bundle.contains("fps")) {
            changed |= bundle.getInt("fps") != p.fps;
            p.fps = bundle.getInt("fps");
        }
        if (bundle.contains("defaultBitrate") && bundle.contains("minBitrate") && bundle.contains("maxBitrate")) {
            changed |= bundle.getInt("defaultBitrate") != p.defaultBitrate;
            p.defaultBitrate = bundle.getInt("defaultBitrate");
            p.minBitrate = bundle.getInt("minBitrate");
            p.maxBitrate = bundle.getInt("maxBitrate");
        }
        if (bundle.contains("audioBitrate")) {
            p.audioBitrate = bundle.getInt("audioBitrate");
        }
        return changed;
    }

    public static class RtmpCacheConfig {
        public boolean netFpsAdaptiveEnable;
        public boolean dropEncodeFps;

        public boolean isNetFpsAdaptiveEnable() { return netFpsAdaptiveEnable; }
        public boolean getDropEncodeFps() { return dropEncodeFps; }
    }

    public static class SwitchParams {
        public boolean disableLiveCoreBinLog;
        public boolean mixDependOnPushStream;

        public boolean getDisableLiveCoreBinLog() { return disableLiveCoreBinLog; }
        public boolean getMixDependOnPushStream() { return mixDependOnPushStream; }
    }
}
