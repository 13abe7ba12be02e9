/*
 * Gson model of one row in a garden's daily top list: member number, nickname, photo address and
 * count. The setters let rows, including placeholders, be built in code.
 */
package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One row of today's top waterers of a garden; an empty row (no member) is a placeholder.
 */
public class LiveGardenTopRankItemEntity implements Serializable {
    /**
     * Kept as a string; a row with no member here is the placeholder row.
     */
    @SerializedName("user_no")
    private String memberId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("album_path")
    private String photoUrl;
    /**
     * An int, so it reads 0 when the key is missing, for example on a placeholder row.
     */
    @SerializedName("count")
    private int count;

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getCount() {
        return count;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
