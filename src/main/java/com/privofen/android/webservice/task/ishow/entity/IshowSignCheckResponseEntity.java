package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The payload type is the nested UserData, while the fields of this class sit beside it in the
 * same response.
 */
public class IshowSignCheckResponseEntity extends ResponseEntity<IshowSignCheckResponseEntity.UserData> {

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("days")
    private int days;

    /**
     * Kept as the raw string the server sends; it is not parsed into a date here.
     */
    @SerializedName("expire")
    private String expire;

    /**
     * Null when absent, as opposed to an empty list; callers must check before iterating.
     */
    @SerializedName("gift")
    private List<Gift> gift;

    @SerializedName("link")
    private String link;

    @SerializedName("linkText")
    private String linkText;

    @SerializedName("memo")
    private String memo;

    public int getDays() {
        return days;
    }

    public String getExpire() {
        return expire;
    }

    public List<Gift> getGift() {
        return gift;
    }

    public String getLink() {
        return link;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getMemo() {
        return memo;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setGift(List<Gift> gift) {
        this.gift = gift;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Implements Serializable so instances can be passed through Java serialization, for example
     * in Android extras.
     */
    public static class Gift implements Serializable {
        /**
         * A String, not a number, so any arithmetic needs a parse that can fail on bad input.
         */
        @SerializedName("counts")
        private String counts;

        @SerializedName("img")
        private String img;

        @SerializedName("txt")
        private String txt;

        @SerializedName("type")
        private String type;

        public String getCounts() {
            return counts;
        }

        public String getImg() {
            return img;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The typed payload of the response. Every field is a String and is null when its key is
     * missing.
     */
    public static class UserData implements Serializable {
        @SerializedName("album_path")
        private String albumPath;

        @SerializedName("channel_id")
        private String channelId;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("show_theme")
        private String showTheme;

        @SerializedName("user_no")
        private String userNo;

        public String getAlbumPath() {
            return albumPath;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getShowTheme() {
            return showTheme;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setAlbumPath(String albumPath) {
            this.albumPath = albumPath;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setShowTheme(String showTheme) {
            this.showTheme = showTheme;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }
    }
}
