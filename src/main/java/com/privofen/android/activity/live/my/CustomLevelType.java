package com.privofen.android.activity.live.my;

public enum CustomLevelType {
    RICH(0),
    FANS(1),
    SVIP(2);

    /**
     * Numeric code kept apart from ordinal, so reordering constants does not change the mapping.
     */
    private final int customLevelType;

    CustomLevelType(int customLevelType) {
        this.customLevelType = customLevelType;
    }

    /**
     * Linear scan over the values; an unknown code returns null, so callers must check for it.
     */
    public static CustomLevelType getCustomLevelType(int customLevelType) {
        for (CustomLevelType value : CustomLevelType.values()) {
            if (value.getCustomLevelType() == customLevelType) {
                return value;
            }
        }
        return null;
    }

    public int getCustomLevelType() {
        return customLevelType;
    }
}
