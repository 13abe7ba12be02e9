/*
 * Mutable static hosts and gift-list settings for the v4 live screens; the values here are only
 * the starting defaults.
 */
package constants;

/**
 * Live-service settings of the v4 screens. The hosts are chosen by the v4 start page (debug or
 * production); the gift-list settings keep their defaults (no liver gift tab) until set.
 */
public abstract class ApiConstants {
    public static String ishowHost = "live.service.example";
    public static String ishowSocketHost = "live.app.example";
    public static String chatServerUrl = "nodelive.app.example/chat";

    /** 1 shows the liver's own gift tab in the v4 gift list. */
    public static int liverGiftMode = 0;
    public static String liverGiftTitle = "";
    public static String giftToastUrl = "";
}
