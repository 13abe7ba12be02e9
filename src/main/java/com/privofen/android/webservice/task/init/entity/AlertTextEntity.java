/*
 * Holds the title and text of one sign-in provider's notice as Gson reads them from the alert
 * object. The setters let code fill in or change a notice after parsing.
 */
package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one sign-in provider's notice inside the "alert" object: the dialog's title and
 * text. A missing key leaves the field null.
 */
public class AlertTextEntity implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }
}
