// Stand-in for the APM crash/monitoring SDK (com.apm.lite): not the real SDK; only what the app
// calls.
package com.apm.lite;

public enum CrashType {
    JAVA, NATIVE, ANR, LAUNCH, CUSTOM
}
