/*
 * Gson model of one country-code row: flag emoji, country name and dial code. The dial code lacks
 * the leading "+", so a caller showing or sending the international form adds it, for example
 * turning "81" into "+81".
 */
package com.privofen.android.webservice.task.login.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the country-code list (mobileNumber_auth.php, t=getCountryCode): the flag emoji, the
 * country name and the dial code without the leading "+".
 */
public class CountryCodeItemEntity implements Serializable {
    @SerializedName("emoji")
    private String emoji;
    @SerializedName("name")
    private String name;
    @SerializedName("dialCode")
    private String dialCode;

    public String getDialCode() {
        return dialCode;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getName() {
        return name;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setName(String name) {
        this.name = name;
    }
}
