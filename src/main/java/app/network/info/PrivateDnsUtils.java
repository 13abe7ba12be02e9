package app.network.info;

import android.content.pm.PackageInfo;
import android.net.LinkProperties;

public abstract class PrivateDnsUtils {
    /**
     * The long version code combines the major and minor version codes.
     */
    public static long getLongVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }
    public static String getPrivateDnsServerName(LinkProperties linkProperties) {
        // Null when no strict private DNS host name is set.
        return linkProperties.getPrivateDnsServerName();
    }

    public static boolean isPrivateDnsActive(LinkProperties linkProperties) {
        return linkProperties.isPrivateDnsActive();
    }
}
