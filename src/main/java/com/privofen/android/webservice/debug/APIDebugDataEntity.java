package com.privofen.android.webservice.debug;

import java.io.Serializable;

/**
 * Snapshot of one API call, serialized to JSON by Gson and broadcast to the debug tool; field
 * names become the JSON keys, so renaming one changes what the receiver reads.
 */
public class APIDebugDataEntity implements Serializable {

    private String appName;

    private String httpMethod;
    private String urlString;
    private String postString;

    private String jsonString;
    private int responseCode;
    /**
     * Serialized like the other fields; nothing in this class reads it.
     */
    private boolean isUnfoldedList;

    /**
     * Never set here; callers must fill it through setTime or it stays 0.
     */
    private long time;

    public APIDebugDataEntity(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getJsonString() {
        return jsonString;
    }

    public String getPostString() {
        return postString;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public long getTime() {
        return time;
    }

    public String getUrlString() {
        return urlString;
    }

    public boolean isUnfoldedList() {
        return isUnfoldedList;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setPostString(String postString) {
        this.postString = postString;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnfoldedList(boolean unfoldedList) {
        isUnfoldedList = unfoldedList;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

}
