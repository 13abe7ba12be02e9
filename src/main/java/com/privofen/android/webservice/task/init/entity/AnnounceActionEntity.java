package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnnounceActionEntity implements Serializable {

    @SerializedName("buttontitle")
    private String buttonTitle;

    /**
     * Typed as Object because the shape of "destination" is not fixed here; Gson fills it with
     * whatever structure the JSON holds, so callers must check its runtime type.
     */
    @SerializedName("destination")
    private Object destination;

    @SerializedName("type")
    private int type;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public Object getDestination() {
        return destination;
    }

    public int getType() {
        return type;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setDestination(Object destination) {
        this.destination = destination;
    }

    public void setType(int type) {
        this.type = type;
    }
}
