package app.crash2;

import com.apm.lite.CrashType;

/**
 * Singleton whose reporting methods currently have empty bodies, so calls are accepted and
 * discarded.
 */
public class CrashReporter {
    private static volatile CrashReporter instance;

    // 单例模式获取实例
    public static CrashReporter getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    private CrashReporter() {
        // 私有构造函数，防止外部实例化
    }

    public void init() {
    }

    public void reportCrash(CrashType crashType, long crashTime, String message) {
    }

    public void logMessage(String message) {
    }
}
