/*
 * Builds one HTTP request, runs it on a worker thread through HttpRequest and turns the reply into
 * a handler Message. The builder calls only fill fields. start hands load to ThreadCenter, and
 * load first tries the cache; on a miss it copies the parameters, headers and method onto an
 * HttpRequest, executes it and wraps the body, status and appended values in a Bundle. Cache
 * entries are keyed by method, URL and sorted parameters, kept in a static in-memory map shared by
 * all loaders and, on request, also in SharedPreferences. The fields are not reset after a run, so
 * a second start repeats the same request.
 */
package com.privofen.moudle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privofen.config.AppConfig;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import app.thread.HttpRequest;

/**
 * The legacy request helper: {@code new HttpLoader(url, handler, okWhat, errWhat)}, parameters
 * with set_paraData, the method with setGet/setPost/setPut/setDelete/setFilePost, then start().
 * <p>
 * The reply reaches the handler as a Message with what okWhat (HTTP 2xx) or errWhat (anything
 * else; with the three-argument constructor no failure message is sent). Its data Bundle holds the
 * body under "result", the HTTP status under "http_status" (999 when there was no response) and
 * every value given to set_appendData under its own key.
 * <p>
 * SetCache(what, ms[, keep]) answers from the last good reply of the same request while it is
 * younger than ms, with what = the cache code and without going to the network; a fresh good reply
 * is stored. With keep = true the stored reply also survives a restart of the app.
 * <p>
 * Requests go through {@link HttpRequest} and so through the app's OkHttp client.
 */
public class HttpLoader {

    private static final String CACHE_PREFS = "HttpLoaderCache";
    /**
     * Shared by every loader in the process and guarded by synchronizing on itself; entries are
     * never removed, only overwritten by a newer good reply for the same key.
     */
    private static final Map<String, CacheEntry> memoryCache = new HashMap<>();

    private final String url;
    private final Handler handler;
    private final int okWhat;
    private final int errWhat;
    /**
     * True only with the four-argument constructor; it decides whether a non-2xx reply becomes a
     * message or is dropped.
     */
    private final boolean reportError;

    /**
     * Insertion order is kept, so parameters reach HttpRequest in the order they were set; a
     * repeated key replaces the earlier value but keeps its first position.
     */
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private final Bundle appendData = new Bundle();
    private final HashMap<String, String> headers = new HashMap<>();
    private File putFile;
    /**
     * Empty until a set method is called; load then matches none of the request forms and leaves
     * HttpRequest with its default setup.
     */
    private String method = "";

    private boolean useCache;
    private int cacheWhat;
    private long cacheMillis;
    private boolean keepCache;

    public HttpLoader(String url, Handler handler, int okWhat) {
        this.url = url;
        this.handler = handler;
        this.okWhat = okWhat;
        this.errWhat = 0;
        this.reportError = false;
    }

    public HttpLoader(String url, Handler handler, int okWhat, int errWhat) {
        this.url = url;
        this.handler = handler;
        this.okWhat = okWhat;
        this.errWhat = errWhat;
        this.reportError = true;
    }

    /** A request parameter; a File value is sent as a multipart file part. */
    public HttpLoader set_paraData(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** The file that a PUT sends as its raw body. */
    public HttpLoader set_paraData(File file) {
        putFile = file;
        return this;
    }

    /** A value handed back, unchanged, in the data Bundle of the reply. */
    public HttpLoader set_appendData(String key, Object value) {
        // The Bundle type is chosen from the runtime class, so the receiver must read the value
        // back with the matching getter: an Integer 5 comes back through getInt, and an object
        // that is neither a listed type nor Serializable is stored as its String.valueOf text.
        if (value == null) {
            appendData.putString(key, null);
        } else if (value instanceof Integer) {
            appendData.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            appendData.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            appendData.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            appendData.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            appendData.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            appendData.putString(key, (String) value);
        } else if (value instanceof Serializable) {
            appendData.putSerializable(key, (Serializable) value);
        } else {
            appendData.putString(key, String.valueOf(value));
        }
        return this;
    }

    public HttpLoader setGet() {
        method = "GET";
        return this;
    }

    public HttpLoader setPost() {
        method = "POST";
        return this;
    }

    public HttpLoader setPut() {
        method = "PUT";
        return this;
    }

    public HttpLoader setDelete() {
        method = "DELETE";
        return this;
    }

    /** A multipart POST: File parameters go as file parts, the others as form parts. */
    public HttpLoader setFilePost() {
        method = "FILE";
        return this;
    }

    public HttpLoader setKeepAlive() {
        headers.put("Connection", "keep-alive");
        return this;
    }

    public HttpLoader setMoreHeader(Map<String, String> moreHeader) {
        if (moreHeader != null) {
            // A later header with the same name replaces an earlier one, the keep-alive header
            // included.
            headers.putAll(moreHeader);
        }
        return this;
    }

    public HttpLoader SetCache(int what, long millis) {
        return SetCache(what, millis, false);
    }

    public HttpLoader SetCache(int what, long millis, boolean keep) {
        useCache = true;
        cacheWhat = what;
        // With millis of 0 or less the cache never answers, because an entry's age is never below
        // that limit; good replies are still stored.
        cacheMillis = millis;
        keepCache = keep;
        return this;
    }

    /** Sends the request on a worker thread; returns the id that ThreadCenter.stopThread takes. */
    public int start() {
        // Runs on a ThreadCenter worker. Handler.sendMessage queues the reply on the handler's own
        // looper, so it arrives on the main thread when the handler was created there.
        return ThreadCenter.addThread(() -> {
            Message msg = load();
            // No message is sent when the failure is not reported, when execute gave no reply, or
            // when there is no handler.
            if (msg != null && handler != null) {
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Runs the request on the calling thread (which must not be the main thread) and returns the
     * reply Bundle ("result", "http_status" and the appended data); no message is sent.
     */
    public Bundle RunINMainThread() {
        // Blocks the caller until the reply arrives; an answer from the cache comes back with
        // http_status 200 and no network call.
        Message msg = load();
        return msg == null ? null : msg.getData();
    }

    /** The reply as the message for the handler, or null when a failure is not to be reported. */
    private Message load() {
        // The key is built once, so the cache read and the later write use the same text.
        String key = cacheKey();
        if (useCache) {
            String cached = readCache(key);
            if (cached != null) {
                Bundle data = new Bundle();
                data.putString("result", cached);
                data.putInt("http_status", 200);
                // appendData is added after result and http_status, so an appended key with either
                // of those names replaces them.
                data.putAll(appendData);
                // A cached answer uses cacheWhat rather than okWhat, so the handler can tell it
                // apart: after SetCache(5, 60000), a repeat of the same request within a minute of
                // a good reply arrives with what 5.
                return obtain(cacheWhat, data);
            }
        }

        // The request gets no handler here; load takes execute's Bundle itself and builds the
        // message.
        HttpRequest request = new HttpRequest(url, null, okWhat, errWhat);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                // File values become file parts; any other value is passed on as an object, and
                // HttpRequest turns it into text.
                request.addFile(e.getKey(), (File) e.getValue());
            } else {
                request.addParam(e.getKey(), e.getValue());
            }
        }
        if (!headers.isEmpty()) {
            request.setHeaders(headers);
        }
        if (putFile != null) {
            request.setFile(putFile);
        }
        switch (method) {
            case "GET":
                request.get();
                break;
            case "POST":
                request.post();
                break;
            case "PUT":
                request.asPut();
                break;
            case "DELETE":
                request.asDelete();
                break;
            case "FILE":
                request.multipart();
                break;
            default:
                break;
        }

        Bundle reply = request.execute();
        // A null reply yields no message at all, even when a failure code was given.
        if (reply == null) {
            return null;
        }
        int status = reply.getInt("http_status", HttpRequest.NO_STATUS);
        // Only 2xx counts as success: 204 goes to okWhat, while 304 and 999 (no response) take the
        // failure path.
        boolean ok = status >= 200 && status < 300;
        if (ok && useCache) {
            // Only good replies are written, so a failure never replaces an older good answer.
            writeCache(key, reply.getString("result"));
        }
        Bundle data = new Bundle();
        data.putString("result", reply.getString("result"));
        data.putInt("http_status", status);
        data.putAll(appendData);
        if (ok) {
            return obtain(okWhat, data);
        }
        return reportError ? obtain(errWhat, data) : null;
    }

    private Message obtain(int what, Bundle data) {
        // obtainMessage also sets the message's target. Without a handler, Message.obtain gives a
        // plain message, which RunINMainThread only reads the data of.
        Message msg = handler != null ? handler.obtainMessage(what) : Message.obtain();
        msg.what = what;
        msg.setData(data);
        return msg;
    }

    private String cacheKey() {
        // For example, a GET to U with b=2 and a=1 gives "GET U&a=1&b=2". The TreeMap sorts the
        // keys, so the order of set_paraData does not matter. Values are joined with their
        // toString, so a File parameter is keyed by its path, and headers take no part in the key.
        StringBuilder sb = new StringBuilder(method).append(' ').append(url);
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private String readCache(String key) {
        long now = System.currentTimeMillis();
        synchronized (memoryCache) {
            CacheEntry entry = memoryCache.get(key);
            if (entry != null) {
                // A memory entry, when present, decides alone: if it is older than cacheMillis,
                // the stored copy is not read. The age is measured against this loader's
                // cacheMillis, so two callers with different limits can judge the same entry
                // differently.
                return now - entry.time < cacheMillis ? entry.result : null;
            }
        }
        if (keepCache) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                // A missing time defaults to 0, which makes the age equal to the current clock and
                // the entry stale for any ordinary limit.
                long time = prefs.getLong("t:" + key, 0L);
                String result = prefs.getString("r:" + key, null);
                if (result != null && now - time < cacheMillis) {
                    return result;
                }
            }
        }
        return null;
    }

    private void writeCache(String key, String result) {
        // A good reply with no body is not cached.
        if (result == null) {
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (memoryCache) {
            memoryCache.put(key, new CacheEntry(now, result));
        }
        if (keepCache) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                // apply writes in the background; time and body share one preferences file under
                // the t: and r: prefixes of the same key.
                prefs.edit().putLong("t:" + key, now).putString("r:" + key, result).apply();
            }
        }
    }

    private static SharedPreferences prefs() {
        // Without AppConfig.context the persistent cache is skipped and only the memory map is
        // used.
        Context context = AppConfig.context;
        return context == null ? null : context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
    }

    private static final class CacheEntry {
        final long time;
        final String result;

        CacheEntry(long time, String result) {
            this.time = time;
            this.result = result;
        }
    }
}
