package com.privofen.android.webservice;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.util.DeviceInfo2;

import app.config.ServerUrls;
import app.live.ServerPaths;

/**
 * Resolves scheme and host for each server environment.
 */
public class WebServiceHostCenter {
    private static final String HTTP_SCHEME = "http";
    private static final String HTTPS_SCHEME = "https";
    private static final String WS_SCHEME = "ws";
    private static final String WSS_SCHEME = "wss";

    // TEST
    private static final String TEST_ISHOW_IPAIR_HOST = "ishow0.social.example";
    private static final String TEST_ISHOW_I_PART_HOST = "ishow0.service.example";

    // PRODUCTION
    private static final String PRD_ISHOW_IPAIR_HOST = "ishow.social.example";
    private static final String PRD_ISHOW_I_PART_HOST = "ishow.service.example";

    // Develop HOST
    private static final String DEV_ISHOW_IPAIR_HOST = "ishowdev.social.example";
    private static final String DEV_ISHOW_I_PART_HOST = "ishowdev.service.example";

    // UPLOAD HOST
    private static final String UPLOAD_FEED_PHOTO_HOST = HTTPS_SCHEME + "://upload.m.img.example/binary-upload";
    private static final String UPLOAD_PHOTO_HOST = HTTPS_SCHEME + "://iput.social.example/binary-upload";
    /**
     * These two constants have no scheme. One is added per environment in the getters below.
     */
    private static final String UPLOAD_CHAT_PHOTO_HOST = "iput.social.example/binary-upload";
    private static final String UPLOAD_CHAT_AUDIO_HOST = "w20.service.example/soundMixer.php";

    // NODE SERVERS HOST
    private static final String DEV_NODE_HOST = "devnodelive.social.example";
    /**
     * TEST and PRODUCTION share the same node host.
     */
    private static final String TEST_NODE_HOST = "nodelive.social.example";
    private static final String PRD_NODE_HOST = "nodelive.social.example";


    // DEV_API_HOST
    private static final String DEV_API_HOST = "dev.service.example";

    // TEST_API_HOST
    private static final String TEST_API_HOST = "w0.service.example";

    // PRD_API_HOST
    private static final String PRD_API_HOST = "api.service.example";


    private static final String MY_LIVE_PERMISSIONS_PATH = "/live/myPrivilege.php?";


    /**
     * Writes the chosen hosts into shared static fields of ServerUrls and ServerPaths. It must run
     * again after the host type changes, or those fields keep the old environment.
     */
    public static void initHost() {
        switch (AppPreferences.getInstance().getHostType()) {
            case DEVELOP:
                ServerUrls.httpScheme = HTTP_SCHEME + "://";
                ServerUrls.apiHost = DEV_API_HOST;
                ServerUrls.apiHostSecondary = DEV_API_HOST;
                ServerPaths.baseHost = HTTP_SCHEME + "://";
                ServerPaths.ishowHost = DEV_ISHOW_I_PART_HOST;
                ServerPaths.ipairHost = DEV_ISHOW_IPAIR_HOST;
                ServerPaths.chatSocketHost = DEV_NODE_HOST + "/chat";
                break;
            case TEST:
                ServerUrls.httpScheme = HTTP_SCHEME + "://";
                ServerUrls.apiHost = TEST_API_HOST;
                ServerUrls.apiHostSecondary = TEST_API_HOST;
                ServerPaths.baseHost = HTTP_SCHEME + "://";
                ServerPaths.ishowHost = TEST_ISHOW_I_PART_HOST;
                ServerPaths.ipairHost = TEST_ISHOW_IPAIR_HOST;
                ServerPaths.chatSocketHost = TEST_NODE_HOST + "/chat";
                break;
            case PRODUCTION:
            // Any other host type falls back to production over HTTPS.
            default:
                ServerUrls.httpScheme = HTTPS_SCHEME + "://";
                ServerUrls.apiHost = PRD_API_HOST;
                ServerUrls.apiHostSecondary = PRD_API_HOST;
                ServerPaths.baseHost = HTTPS_SCHEME + "://";
                ServerPaths.ishowHost = PRD_ISHOW_I_PART_HOST;
                ServerPaths.ipairHost = PRD_ISHOW_IPAIR_HOST;
                ServerPaths.chatSocketHost = PRD_NODE_HOST + "/chat";
                break;
        }
    }

    /**
     * Only DEVELOP and TEST use plain HTTP. Every other value, PRODUCTION included, gets HTTPS.
     */
    public static String getServiceHost() {
        switch (AppPreferences.getInstance().getHostType()) {
            case DEVELOP:
                return HTTP_SCHEME + "://" + DEV_API_HOST;
            case TEST:
                return HTTP_SCHEME + "://" + TEST_API_HOST;
            default:
                return HTTPS_SCHEME + "://" + PRD_API_HOST;
        }
    }

    /**
     * Gets service host.
     *
     * @param segments the segments, separated by / string.
     * @return the service host
     */
    public static String getServiceHost(String segments) {
        // Plain concatenation, so segments must begin with "/" and carry any needed query string.
        return getServiceHost() + segments;
    }

    /**
     * Gets the {@code *_ISHOW_I_PART_HOST} host for the current host type.
     *
     * @return the host with its scheme
     */
    public static String getIShowIPartHost() {
        switch (AppPreferences.getInstance().getHostType()) {
            case DEVELOP:
                return HTTP_SCHEME + "://" + DEV_ISHOW_I_PART_HOST;
            case TEST:
                return HTTP_SCHEME + "://" + TEST_ISHOW_I_PART_HOST;
            default:
                return HTTPS_SCHEME + "://" + PRD_ISHOW_I_PART_HOST;
        }
    }

    /**
     * Gets the {@code *_ISHOW_I_PART_HOST} host with the given segments appended.
     *
     * @param segments the segments, separated by / string.
     * @return the host with its scheme and segments
     */
    public static String getIShowIPartHost(String segments) {
        return getIShowIPartHost() + segments;
    }

    /**
     * Gets the {@code *_ISHOW_IPAIR_HOST} host for the current host type.
     *
     * @return the host with its scheme
     */
    public static String getIShowIPairHost() {
        switch (AppPreferences.getInstance().getHostType()) {
            case DEVELOP:
                return HTTP_SCHEME + "://" + DEV_ISHOW_IPAIR_HOST;
            case TEST:
                return HTTP_SCHEME + "://" + TEST_ISHOW_IPAIR_HOST;
            default:
                return HTTPS_SCHEME + "://" + PRD_ISHOW_IPAIR_HOST;
        }
    }

    /**
     * Gets the {@code *_ISHOW_IPAIR_HOST} host with the given segments appended.
     *
     * @param segments the segments, separated by / string.
     * @return the host with its scheme and segments
     */
    public static String getIShowIPairHost(String segments) {
        return getIShowIPairHost() + segments;
    }

    /**
     * Gets node host
     *
     * @return the node host
     */
    public static String getNodeHost() {
        // Unlike the other getters, this uses HTTPS for every environment, and TEST resolves to
        // the production node host.
        switch (AppPreferences.getInstance().getHostType()) {
            case DEVELOP:
                return HTTPS_SCHEME + "://" + DEV_NODE_HOST;
            case TEST:
            case PRODUCTION:
            default:
                return HTTPS_SCHEME + "://" + PRD_NODE_HOST;
        }
    }

    /**
     * Gets node host
     *
     * @param segments the segments, separated by / string.
     * @return the node host
     */
    public static String getNodeHost(String segments) {
        return getNodeHost() + segments;
    }

    /**
     * Gets the {@value #MY_LIVE_PERMISSIONS_PATH} link with the current locale appended.
     *
     * @return the my live permissions path
     */
    public static String getMyLivePermissionsPath() {
        // MY_LIVE_PERMISSIONS_PATH ends in "?", so the locale lands right after the "?" with no
        // parameter name.
        return getIShowIPairHost(MY_LIVE_PERMISSIONS_PATH) + DeviceInfo2.getLocale();
    }

    /**
     * Fixed HTTPS URL that does not depend on the host type.
     */
    public static String getUploadFeedPhotoHost() {
        return UPLOAD_FEED_PHOTO_HOST;
    }

    /**
     * Gets upload photo host.
     * Uri: [UPLOAD_PHOTO_HOST]
     *
     * @return the upload photo host
     */
    public static String getUploadPhotoHost() {
        return UPLOAD_PHOTO_HOST;
    }

    /**
     * Gets upload chat photo host.
     * Uri: [UPLOAD_CHAT_PHOTO_HOST]
     *
     * @return the upload chat photo host
     */
    public static String getUploadChatPhotoHost() {
        // HTTPS only in production. Every other environment uses HTTP against the same host.
        switch (AppPreferences.getInstance().getHostType()) {
            case PRODUCTION:
                return HTTPS_SCHEME + "://" + UPLOAD_CHAT_PHOTO_HOST;
            default:
                return HTTP_SCHEME + "://" + UPLOAD_CHAT_PHOTO_HOST;
        }
    }

    /**
     * Gets upload chat audio host.
     * Uri: [UPLOAD_CHAT_AUDIO_HOST]
     *
     * @return the upload chat audio host
     */
    public static String getUploadChatAudioHost() {
        switch (AppPreferences.getInstance().getHostType()) {
            case PRODUCTION:
                return HTTPS_SCHEME + "://" + UPLOAD_CHAT_AUDIO_HOST;
            default:
                return HTTP_SCHEME + "://" + UPLOAD_CHAT_AUDIO_HOST;
        }

    }

}
