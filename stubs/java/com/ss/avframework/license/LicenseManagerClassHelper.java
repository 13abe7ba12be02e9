/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.license;

/** Feature licence checks; this stand-in has no licence, so every feature is refused. */
public class LicenseManagerClassHelper {
    public static boolean checkLicenseSupportH265() {
        return false;
    }
}
