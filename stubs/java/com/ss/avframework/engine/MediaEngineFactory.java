/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.engine;

/** The native media engine: there is none here, so the licence check always refuses. */
public class MediaEngineFactory {
    /**
     * Loads nothing here; the SDK loads its native libraries.
     */
    public static void loadLibrary() {
    }

    public static String getVersion() {
        return "stand-in";
    }

    /** Answers 1 only for a valid licence; this stand-in has none. */
    public static int checkLicense(String feature) {
        return 0;
    }

    public static void setLogLevel(int level) {
    }
}
