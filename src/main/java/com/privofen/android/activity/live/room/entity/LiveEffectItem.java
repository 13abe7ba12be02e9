package com.privofen.android.activity.live.room.entity;

import java.io.Serializable;

/**
 * Serializable so an item can travel in a Bundle or Intent; the static globalIntensity is never
 * part of the serialized state.
 */
public class LiveEffectItem implements Serializable {

    /**
     * Shared by every item, not per instance; the sheet uses it in place of intensity for group 2
     * items. Range 0..1, so 0.35 shows as seek progress 35.
     */
    private static float globalIntensity = 1;

    private int iconResId;
    private String iconUrl;
    private String title;
    private float defaultIntensity;
    /**
     * Per-item strength in 0..1, scaled by 100 for the seek bar and truncated, so 0.557 shows as
     * 55.
     */
    private float intensity;

    /**
     * effect group type
     */
    private int groupType;

    /**
     * local effect type, 0:close,other:open
     */
    private int effectType;

    /**
     * dynamic sticker id
     */
    private String stickerId;
    /**
     * The sheet only ever applies the first item with this flag set in a list.
     */
    private boolean isSelected;
    /**
     * Stored and returned as is; nothing shown here checks it against the clock.
     */
    private long stickerExpireTime;

    private String effectKey;
    private String effectName;
    private String effectResPath;

    public static float getGlobalIntensity() {
        return globalIntensity;
    }

    public static void setGlobalIntensity(float globalIntensity) {
        LiveEffectItem.globalIntensity = globalIntensity;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getDefaultIntensity() {
        return defaultIntensity;
    }

    public String getEffectKey() {
        return effectKey;
    }

    public String getEffectName() {
        return effectName;
    }

    public String getEffectResPath() {
        return effectResPath;
    }

    public int getEffectType() {
        return effectType;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public float getIntensity() {
        return intensity;
    }

    public long getStickerExpireTime() {
        return stickerExpireTime;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDefaultIntensity(float defaultIntensity) {
        this.defaultIntensity = defaultIntensity;
    }

    public void setEffectKey(String effectKey) {
        this.effectKey = effectKey;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public void setEffectResPath(String effectResPath) {
        this.effectResPath = effectResPath;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setStickerExpireTime(long stickerExpireTime) {
        this.stickerExpireTime = stickerExpireTime;
    }
}
