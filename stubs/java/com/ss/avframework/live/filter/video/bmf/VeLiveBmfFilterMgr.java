/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.filter.video.bmf;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLiveVideoFrame;
import com.ss.avframework.live.filter.video.VeLiveVideoFrameFilterManager;

import org.json.JSONObject;

/** The engine's extra video filters (denoise); none run here, so frames pass unchanged. */
public class VeLiveBmfFilterMgr {
    private JSONObject denoiseConfig;

    public VeLiveBmfFilterMgr(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
        bundle.setBmfFilterMgr(this);
    }

    public void initBmfVideoFilters() {
    }

    public void updateVideoDenoiseFilter(JSONObject config) {
        denoiseConfig = config;
    }

    public JSONObject getStatus() {
        return new JSONObject();
    }

    public boolean needProcessBeforeEffect() {
        return false;
    }

    public boolean needProcessAfterEffect() {
        return false;
    }

    public VeLiveVideoFrame processFrameBeforeEffect(VeLiveVideoFrame frame, VeLiveVideoFrameFilterManager.To2DTextureConverter converter) {
        return frame;
    }

    public VeLiveVideoFrame processFrameAfterEffect(VeLiveVideoFrame frame) {
        return frame;
    }

    public void release() {
    }
}
