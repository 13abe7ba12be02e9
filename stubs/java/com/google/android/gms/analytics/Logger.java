// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): not the real SDK; only what
// the app calls.
package com.google.android.gms.analytics;

public class Logger {

    private int logLevel = 0;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
