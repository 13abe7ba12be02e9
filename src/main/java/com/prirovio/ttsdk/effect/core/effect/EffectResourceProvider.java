package com.prirovio.ttsdk.effect.core.effect;

/**
 * Resource roots for effects; the one-argument forms resolve a name under a root.
 */
public interface EffectResourceProvider {

    String getComposePath();

    String getFilterPath();

    String getModelPath();

    String getStickerPath(String path);

    String getFilterPath(String path);
}
