/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk.effect.core.effect;

import android.content.Context;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;
import com.prirovio.ttsdk.effect.core.license.EffectLicenseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The beauty/filter/sticker engine. Its init needs a valid licence, which the stand-in licence helper never
 * has, so init fails (the caller then drops it); the chosen filter, sticker and beauty nodes are kept.
 */
public class EffectManager {
    private final Context context;
    private final EffectResourceHelper resourceHelper;
    private final EffectLicenseHelper licenseHelper;
    private final List<String> composeNodes = new ArrayList<>();
    private final Map<String, Float> nodeIntensities = new HashMap<>();
    private String filter;
    private float filterIntensity;
    private String sticker;

    public EffectManager(Context context, EffectResourceHelper resourceHelper, EffectLicenseHelper licenseHelper) {
        this.context = context;
        this.resourceHelper = resourceHelper;
        this.licenseHelper = licenseHelper;
    }

    /** 0 when ready; -1 without a valid licence. */
    public int init() {
        return licenseHelper != null && licenseHelper.isLicenseValid() ? 0 : -1;
    }

    public void destroy() {
        composeNodes.clear();
        nodeIntensities.clear();
    }

    public boolean process(int srcTexture, int dstTexture, int width, int height, EffectsSDKEffectConstants.Rotation rotation, long timeStamp) {
        return false;
    }

    public void setFilter(String path) {
        filter = path;
    }

    public void updateFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void setSticker(String path) {
        sticker = path;
    }

    public void setComposeNodes(String[] nodes) {
        composeNodes.clear();
        composeNodes.addAll(Arrays.asList(nodes));
    }

    public void appendComposeNodes(String[] nodes) {
        for (String node : nodes) {
            if (!composeNodes.contains(node)) {
                composeNodes.add(node);
            }
        }
    }

    public void updateComposerNodeIntensity(String node, String key, float intensity) {
        nodeIntensities.put(node + "/" + key, intensity);
    }
}