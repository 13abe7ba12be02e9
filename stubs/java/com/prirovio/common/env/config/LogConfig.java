// Stand-in for the TTSDK common library: not the real SDK; log settings with the plain defaults (console only).
package com.prirovio.common.env.config;

public class LogConfig {
    private int logLevel = 3;
    private String logPath;
    private boolean enableConsole = true;
    private boolean enableLogFile;
    private int maxLogSizeM = 100;
    private int singleLogSizeM = 10;
    private int logExpireTimeS = 7 * 24 * 60 * 60;
    private String deviceID;

    public int getLogLevel() { return logLevel; }
    public String getLogPath() { return logPath; }
    public boolean isEnableConsole() { return enableConsole; }
    public boolean isEnableLogFile() { return enableLogFile; }
    public int getMaxLogSizeM() { return maxLogSizeM; }
    public int getSingleLogSizeM() { return singleLogSizeM; }
    public int getLogExpireTimeS() { return logExpireTimeS; }
    public String getDeviceID() { return deviceID; }
}
