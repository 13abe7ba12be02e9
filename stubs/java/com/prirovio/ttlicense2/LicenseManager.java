// Stand-in for the TTSDK licence library: not the real SDK. No licence file can be had, so none is loaded and
// every feature check refuses.
package com.prirovio.ttlicense2;

import java.util.Collections;
import java.util.List;

public class LicenseManager {
    private static final LicenseManager INSTANCE = new LicenseManager();

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    public List<String> getLoadedLicenseIds() {
        return Collections.emptyList();
    }

    public License getLicense(String id) {
        return null;
    }

    /** 1 means authorised; the stand-in has no licence, so it answers 0. */
    public int checkFeatureAuth(String module, String feature) {
        return 0;
    }
}
