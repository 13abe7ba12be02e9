package com.privofen.android.receiver.local.entity;

import java.io.Serializable;

/**
 * Serializable data for one scheduled local notification: the receiver action, channel setup, text
 * and show time.
 */
public class LocalNotificationDataEntity implements Serializable {
    private String action;
    private String channelDescription;
    private String channelId;
    private String channelName;
    private String message;
    /**
     * Zero is the default when the value was never set.
     */
    private int petActionType;
    private long showNotificationTs;
    private String trackId;
    private String notificationId;
    private String title;

    public String getAction() {
        return action;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMessage() {
        return message;
    }

    public int getPetActionType() {
        return petActionType;
    }

    /**
     * Show time of the notification; zero when it was never set.
     */
    public long getShowNotificationTs() {
        return showNotificationTs;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPetActionType(int petActionType) {
        this.petActionType = petActionType;
    }

    public void setShowNotificationTs(long showNotificationTs) {
        this.showNotificationTs = showNotificationTs;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
