package com.privofen.android;

/**
 * Holds the app-specific C2D_MESSAGE permission name as a constant.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.privofen.android.permission.C2D_MESSAGE";
    }
}
