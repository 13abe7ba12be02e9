package app.crash;

import java.io.File;

/**
 * Decides whether a crash is skipped and writes its report.
 */
public interface CrashListener {
    boolean shouldIgnoreCrash(Throwable throwable);
    void writeCrashReport(long time, Thread thread, Throwable throwable, String type, File crashReport, String threadId, boolean printLog);
}
