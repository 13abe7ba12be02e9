/*
 * Holds one leaderboard row that Gson fills from JSON, with each @SerializedName key mapping a
 * wire name onto a field. The getters and setters only read or replace the stored values, with no
 * checks or conversion.
 */
package com.privofen.android.webservice.task.live.pet.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PetRankDataEntity implements Serializable {
    /**
     * Ranking is a primitive int, so it stays 0 when the ranking key is missing from the reply.
     */
    @SerializedName("ranking")
    private int ranking;

    @SerializedName("user_no")
    private String memberId;

    @SerializedName("album_path")
    private String photoUrl;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Point and count arrive as strings. A caller that needs arithmetic must parse them itself and
     * handle a null or non-numeric value.
     */
    @SerializedName("point")
    private String point;

    @SerializedName("count")
    private String count;

    public String getCount() {
        return count;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPoint() {
        return point;
    }

    public int getRanking() {
        return ranking;
    }

    public void setCount(String count) {
        this.count = count;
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

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
