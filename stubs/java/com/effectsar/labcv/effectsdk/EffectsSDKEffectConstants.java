/* Stand-in for the BytePlus effects SDK (com.effectsar.labcv.effectsdk): not the real SDK; only the constants the app's wrapper code uses. */
package com.effectsar.labcv.effectsdk;

public class EffectsSDKEffectConstants {
    public enum Rotation {
        CLOCKWISE_ROTATE_0
    }
}
