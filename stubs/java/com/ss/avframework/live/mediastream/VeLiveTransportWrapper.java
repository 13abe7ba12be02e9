/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mediastream;

import com.ss.avframework.engine.Transport;
import com.ss.avframework.utils.TEBundle;

/** The RTMP transport and its options. */
public class VeLiveTransportWrapper {
    private final Transport transport = new Transport();
    private final TEBundle transportOpt = new TEBundle();

    public Transport getTransport() {
        return transport;
    }

    public TEBundle getTransportOpt() {
        return transportOpt;
    }

    public void updateRtmpCacheCfg(TEBundle bundle) {
    }
}
