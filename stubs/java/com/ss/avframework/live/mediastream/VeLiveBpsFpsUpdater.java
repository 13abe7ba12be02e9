/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mediastream;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;

/** Works out the bitrate range and frame rate to apply from the requests of the user, the network and the strategy. */
public class VeLiveBpsFpsUpdater {
    private int[] bitrateRange;
    private float bitrateRatio = 1f;
    private int frameRate;
    private int fpsForEncode;

    public VeLiveBpsFpsUpdater(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
    }

    public void calculateBitrateRange(int defaultBitrate, int minBitrate, int maxBitrate, String from) {
        bitrateRange = new int[]{defaultBitrate, minBitrate, maxBitrate};
    }

    public void calculateBitrateRatio(float ratio, String from) {
        bitrateRatio = ratio;
    }

    public void calculateFrameRate(int fps, String from) {
        frameRate = fps;
    }

    public void calculateFpsForEncode(int fps, String from) {
        fpsForEncode = fps;
    }

    /** The range scaled by the ratio, or null when none was asked for. */
    public int[] getBitrateRangeForUpdate() {
        if (bitrateRange == null) {
            return null;
        }
        return new int[]{(int) (bitrateRange[0] * bitrateRatio), (int) (bitrateRange[1] * bitrateRatio), (int) (bitrateRange[2] * bitrateRatio)};
    }

    public int getFpsForUpdate() {
        return frameRate;
    }

    public int getFpsForEncode() {
        return fpsForEncode;
    }
}
