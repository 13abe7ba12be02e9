package com.privofen.android;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton wrapper around the analytics and crash-report libraries; the Google tracker is static
 * and set up once, by the first constructor call.
 */
public class Analytics_Sender {
    private final String TAG = "連線時間";
    public static Analytics_Sender instance;
    static GoogleAnalytics analytics;
    static Tracker tracker;
    Map<String, String> params = new HashMap<String, String>();
    boolean isTest = false;
    HashMap<String, String> timeoutUrl = new HashMap<String, String>();
    /**
     * Message codes drive the two-step connectivity check started by pingTest: 1 and -1 come from
     * the request to the public site, 2 and -2 from the follow-up request to the API host.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The public site answered, so the device's network works; now the API host is
                // tried, passing the failing URL along.
                case 1:
                    RareFunction.debug("pingurl", msg.getData().getString("url"));
                    new HttpLoader("http://api.sample-host.example/", handler, 2, -2).set_appendData("url", msg.getData().getString("url")).setGet().start();
                    break;
                case 2:
                    // Each final outcome (2, -1, -2) clears isTest so that a later pingTest can
                    // start a new check.
                    isTest = false;
                    RareFunction.debug("ping", "網路正常server正常");
                    FlurryAgent.logEvent("網路正常server正常");
                    break;
                case -1:
                    isTest = false;
                    RareFunction.debug("ping", "手機網路有問題");
                    FlurryAgent.logEvent("手機網路有問題");
                    break;
                case -2:
                    isTest = false;
                    RareFunction.debug("ping", "網路正常server有問題");
                    try {
                        // timeoutUrl is a field, so its entries are overwritten on every -2 result
                        // rather than built fresh.
                        timeoutUrl.put("url", msg.getData().getString("url"));
                        timeoutUrl.put("MODEL", android.os.Build.MODEL);
                        timeoutUrl.put("MANUFACTURER", android.os.Build.MANUFACTURER);
                        timeoutUrl.put("DEVICE", android.os.Build.DEVICE);
                        timeoutUrl.put("VERSION", android.os.Build.VERSION.RELEASE);
                        FlurryAgent.logEvent("網路正常server有問題", timeoutUrl);
                        // DNS lookup runs only when the network is up but the API host did not
                        // answer.
                        nslookupHost();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    HashMap<String, String> address = new HashMap<String, String>();

    /**
     * Lazily created and not synchronized; the context from the first call is the one used for
     * setup.
     */
    public static Analytics_Sender getInstance(Context context) {
        if (instance == null)
            instance = new Analytics_Sender(context);
        return instance;
    }

    private Analytics_Sender(Context context) {
        // Settings are read from the files directory first, falling back to the cache directory
        // only when that load returns false.
        if (UserConfig.Load(context.getFilesDir()) == false)
            UserConfig.Load(context.getCacheDir());
        analytics = GoogleAnalytics.getInstance(context);
        analytics.getLogger().setLogLevel(0);
        // In debug builds hits are built but not sent.
        analytics.setDryRun(AppConfig.DEBUG_MODE);
        tracker = analytics.newTracker(context.getString(R.string.app_gaid));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
    }


    public void sendReferrer(String referrerEx) {
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .setCampaignParamsFromUrl(referrerEx)
                .build());
    }

    public void setNowScreenName(String name) {
        RareFunction.debug("GAv4", "send ScreenName = " + name);
        tracker.setScreenName(name);
        // Each screen hit carries the current user number as the "&uid" field; a change to
        // UserConfig.UNO applies from the next hit.
        tracker.send(new HitBuilders.ScreenViewBuilder().set("&uid", String.valueOf(UserConfig.UNO)).build());
    }

    /**
     * @param category 種類
     * @param action   動作
     * @param label    名稱
     * @param value    值
     */
    public void sendEvent(String category, String action, String label, int value) {
        RareFunction.debug("analytics", "sendEvent " + "category = " + category + " ,action = " + action + ",label = " + label + ",value = " + value);
        tracker.send(new HitBuilders.EventBuilder().set("&uid", String.valueOf(UserConfig.UNO))
                .setCategory(category).setAction(action).setLabel(label).setValue(value).build());
    }

    public void sendUserTiming(String category, long value, String variable, String label) {
        RareFunction.debug("analytics", "sendUserTiming " + category + " " + value + " " + variable + " " + label);
        tracker.send(new HitBuilders.TimingBuilder().set("&uid", String.valueOf(UserConfig.UNO))
                .setCategory(category).setValue(value).setVariable(variable).setLabel(label).build());
    }

    /**
     * 讀取API所用時間
     *
     * @param time 所用時間
     * @param Url  連接詳細
     */
    public void sendAPITiming(final long time, final String Url) {
        // Matching runs on a new thread so the caller is not held up; any exception, such as a
        // null Url, is caught and only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String name = "其他";
                    if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "感興趣", "");
                        name = "感興趣";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/msg/index.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "留言板", "");
                        name = "留言板";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt3/user?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "檔案頁", "");
                        name = "檔案頁";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/init.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "初始化", "");
                        name = "初始化";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/get_msg_public.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "心情貼", "互感");
                        name = "心情貼";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/get_msg_nearby.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "心情貼", "附近");
                        name = "心情貼";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/get_msg_all.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "心情貼", "我的");
                        name = "心情貼";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/chat/index.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "聊天", "");
                        name = "聊天";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_user_login_FBv2.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "FB登入", "");
                        name = "FB登入";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_user_login.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "一般登入", "");
                        name = "一般登入";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/location/index.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "附近", "");
                        name = "附近";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/me/index.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "誰來看我", "");
                        name = "誰來看我";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/get_msg_all.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "徵約會", "熱門");
                        name = "徵約會";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/get_my_all.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "徵約會", "我的");
                        name = "徵約會";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/want_to_date/get_interest_all.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "徵約會", "互感");
                        name = "徵約會";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?").contains(Url.split("\\?")[0])) {
                        sendUserTiming(TAG, time, "開通", "");
                        name = "開通";
                    } else if ((AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_ptype.api.php?").contains(Url.split("\\?")[0])) {
                        // This branch sends timing but leaves name as its default, so the debug
                        // line below shows the default name for it.
                        sendUserTiming(TAG, time, "取得品項", "");
                    }
                    if (AppConfig.DEBUG_MODE)
                        RareFunction.debug("API Request time", "API name:" + name + ", time:" + time + ", Url:" + Url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * isTest prevents a second check from starting while one is in flight; it is a plain field,
     * not synchronized across threads.
     */
    public void pingTest(String Url) {
        if (!isTest) {
            isTest = true;
            // Codes 1 and -1 route the result of this request back to the handler above.
            new HttpLoader("https://www.google.com.tw/", handler, 1, -1).set_appendData("url", Url).setGet().start();
        }
    }

    public void nslookupHost() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The hostname is fixed here, independent of the URL that timed out.
                    Process process = Runtime.getRuntime().exec("nslookup api.sample-host.example");
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(process.getInputStream()));
                    String s = "";
                    while ((s = bufferedReader.readLine()) != null) {
                        if (!"".equals(s)) {
                            RareFunction.debug("ping", s);
                            try {
                                // Each non-empty output line is split at ':' and the first two
                                // pieces stored as key and value; lines without ':' throw and are
                                // skipped, and a repeated key keeps the last value.
                                String[] strings = s.split(":");
                                address.put(strings[0], strings[1]);
                            } catch (Exception e) {

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the event is logged even when the command fails, possibly
                // with an empty or earlier map.
                FlurryAgent.logEvent("nslookupServer", address);
            }
        }).start();
    }

    public void pingHost(final String Host) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // One packet with a 5 second deadline.
                    Process p = Runtime.getRuntime().exec("ping -c 1 -w 5 " + Host);
                    BufferedReader inputStream = new BufferedReader(
                            new InputStreamReader(p.getInputStream()));
                    String s = "";
                    while ((s = inputStream.readLine()) != null) {
                        if (s.contains("time=")) {
                            String[] time = s.split("time=");
                            // A line such as "... time=12.3 ms" splits to "12.3 ", which is parsed
                            // and rounded up to 13 milliseconds.
                            RareFunction.debug("ping " + Host, "time:" + (int) Math.ceil(Float.parseFloat(time[1].split("ms")[0])));
                            sendUserTiming("ping", (int) Math.ceil(Float.parseFloat(time[1].split("ms")[0])), Host, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 判斷timeout的類別
     *
     * @param time  等待時間
     * @param Url   連接詳細
     * @param label 連接方式
     */
    public void setTimeout(final long time, final String Url, final String label) {
        // A connectivity check is started on every timeout before the timeout itself is
        // classified.
        pingTest(Url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Plain substring match on the path including '?', so the query part of Url
                    // does not affect which branch is taken; URLs matching no path send nothing.
                    if (Url.contains("/api/apps/gt/interest/index.php?")) {
                        sendTimeout("API Timeout", time, "感興趣", label);
                    } else if (Url.contains("/api/apps/gt/msg/index.php?")) {
                        sendTimeout("API Timeout", time, "留言板", label);
                    } else if (Url.contains("/api/apps/forum/init.php?")) {
                        sendTimeout("API Timeout", time, "初始化", label);
                    } else if (Url.contains("/api/apps/moodpost/get_msg_public.php?")) {
                        sendTimeout("API Timeout", time, "心情貼", label);
                    } else if (Url.contains("/api/apps/gt/chat/index.php?")) {
                        sendTimeout("API Timeout", time, "聊天", label);
                    } else if (Url.contains("/api/apps/user/app_user_login_FBv2.php?")) {
                        sendTimeout("API Timeout", time, "FB登入", label);
                    } else if (Url.contains("/api/apps/user/app_user_login.php?")) {
                        sendTimeout("API Timeout", time, "一般登入", label);
                    } else if (Url.contains("/api/apps/gt/location/index.php?")) {
                        sendTimeout("API Timeout", time, "附近", label);
                    } else if (Url.contains("/api/apps/gt/me/index.php?")) {
                        sendTimeout("API Timeout", time, "誰來看我", label);
                    } else if (Url.contains("/api/apps/want_to_date/get_msg_all.php?")) {
                        sendTimeout("API Timeout", time, "徵約會", label);
                    } else if (Url.contains("/api/apps/user/app_pay_ipoint_checkV2.php?")) {
                        sendTimeout("API Timeout", time, "開通", label);
                    } else if (Url.contains("/api/apps/pay/android/apps_ptype.api.php?")) {
                        sendTimeout("API Timeout", time, "取得品項", label);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 開timeout專用的Tracker
     *
     * @param category category
     * @param value    time
     * @param variable API名稱
     * @param label    連接方式
     */
    public void sendTimeout(String category, long value, String variable, String label) {
        RareFunction.debug("analytics", "sendTimeout " + category + " " + value + " " + variable + " " + label);
        // A new tracker with its own ID is created on every call, and these hits carry no "&uid"
        // field.
        Tracker mTracker = analytics.newTracker("UA-XXXXXXXX-X");
        mTracker.enableExceptionReporting(true);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.TimingBuilder().setCategory(category).setValue(value).setVariable(variable).setLabel(label).build());
    }

    public void logUser() {
        Crashlytics.setUserIdentifier(String.valueOf(UserConfig.UNO));
        Crashlytics.setUserName(UserConfig.nickname);
        Crashlytics.setUserEmail(UserConfig.user_email);
        Crashlytics.setString("IMG", UserConfig.img);
        Crashlytics.setString("Gender", UserConfig.gender);

        FlurryAgent.setVersionName(AppConfig.VerName);

        // Guests get only identifiers and version; gender byte 0 is sent for female users and 1
        // for all others.
        if (!UserConfig.isGuest()) {
            FlurryAgent.setUserId(String.valueOf(UserConfig.UNO));
            if (UserConfig.isFemale())
                FlurryAgent.setGender((byte) 0);
            else
                FlurryAgent.setGender((byte) 1);
        }
    }

    public void logMsg(String Message) {
        Crashlytics.log(Message);
    }

    public void logException(Exception e) {
        Crashlytics.logException(e);
    }

    /**
     * params is shared by all three event methods; a guest call sends whatever VipLevel and Gender
     * were stored by an earlier non-guest call.
     */
    public void LogEvent(String Event) {
        if (!UserConfig.isGuest()) {
            params.put("VipLevel", String.valueOf(UserConfig.vip));
            params.put("Gender", UserConfig.gender);
        }
        FlurryAgent.logEvent(Event, params);
    }

    public void LogEventTime(String Event) {
        if (!UserConfig.isGuest()) {
            params.put("VipLevel", String.valueOf(UserConfig.vip));
            params.put("Gender", UserConfig.gender);
        }
        // Passing true starts a timed event that endLogEvent closes using the same event name.
        FlurryAgent.logEvent(Event, params, true);
    }

    public void endLogEvent(String Event) {
        if (!UserConfig.isGuest()) {
            params.put("VipLevel", String.valueOf(UserConfig.vip));
            params.put("Gender", UserConfig.gender);
        }
        FlurryAgent.endTimedEvent(Event, params);
    }
}
