package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

/**
 * Response for starting a live broadcast: four URLs from the server. Any of them is null when its
 * key is missing.
 */
public class LiveStartInitResponseEntity extends ResponseEntity<Void> {
    @SerializedName("line_url")
    private String lineUrl;

    /**
     * The JSON key is "openinit_url"; the field and getter use the shorter name initUrl.
     */
    @SerializedName("openinit_url")
    private String initUrl;

    @SerializedName("qa_url")
    private String qaUrl;

    @SerializedName("mission_url")
    private String missionUrl;

    public String getInitUrl() {
        return initUrl;
    }

    public String getLineUrl() {
        return lineUrl;
    }

    public String getMissionUrl() {
        return missionUrl;
    }

    public String getQaUrl() {
        return qaUrl;
    }

    public void setInitUrl(String initUrl) {
        this.initUrl = initUrl;
    }

    public void setLineUrl(String lineUrl) {
        this.lineUrl = lineUrl;
    }

    public void setMissionUrl(String missionUrl) {
        this.missionUrl = missionUrl;
    }

    public void setQaUrl(String qaUrl) {
        this.qaUrl = qaUrl;
    }

}
