package com.ss.avframework.live;

import android.opengl.EGLContext;

import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.opengl.GLThreadManager;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.VolcBaseLog;

/**
 * Static entry points for engine-wide settings that apply to all pushers.
 */
abstract public class VeLiveEngineUtils {
    public static String getVersion() {
        return MediaEngineFactory.getVersion();
    }

    public static void setSharedEglContext(EGLContext eglContext) {
        GLThreadManager.setSharedEGLContext(eglContext);
    }

    public static EGLContext getEglContext() {
        return GLThreadManager.getEGLContext();
    }

    public static void setGlVersion(int version) {
        GLThreadManager.setGLVersion(version);
    }

    public static void initLog(VeLivePusherDef.VeLivePusherLogConfig logConfig) {
        // Loads the native library first, because the log calls below go into native code.
        MediaEngineFactory.loadLibrary();
        boolean usingLogSDK = VolcBaseLog.init(
                logConfig.logPath,
                logConfig.maxLogSizeM,
                logConfig.singleLogSizeM,
                logConfig.logExpireTimeS,
                logConfig.enableThreadLoop,
                logConfig.enableStdout,
                logConfig.enableLogFile,
                logConfig.logLevel,
                logConfig.intervalMs,
                logConfig.queryUrl,
                logConfig.device_id
        );

        // HTTP timeouts are applied only when the log SDK is in use, and only for positive values.
        // Zero or negative values keep the defaults.
        if (usingLogSDK) {
            if (logConfig.httpTimeoutMS > 0)
                VolcBaseLog.setHttpTimeout(logConfig.httpTimeoutMS);

            if (logConfig.httpUploadFileTimeoutMS > 0)
                VolcBaseLog.setHttpUploadFileTimeout(logConfig.httpUploadFileTimeoutMS);
        }

        // The engine level is set whether or not the log SDK started, so native logging follows
        // logConfig.
        MediaEngineFactory.setLogLevel(logConfig.logLevel);
        AVLog.setUsingLogSDK(usingLogSDK);
    }

    public static void setLogLevel(VeLivePusherDef.VeLivePusherLogLevel logLevel) {
        // Keeps the engine and log SDK levels in sync. A null logLevel throws.
        MediaEngineFactory.setLogLevel(logLevel.value());
        VolcBaseLog.setLogLevel(logLevel.value());
    }
}
