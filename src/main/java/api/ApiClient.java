package api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * The love-bomb ("LoveBoom") and custom-message requests of the v4 screens: the love-bomb options
 * (counts, stock and custom statements, free sends left, pay type) from sendlove_init.php, and the
 * member's own custom statements from app_user_mod_stmt_custom.php. The reply body reaches the
 * listener on the main thread; a request that got no reply at all is not passed on.
 */
public class ApiClient {
    private static final int WHAT_OK = 1;
    private static final int WHAT_FAIL = -1;

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** The love-bomb options (LoveBoomActivity). */
    public void load(ResponseListener listener) {
        send(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/chat/sendlove_init.php", listener);
    }

    /** The love-bomb options again, after the custom statements were edited (LoveBoomMessageChooseAcitivty). */
    public void request(ResponseListener listener) {
        load(listener);
    }

    /** The member's custom statements (CMActivity). */
    public void fetch(ResponseListener listener) {
        send(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_mod_stmt_custom.php?t=get", listener);
    }

    private void send(String url, final ResponseListener listener) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                // Any HTTP reply is handed on, so the caller sees the server's own status; no
                // reply at all (HttpRequest.NO_STATUS) leaves the screen as it is.
                if (listener != null && msg.getData().getInt("http_status") != HttpRequest.NO_STATUS) {
                    listener.onResponse(result);
                }
            }
        };
        new HttpRequest(url, handler, WHAT_OK, WHAT_FAIL).useGet().start();
    }
}
