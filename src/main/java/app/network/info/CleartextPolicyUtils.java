package app.network.info;

import android.security.NetworkSecurityPolicy;

public abstract class CleartextPolicyUtils {
    /**
     * Per-host check that honours host-specific entries in the network security config.
     */
    public static boolean isCleartextPermitted(String hostname) {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
