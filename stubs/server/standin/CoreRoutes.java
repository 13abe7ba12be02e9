// Stand-in for the app's own servers (not the real service): the log uploads of the legacy
// recorder com.privofen.record.Error_log (through SendReporter / IpartHttp.doPost).
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(Router r, Store store) {

        // Error_log: POST form. Common fields code, uno, ver, os, model, ts; then either
        // type ("notice" / "webview") + title + data (send_NoticeReport / send_WebViewreport),
        // or error_log + event_log + track_log, each a JSON array of stored rows (send, once a
        // day from IpartService). The reply is only logged by the app.
        r.add("/api/apps/error_report/AndroidLog.php", req -> {
            Map<String, String> entry = new LinkedHashMap<>(req.query());
            entry.putAll(req.form());
            if (!entry.containsKey("type") && !entry.containsKey("error_log")) {
                return Reply.error(0, "nothing to log");
            }
            store.addErrorReport(entry);
            return Reply.ok();
        });
    }
}
