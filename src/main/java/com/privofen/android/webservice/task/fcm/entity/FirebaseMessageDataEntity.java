/*
 * Gson model of a push message's data map. The map is turned into JSON and read into these fields
 * by the keys in each SerializedName, so any key the server leaves out stays null. There are only
 * getters, so the object is read-only once parsed. The readers use code to decide whether a
 * notification is shown, and title and msg to fill it.
 */
package com.privofen.android.webservice.task.fcm.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The data map of a push message, turned into JSON and read under the keys the push server sends
 * (the same keys the older FcmMessageService reads: iparttitle, ipartmsg, ps, GCM_code). "ps" holds
 * the user data as a JSON string, parsed into UserDataEntity by the readers. The channel keys are
 * those of the local notifications (LocalNotificationDataEntity).
 */
public class FirebaseMessageDataEntity implements Serializable {

    @SerializedName("iparttitle")
    private String title;

    @SerializedName("ipartmsg")
    private String msg;

    /**
     * Still raw JSON text after this parse; it needs a second parse into UserDataEntity before its
     * values can be used.
     */
    @SerializedName("ps")
    private String userDataJsonString;

    /**
     * "Notification" for a message to show; other codes are handled without a notification.
     */
    @SerializedName("GCM_code")
    private String code;

    @SerializedName("trackId")
    private String trackId;

    /**
     * The three channel values arrive with the message rather than being set by the app; each is
     * null when the server omits it.
     */
    @SerializedName("channelId")
    private String channelId;

    @SerializedName("channelName")
    private String channelName;

    @SerializedName("channelDescription")
    private String channelDescription;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserDataJsonString() {
        return userDataJsonString;
    }

    public String getCode() {
        return code;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelDescription() {
        return channelDescription;
    }
}
