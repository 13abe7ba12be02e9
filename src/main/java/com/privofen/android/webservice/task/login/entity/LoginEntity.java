/*
 * Gson model of the login response used by both MobileLoginTask and ThirdPartyLoginTask.
 * SerializedName maps the server's JSON keys onto fields whose Java names differ, for example "no"
 * to memberId and "img" to photoUrl.
 */
package com.privofen.android.webservice.task.login.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

public class LoginEntity extends ResponseEntity<Void> {
    /**
     * Every field is a String, so a missing key leaves it null and callers must check before use;
     * Gson reads a numeric JSON value into these fields as its text.
     */
    @SerializedName("ISHOWLOGINTOKEN")
    private String iShowLoginToken;
    @SerializedName("no")
    private String memberId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("gender")
    private String gender;
    @SerializedName("img")
    private String photoUrl;
    @SerializedName("PayCountryZone")
    private String payCountryZone;

    public String getGender() {
        return gender;
    }

    public String getIShowLoginToken() {
        return iShowLoginToken;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPayCountryZone() {
        return payCountryZone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIShowLoginToken(String iShowLoginToken) {
        this.iShowLoginToken = iShowLoginToken;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPayCountryZone(String payCountryZone) {
        this.payCountryZone = payCountryZone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
