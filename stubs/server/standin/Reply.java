// Stand-in for the app's own servers (not the real service): helpers for the replies.
// The app reads an envelope {"s": code, "sysDesc": text, "data": payload, ...}; s == 1 is success
// (webservice/ResponseEntity and the org.json parsers of the older layers).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Reply() {
    }

    /** {"s":1} */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("s", 1);
        return o;
    }

    /** {"s":1,"data":payload}; the payload is anything Gson can serialize. */
    public static JsonObject ok(Object data) {
        JsonObject o = ok();
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** {"s":code,"sysDesc":text}: the app shows sysDesc for any code other than 1. */
    public static JsonObject error(int code, String sysDesc) {
        JsonObject o = new JsonObject();
        o.addProperty("s", code);
        o.addProperty("sysDesc", sysDesc);
        return o;
    }

    /** A body that is sent as it stands (not JSON): an image, a page. */
    public static final class Raw {
        public final byte[] bytes;
        public final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** A reply with a cookie the app's HTTP client keeps (Set-Cookie), as a login sets its session. */
    public static final class WithCookie {
        public final Object body;
        public final String setCookie;

        public WithCookie(Object body, String setCookie) {
            this.body = body;
            this.setCookie = setCookie;
        }
    }

    static JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }
}
