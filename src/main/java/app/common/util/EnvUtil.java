package app.common.util;

import com.privofen.function.MarketSwitch;

/**
 * Facts about the build the app runs as.
 */
public class EnvUtil {

    /** True for the build made for the 360 market, whose pages are asked for with vf=360. */
    public static boolean isVfEnabled() {
        return MarketSwitch.is360();
    }
}
