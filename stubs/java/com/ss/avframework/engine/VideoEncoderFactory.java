/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.engine;

/** Lists the device's video encoders; there are none here. */
public class VideoEncoderFactory {
    public String GetSupportedFormats() {
        return null;
    }
}
