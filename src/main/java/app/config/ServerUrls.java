package app.config;

/**
 * Scheme and host names that the newer request code (HttpRequest callers, WebViews) builds its
 * URLs from. {@code WebServiceHostCenter.initHost()} copies the chosen environment into
 * {@link #httpScheme}, {@link #apiHost} and {@link #apiHostSecondary}; the production values below
 * are in place until it runs. The other names are read by older callers and hold the production
 * values of the same hosts. Schemes end in "://", hosts carry no scheme and no trailing slash.
 */
public class ServerUrls {

    public static String httpScheme = "https://";
    public static String apiHost = "api.service.example";
    public static String apiHostSecondary = "api.service.example";

    public static String scheme = "https://";
    public static String httpsScheme = "https://";
    public static String urlScheme = "https://";
    public static String urlPrefix = "https://";
    public static String PROTOCOL = "https://";

    public static String host = "api.service.example";
    public static String DOMAIN = "api.service.example";
    /** Host of the mobile web pages (terms, privacy). */
    public static String mobileHost = "api.service.example";
    /** Cookie domain of the session cookies handed to WebViews. */
    public static String domain = "service.example";

    /** Account state flag reported by the server; 0 means no restriction. */
    public static int sessionFlag = 0;
}
