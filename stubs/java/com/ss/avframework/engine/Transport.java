/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.engine;

import com.ss.avframework.utils.TEBundle;

/** The engine's network transport (RTMP); keeps its parameters. */
public class Transport {
    private TEBundle parameter;

    public void setParameter(TEBundle bundle) {
        parameter = bundle;
    }
}
