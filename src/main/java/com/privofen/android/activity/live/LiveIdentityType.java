package com.privofen.android.activity.live;

/**
 * Role of the current user in a live room, each with a fixed integer code.
 */
public enum LiveIdentityType {
    AUDIENCE(0), MANAGER(1), LIVE(2);

    private final int liveIdentityType;

    LiveIdentityType(final int liveIdentityType) {
        this.liveIdentityType = liveIdentityType;
    }

    /**
     * Returns null for an unknown code, so callers must check before use.
     */
    public static LiveIdentityType getLiveIdentityType(final int value) {
        for (final LiveIdentityType type : LiveIdentityType.values())
            if (type.getLiveIdentityType() == value) return type;
        return null;
    }

    public int getLiveIdentityType() {
        return liveIdentityType;
    }
}
