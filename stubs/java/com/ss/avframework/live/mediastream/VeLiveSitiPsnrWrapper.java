/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mediastream;

import com.ss.avframework.utils.TEBundle;

/** Spatial/temporal complexity measuring; never switched on here, so no change. */
public class VeLiveSitiPsnrWrapper {
    public boolean updateSITIConfig(TEBundle bundle, boolean dimensionChanged) {
        return false;
    }
}
