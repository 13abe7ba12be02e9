/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

/** Default body of AVLog.ILogFilter.printJson: prints the line like print. */
public class a_2 {
    public static void a(AVLog.ILogFilter filter, int priority, String module, String tag, String log, Throwable tr) {
        filter.print(priority, module, tag, log, tr);
    }
}
