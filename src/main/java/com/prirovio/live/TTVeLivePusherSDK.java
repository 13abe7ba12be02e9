package com.prirovio.live;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.prirovio.common.applog.AppLogWrapper;
import com.prirovio.common.env.config.LogConfig;
import com.prirovio.common.utils.AppLogUtils;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLiveEngineUtils;
import com.ss.videoarch.strategy.LiveStrategyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TTVeLivePusherSDK {
   private static final String TAG = "TTVeLivePusherSDK";

   /**
    * Shared by every setLogConfig call; reset to 0 there before the runnable is posted.
    */
   private static int mRetryCount = 0;
   public static final String LOG_SDK_QUERY_URL_GLOBAL = "https://log-report.global.example";
   public static final String LOG_SDK_QUERY_URL_CN = "https://log-report.cn.example";

   public static final int kVolcLogLeveLInfo = 3;
   public static final int kVolcLogLevelDebug = 1;
   public static final int kVolcLogLevelError = 5;
   public static final int kVolcLogLevelNone = 6;
   public static final int kVolcLogLevelTrace = 2;
   public static final int kVolcLogLevelWarning = 4;

   private static VeLivePusherDef.VeLivePusherLogConfig mVeLivePusherLogConfig = new VeLivePusherDef.VeLivePusherLogConfig();
   private static Handler mHandler = new Handler();
   /**
    * Runs on mHandler's thread: up to 20 retries at 100 ms apart, about 2 s, before giving up on
    * the strategy config.
    */
   private static Runnable mRunnable = new Runnable() {
      public void run() {
         String logsdkJsonStr = TTVeLivePusherSDK.getStrategyConfigByName("live_stream_strategy_logsdk");
         Log.i(TAG, "======logsdkJsonStr:" + logsdkJsonStr);
         // the strategy config may not be available yet: poll every 100 ms, up to 20 times
         if (!TextUtils.isEmpty(logsdkJsonStr) || TTVeLivePusherSDK.mRetryCount >= 20) {
            if (!TextUtils.isEmpty(logsdkJsonStr)) {
               try {
                  JSONObject json = new JSONObject(logsdkJsonStr);
                  // If enable is missing or not 1, initLog is never called on this path, so the
                  // settings are not applied.
                  if (json.optInt("enable", -1) == 1) {
                     if (json.optInt("enable_log_file", -1) == 1) {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.enableLogFile = 1;
                     } else {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.enableLogFile = 0;
                     }

                     // Stdout stays on unless the strategy sets it explicitly to 0; file logging
                     // and thread loop need an explicit 1.
                     if (json.optInt("enable_stdout", -1) == 0) {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.enableStdout = 0;
                     } else {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.enableStdout = 1;
                     }

                     if (json.optInt("enable_thread_loop", -1) == 1) {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.enableThreadLoop = 1;
                     } else {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.enableThreadLoop = 0;
                     }

                     int interval_second = json.optInt("interval_second", -1);
                     // Seconds to milliseconds, for example 30 becomes 30000; a missing key gives
                     // -1000.
                     TTVeLivePusherSDK.mVeLivePusherLogConfig.intervalMs = interval_second * 1000;
                     int log_expire_time_day = json.optInt("log_expire_time_day", -1);
                     // Days to seconds, for example 7 becomes 604800; a missing key gives -86400.
                     TTVeLivePusherSDK.mVeLivePusherLogConfig.logExpireTimeS = log_expire_time_day * 24 * 60 * 60;
                     int log_level = json.optInt("log_level", -1);
                     TTVeLivePusherSDK.mVeLivePusherLogConfig.logLevel = TTVeLivePusherSDK.getLogLevel(log_level);
                     int max_log_size_m = json.optInt("max_log_size_m", -1);
                     // Size and timeout fields are only overwritten by positive values, so
                     // setLogConfig values survive missing keys.
                     if (max_log_size_m > 0) {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.maxLogSizeM = max_log_size_m;
                     }

                     int single_log_size_m = json.optInt("single_log_size_m", -1);
                     if (single_log_size_m > 0) {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.singleLogSizeM = single_log_size_m;
                     }

                     int http_timeout = json.optInt("http_timeout", -1);
                     if (http_timeout > 0) {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.httpTimeoutMS = http_timeout;
                     }

                     int http_update_file_timeout = json.optInt("http_update_file_timeout", -1);
                     if (http_update_file_timeout > 0) {
                        TTVeLivePusherSDK.mVeLivePusherLogConfig.httpUploadFileTimeoutMS = http_update_file_timeout;
                     }

                     VeLiveEngineUtils.initLog(TTVeLivePusherSDK.mVeLivePusherLogConfig);
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            } else {
               VeLiveEngineUtils.initLog(TTVeLivePusherSDK.mVeLivePusherLogConfig);
            }
         } else {
            ++TTVeLivePusherSDK.mRetryCount;
            TTVeLivePusherSDK.mHandler.postDelayed(this, 100L);
         }

      }
   };

   /**
    * Looks up a strategy by name through LiveStrategyManager with fixed key 0, 51 and an empty
    * query space.
    */
   private static String getStrategyConfigByName(String s) {
      JSONObject strategyInfo = new JSONObject();
      try {
         strategyInfo.put("strategyName", s);
      } catch (JSONException e) {
         throw new RuntimeException(e);
      }
      String querySpace = "";
      return LiveStrategyManager.inst().getConfigAndStrategyByKeyInt(0, 51, querySpace, strategyInfo);
   }

   public TTVeLivePusherSDK() {
   }

   /**
    * A null logConfig does nothing: no fields are set and no polling starts.
    */
   public static void setLogConfig(LogConfig logConfig) {
      if (logConfig != null) {
         mVeLivePusherLogConfig.logLevel = getLogLevel(logConfig.getLogLevel());
         mVeLivePusherLogConfig.logPath = logConfig.getLogPath();
         mVeLivePusherLogConfig.enableStdout = logConfig.isEnableConsole() ? 1 : 0;
         mVeLivePusherLogConfig.enableLogFile = logConfig.isEnableLogFile() ? 1 : 0;
         mVeLivePusherLogConfig.maxLogSizeM = logConfig.getMaxLogSizeM();
         mVeLivePusherLogConfig.singleLogSizeM = logConfig.getSingleLogSizeM();
         mVeLivePusherLogConfig.logExpireTimeS = logConfig.getLogExpireTimeS();
         // The query URL is always the CN endpoint here, whatever logConfig holds.
         mVeLivePusherLogConfig.queryUrl = "https://log-report.cn.example";
         mVeLivePusherLogConfig.logExpireTimeS = logConfig.getLogExpireTimeS();
         // The AppLog device ID is used only when the config gives none and AppLogUtils reports
         // AppLog present.
         if (TextUtils.isEmpty(logConfig.getDeviceID()) && AppLogUtils.isAppLogExist()) {
            mVeLivePusherLogConfig.device_id = AppLogWrapper.getDid();
         } else {
            mVeLivePusherLogConfig.device_id = logConfig.getDeviceID();
         }

         mRetryCount = 0;
         // Posted rather than run inline, so the strategy lookup happens later on mHandler's
         // thread.
         mHandler.post(mRunnable);
      }
   }

   /**
    * Passes 2 to 6 through unchanged; any other value, including -1 for a missing key, becomes 1.
    */
   private static int getLogLevel(int logLevel) {
      int level = 1;
      switch(logLevel) {
      case 2:
         level = 2;
         break;
      case 3:
         level = 3;
         break;
      case 4:
         level = 4;
         break;
      case 5:
         level = 5;
         break;
      case 6:
         level = 6;
      }

      return level;
   }
}
