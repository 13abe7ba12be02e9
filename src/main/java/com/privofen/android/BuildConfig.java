package com.privofen.android;

/**
 * Build constants that the Android Gradle build generates (with the app's build-time fields); the
 * Maven build keeps them here. MarketType names the store this build is for (see MarketSwitch).
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.privofen.android";
	public static final String MarketType = "gp";
}
