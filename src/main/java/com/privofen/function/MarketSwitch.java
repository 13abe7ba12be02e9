package com.privofen.function;

import com.privofen.android.BuildConfig;

public class MarketSwitch {
    public static final String TYPE_GOOGLE_PLAY = "gp";

    public static final String TYPE_360 = "360";

    public static final String TYPE_WDJ = "wdj";

    public static final String TYPE_QQ = "qq";

    public static final String TYPE_91 = "91";

    public static final String TYPE_HIAPK = "hiapk";

    /**
     * Zero means not yet resolved; the codes are distinct bit values 1, 2, 4, 8, 16 and 32.
     */
    private static byte           MarketCode           = 0;

    private static byte getMarketCode() {
        // An unknown BuildConfig.MarketType leaves the code at 0, so it is re-checked on each call
        // and every isX() returns false.
        if (MarketCode == 0) {
            if (TYPE_GOOGLE_PLAY.equals(BuildConfig.MarketType))
                MarketCode = 1;
            else if (TYPE_360.equals(BuildConfig.MarketType))
                MarketCode = 2;
            else if (TYPE_WDJ.equals(BuildConfig.MarketType))
                MarketCode = 4;
            else if (TYPE_QQ.equals(BuildConfig.MarketType))
                MarketCode = 8;
            else if (TYPE_91.equals(BuildConfig.MarketType))
                MarketCode = 16;
            else if (TYPE_HIAPK.equals(BuildConfig.MarketType))
                MarketCode = 32;
        }

        return MarketCode;
    }

    public static boolean isGooglePlay() {
        return getMarketCode() == 1;
    }

    public static boolean is360() {
        return getMarketCode() == 2;
    }

    public static boolean isWDJ() {
        return getMarketCode() == 4;
    }

    public static boolean isQQ() {
        return getMarketCode() == 8;
    }

    public static boolean is91() {
        return getMarketCode() == 16;
    }

    public static boolean isHIAPK() {
        return getMarketCode() == 32;
    }
}
