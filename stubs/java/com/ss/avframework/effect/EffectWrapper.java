/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.effect;

public class EffectWrapper {
    /** What the effect engine's face/contour algorithms found in a frame. */
    public static class AlgorithmResult {
    }
}
