/*
 * The first getInstance call creates the one shared instance. That call starts a GET that carries
 * the session's login token, and the reply fills the two hint numbers on the main thread.
 * getInstance returns before the reply arrives, so both fields read 0 until then. They keep their
 * values if the reply can't be parsed.
 */
package settings;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.android.manager.UserSession;

import org.json.JSONObject;

import java.util.HashMap;

import app.config.ServerUrls;
import app.live.ServerPaths;
import app.thread.HttpRequest;

/**
 * Settings of the group chat that the server hands out (/group_chat/init.php): the two numbers of
 * the group-creation hint (#1# and #2# of its text). Asked once, on first use.
 */
public class AppSettings {

    private static AppSettings instance;

    public int groupHintFirstValue;
    public int groupHintSecondValue;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with code 1 carry this request's reply, because 1 is the code load
            // passes to HttpRequest.
            if (msg.what != 1) return;
            try {
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                // The values change only when s is 1. A missing key keeps the current value,
                // because optInt falls back to it.
                if (json.optInt("s") == 1) {
                    groupHintFirstValue = json.optInt("groupHintFirstValue", groupHintFirstValue);
                    groupHintSecondValue = json.optInt("groupHintSecondValue", groupHintSecondValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
            instance.load();
        }
        return instance;
    }

    private void load() {
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatInitPath, handler, 1, -1);
        HashMap<String, Object> header = new HashMap<>();
        header.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        request.setHeaders(header);
        request.setGetMethod();
        request.execute();
    }
}
