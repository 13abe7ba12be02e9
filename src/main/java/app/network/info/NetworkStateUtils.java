package app.network.info;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.security.NetworkSecurityPolicy;

/**
 * Thin static wrappers over platform network calls; each needs the API level where that call
 * exists.
 */
public abstract class NetworkStateUtils {
    public static long getNetworkHandle(Network network) {
        return network.getNetworkHandle();
    }

    public static Network getActiveNetwork(ConnectivityManager manager) {
        return manager.getActiveNetwork();
    }

    public static NetworkInfo getNetworkInfo(ConnectivityManager manager, Network network) {
        return manager.getNetworkInfo(network);
    }

    /**
     * Reports the app-wide cleartext policy, not the policy for a given host.
     */
    public static boolean isCleartextTrafficPermitted() {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
    }

    public static Network getBoundNetwork(ConnectivityManager manager) {
        // Returns null when the process is not bound to a network.
        return manager.getBoundNetworkForProcess();
    }
}
