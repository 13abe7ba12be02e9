/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk.newapi;

import com.ss.avframework.livestreamv2.core.LiveCore;

public abstract class BaseLiveCoreEngine {
    public abstract LiveCore getLiveCore();

    public abstract void pause();

    public abstract void release();

    public abstract void resume();
}