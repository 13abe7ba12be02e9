package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of "default_search". The age fields keep the JSON key names as they stand. City and
 * country each come as a numeric code plus a display name, and an absent key leaves the code at 0
 * and the name null.
 */
public class DefaultSearchEntity implements Serializable {

    @SerializedName("age_s")
    private int age_s;
    @SerializedName("age_e")
    private int age_e;
    @SerializedName("city")
    private int cityCode;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("country")
    private int countryCode;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("gender")
    private String gender;


    public int getAge_e() {
        return age_e;
    }

    public int getAge_s() {
        return age_s;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getGender() {
        return gender;
    }

    public void setAge_e(int age_e) {
        this.age_e = age_e;
    }

    public void setAge_s(int age_s) {
        this.age_s = age_s;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
