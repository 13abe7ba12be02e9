package com.privofen.android.activity.purchase;

/**
 * Each constant carries the string value returned by getType(); the constant names and their
 * string values differ, for example LIKE_ME is "liked".
 */
public enum PurchasePageType {
    MESSAGE("message"),
    LIKE_ME("liked"),
    LOOK_ME("view"),
    APPLY_DATING("applyDating"),
    FEED("feed");

    private final String type;

    PurchasePageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
