package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A rich-avatar response block: a count, two web URLs and the item list.
 */
public class RichAvatarEntity implements Serializable {

    /**
     * avatar_count is whatever the server sends and need not equal the list size. The list may
     * also be null.
     */
    @SerializedName("avatar_count")
    private int createAvatarCount;

    @SerializedName("statement_url")
    private String webUrl;

    /**
     * "pay_url" and "statement_url" are different pages; do not swap them.
     */
    @SerializedName("pay_url")
    private String payWebUrl;

    @SerializedName("data")
    private List<RichAvatarDataItemEntity> richAvatarDataItemEntityList;

    public int getCreateAvatarCount() {
        return createAvatarCount;
    }

    public String getPayWebUrl() {
        return payWebUrl;
    }

    public List<RichAvatarDataItemEntity> getRichAvatarDataItemEntityList() {
        return richAvatarDataItemEntityList;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setCreateAvatarCount(int createAvatarCount) {
        this.createAvatarCount = createAvatarCount;
    }

    public void setPayWebUrl(String payWebUrl) {
        this.payWebUrl = payWebUrl;
    }

    public void setRichAvatarDataItemEntityList(List<RichAvatarDataItemEntity> richAvatarDataItemEntityList) {
        this.richAvatarDataItemEntityList = richAvatarDataItemEntityList;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
