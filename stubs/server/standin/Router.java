// Stand-in for the app's own servers (not the real service): the path table.
// One table serves every host name. A route can be tied to one host ("host/path") where two
// hosts use the same path for different things; a prefix route ("/chat/SendLiveMsg/") takes
// paths that carry an id.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class Router implements HttpHandler {

    /** Does the work of one call and returns the reply: a JsonElement, any Gson-able object or a Reply.Raw. */
    @FunctionalInterface
    public interface Route {
        Object handle(Request req) throws Exception;
    }

    /** Answers a test may put in place of a route: path -> JSON text. */
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private final Map<String, Route> exact = new ConcurrentHashMap<>();
    /** Longest prefix first. */
    private final TreeMap<String, Route> prefixes = new TreeMap<>((a, b) -> a.length() != b.length() ? b.length() - a.length() : a.compareTo(b));
    private final Store store;
    private final boolean verbose = Boolean.getBoolean("standin.verbose");

    Router(Store store) {
        this.store = store;
    }

    /** Route for a path on every host, e.g. "/api/apps/forum/init.php". */
    public Router add(String path, Route route) {
        exact.put(path, route);
        return this;
    }

    /** Route for a path on one host only, e.g. ("iput.social.example", "/binary-upload"). */
    public Router add(String host, String path, Route route) {
        exact.put(host + path, route);
        return this;
    }

    /** Route for every path that starts with prefix, e.g. "/chat/SendLiveMsg/". */
    public synchronized Router addPrefix(String prefix, Route route) {
        prefixes.put(prefix, route);
        return this;
    }

    /** Makes path answer json (as it stands) until cleared; for tests that need an odd reply. */
    public void override(String path, String json) {
        overrides.put(path, json);
    }

    public void clearOverrides() {
        overrides.clear();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        Request req = null;
        try {
            req = new Request(ex, ex instanceof com.sun.net.httpserver.HttpsExchange);
            store.logRequest(req);
            if (verbose) {
                System.err.println("[standin] " + req);
            }
            Object result;
            String forced = overrides.get(req.path);
            if (forced != null) {
                result = com.google.gson.JsonParser.parseString(forced);
            } else {
                Route route = find(req);
                if (route == null) {
                    System.err.println("[standin] NO ROUTE: " + req + " params=" + req.form() + " query=" + req.query());
                    result = Reply.error(0, "stand-in: no route for " + req.method + " " + req.path);
                } else {
                    result = route.handle(req);
                }
            }
            if (result instanceof Reply.WithCookie) {
                ex.getResponseHeaders().add("Set-Cookie", ((Reply.WithCookie) result).setCookie);
                result = ((Reply.WithCookie) result).body;
            }
            if (result instanceof Reply.Raw) {
                out = ((Reply.Raw) result).bytes;
                type = ((Reply.Raw) result).contentType;
            } else {
                JsonElement tree = result == null ? Reply.ok() : Reply.tree(result);
                out = Reply.GSON.toJson(tree).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            System.err.println("[standin] ERROR in " + req + ": " + e);
            e.printStackTrace();
            JsonObject err = Reply.error(0, "stand-in error: " + e);
            out = Reply.GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
        }
        // Always 200: the app treats any other status as a server error and an empty body as bad JSON.
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(Request req) {
        Route r = exact.get(req.host + req.path);
        if (r == null) {
            r = exact.get(req.path);
        }
        if (r == null) {
            synchronized (this) {
                for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                    String key = e.getKey();
                    if (key.startsWith("/") ? req.path.startsWith(key) : (req.host + req.path).startsWith(key)) {
                        return e.getValue();
                    }
                }
            }
        }
        return r;
    }
}
