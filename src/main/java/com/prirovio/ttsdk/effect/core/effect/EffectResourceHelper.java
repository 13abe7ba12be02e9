package com.prirovio.ttsdk.effect.core.effect;

import com.prirovio.ttsdk.effect.adapter.LiveEffectResourceProvider;

import java.io.File;

/**
 * Adapts a LiveEffectResourceProvider to EffectResourceProvider.
 */
public class EffectResourceHelper implements EffectResourceProvider {

    private LiveEffectResourceProvider mLiveEffectResourceProvider;

    public EffectResourceHelper(LiveEffectResourceProvider provider) {
        this.mLiveEffectResourceProvider = provider;
    }

    @Override
    public String getComposePath() {
        // Trailing separator lets callers append names directly, e.g. "/res/compose" becomes
        // "/res/compose/".
        return mLiveEffectResourceProvider.getComposePath() + File.separator;
    }

    @Override
    public String getFilterPath() {
        return mLiveEffectResourceProvider.getFilterPath();
    }

    @Override
    public String getModelPath() {
        return mLiveEffectResourceProvider.getModelPath();
    }

    @Override
    public String getStickerPath(String path) {
        // Resolves the relative path under the sticker root and returns it as an absolute path.
        return new File(mLiveEffectResourceProvider.getStickerPath(), path).getAbsolutePath();
    }

    @Override
    public String getFilterPath(String path) {
        return new File(getFilterPath(), path).getAbsolutePath();
    }
}
