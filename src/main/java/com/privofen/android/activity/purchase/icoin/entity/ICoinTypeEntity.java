package com.privofen.android.activity.purchase.icoin.entity;

import java.io.Serializable;

/**
 * Plain holder for one coin type row: an icon resource id plus title and subtitle text.
 * Serializable so it can travel in a Bundle or Intent extra.
 */
public class ICoinTypeEntity implements Serializable {

    private int iconResourcesId;
    private String subtitle;
    private String title;

    public int getIconResourcesId() {
        return iconResourcesId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setIconResourcesId(int iconResourcesId) {
        this.iconResourcesId = iconResourcesId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
