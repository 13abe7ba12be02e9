package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IshowFutureStarItemEntity implements Serializable {

    @SerializedName("album_path")
    private String albumPath;
    @SerializedName("nickname")
    private String nickname;
    /**
     * The JSON key is "attn", not "is_attention" as in BillboardItemEntity.
     */
    @SerializedName("attn")
    private int isAttention;
    @SerializedName("user_no")
    private String userNo;
    /**
     * This field has no SerializedName but is not transient, so Gson still reads an "isSelect" key
     * if one is present and writes it when serializing.
     */
    private boolean isSelect;

    /**
     * Items start selected. Gson builds them through this no-argument constructor, so parsed items
     * also start as true.
     */
    public IshowFutureStarItemEntity() {
        isSelect = true;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserNo() {
        return userNo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
