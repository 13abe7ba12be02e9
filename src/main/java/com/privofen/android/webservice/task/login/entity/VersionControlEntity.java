/*
 * Gson model for the version check response, adding the integer "versionStatus" to the common
 * response fields; it stays 0 when the key is absent.
 */
package com.privofen.android.webservice.task.login.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

public class VersionControlEntity extends ResponseEntity<Void> {
    @SerializedName("versionStatus")
    private int versionStatus;

    public int getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(int versionStatus) {
        this.versionStatus = versionStatus;
    }
}
