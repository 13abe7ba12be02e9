package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.util.StringUtils;

import java.io.Serializable;

/**
 * Gson-mapped gift resource; myMD5 and isDownloadSuccess have no SerializedName and are set
 * locally after download, not read from JSON.
 */
public class GiftDataEntity implements Serializable {

    @SerializedName("checksum")
    private String dataMD5;

    private String myMD5;

    @SerializedName("name")
    private String name;

    @SerializedName("path")
    private String path;

    @SerializedName("gift_id")
    private String giftId;

    @SerializedName("svga_path")
    private String svgaPath;

    private boolean isDownloadSuccess;

    public String getDataMD5() {
        return dataMD5;
    }

    public String getMyMD5() {
        return myMD5;
    }

    public String getName() {
        // Prefers gift_id over name whenever gift_id is neither null nor empty.
        return StringUtils.isEmpty(giftId) ? name : giftId;
    }

    public String getPath() {
        // Prefers svga_path over path in the same way, so an SVGA resource wins when both are
        // sent.
        return StringUtils.isEmpty(svgaPath) ? path : svgaPath;
    }

    public boolean isDownloadSuccess() {
        return isDownloadSuccess;
    }

    public void setIsDownloadSuccess(boolean isDownloadSuccess) {
        this.isDownloadSuccess = isDownloadSuccess;
    }

    public void setMyMD5(String myMD5) {
        this.myMD5 = myMD5;
    }
}
