/*
 * Public static settings that the v4 live screens read and may overwrite: the gift-sheet tab
 * switches (1 shows, 0 hides) and the parts joined into page addresses.
 */
package common;

import app.live.ServerPaths;

/**
 * Switches and web-page address parts of the v4 live screens. The gift sheet shows its fans-gift and bag tabs
 * while the switches are 1 (the stand-in server serves both lists); the settings may turn them off (0).
 */
public abstract class ConstantsHolder {
    public static int fansGiftSwitch = 1;
    public static int bagSwitch = 1;

    /** The v4 live host and its API folder; the pages below are under them. */
    public static String baseUrl = ServerPaths.baseHost + ServerPaths.ipairHost;
    public static String apiPath = "/live";
    public static String myPermissionPath = "/myPermission.php";
}
