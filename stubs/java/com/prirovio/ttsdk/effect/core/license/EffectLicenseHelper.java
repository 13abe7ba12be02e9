/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk.effect.core.license;

import android.content.Context;

import com.prirovio.ttsdk.effect.adapter.LiveEffectResourceProvider;

/** Finds the effect engine's licence file; this stand-in holds no licence, so the engine that asks it is refused. */
public class EffectLicenseHelper {
    private final Context context;
    private final LiveEffectResourceProvider provider;
    private String licensePath;

    public EffectLicenseHelper(Context context, LiveEffectResourceProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    public void updateLicensePath() {
        LiveEffectResourceProvider.LicenseParams params = provider == null ? null : provider.getLicenseParams();
        licensePath = params == null ? null : params.path;
    }

    /** Always false: there is no licence server here. */
    public boolean isLicenseValid() {
        return false;
    }
}