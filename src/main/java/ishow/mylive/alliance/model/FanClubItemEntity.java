package ishow.mylive.alliance.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FanClubItemEntity implements Serializable {

    @SerializedName("user_no")
    private String userNo;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("album_path")
    private String albumPath;
    @SerializedName("upgrade_EXP")
    private long upgradeEXP;
    @SerializedName("expire_d")
    private long expireD;
    @SerializedName("LV")
    private int lV;

    public String getAlbumPath() {
        return albumPath;
    }

    /**
     * Holds "expire_d" as sent, with no unit conversion here.
     */
    public long getExpireD() {
        return expireD;
    }

    /**
     * Reads the JSON key "LV"; 0 when the key is absent.
     */
    public int getLevel() {
        return lV;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUpgradeEXP() {
        return upgradeEXP;
    }
}
