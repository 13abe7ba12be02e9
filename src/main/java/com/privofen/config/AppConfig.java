package com.privofen.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;

/**
 * Process-wide settings of the legacy (iPart) and v4 screens: server hosts, app version and a few
 * runtime flags. The legacy code builds its URLs as {@code HttpProtocol + HOST_DOMAIN + path}; the
 * v4 code reads the same hosts under other names. All hosts are the production hosts that
 * {@link com.privofen.android.webservice.WebServiceHostCenter} uses (api.service.example over
 * https); the legacy debug switches (LeftMenu, IpairStartPage) may reassign them at run time.
 */
public class AppConfig {

    // --- hosts (legacy names) ---
    public static String HttpProtocol = "https://";
    public static String HOST_DOMAIN = "api.service.example";
    public static String HOST_DOMAIN_MOBILEAPI = "api.service.example";
    /** Web pages (rules, forget password) are served by the api host too. */
    public static String HOST_DOMAIN_MOBILEV2 = "api.service.example";
    /** Photo upload host: {@code HOST_DOMAIN_PHOTO + "/api/apps/photo/upload.php"}. */
    public static String HOST_DOMAIN_PHOTO = "api.service.example";
    /** The one-to-one chat api: host and path in one, the callers append nothing but parameters. */
    public static String HOST_DOMAIN_IMAPI = "api.service.example/api/apps/gt/chat/index.php?";
    public static String COOKIE_DOMAIN = "service.example";

    // --- hosts (v4 names); every scheme carries "://" and every host is a bare host name ---
    public static String scheme = "https://";
    public static String serverScheme = "https://";
    public static String serverProtocol = "https://";
    public static String apiScheme = "https://";
    public static String urlPrefix = "https://";
    public static String urlScheme = "https://";
    public static String webPrefix = "https://";
    public static String protocol = "https://";
    public static String serverHost = "api.service.example";
    public static String apiHost = "api.service.example";
    public static String apiDomain = "api.service.example";
    public static String urlHost = "api.service.example";
    public static String webDomain = "api.service.example";
    public static String webHost = "api.service.example";
    public static String host = "api.service.example";
    /** {@code baseUrl + apiPath + "/api/..."}: the scheme and host, then an empty path prefix. */
    public static String baseUrl = "https://api.service.example";
    public static String apiPath = "";

    // --- app version ---
    public static String VerName = "7.5.9";
    public static int VerNum = 1359;
    public static String versionName = "7.5.9";
    public static String appVersion = "7.5.9";
    public static int version = 1359;
    public static String USER_AGENT_STR = "iPair Android " + VerName;
    public static String userAgent = "";

    // --- debug flags (logging and toasts only) ---
    public static boolean DEBUG_MODE = false;
    public static boolean isDebug = false;
    public static boolean debug = false;
    public static boolean debugMode = false;

    // --- runtime state ---
    public static Context context;
    public static File CACHE_DIR;
    public static File storageDir;
    public static String PSTOKEN = "";
    public static String Lang = "";
    public static boolean NETWORK_WORK = true;
    public static boolean CAMERA_WORK = false;
    public static int System_state = 0;
    public static JSONObject pushData;
    public static String promotion;
    public static String promotionMessage;

    // --- location ---
    public static int gpsState = 0;
    public static double latitude = 0.0d;
    public static double longitude = 0.0d;
    public static double lat = 0.0d;
    public static double lng = 0.0d;

    // --- login and feature switches ---
    public static int loginMode = 0;
    public static int registerMode = 0;
    public static int registerEnabled = 1;
    public static int isNormalReg = 1;
    public static int hideYahoo = 0;
    public static boolean hideYahooLogin = false;
    public static boolean showWeiboLogin = false;
    public static boolean guestSayHiEnabled = false;
    public static boolean LoveBombEnable = true;
    public static boolean isSea = false;
    public static boolean isCN = false;
    public static int paymentType = 0;
    public static int Game = 0;
    public static String SRUrl = "";
}
