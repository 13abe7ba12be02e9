/*
 * Builder calls fill ordered maps of parameters, headers and files, plus an extras Bundle; nothing
 * reaches the network until start, send, execute or run. The first of these sets started under the
 * object's lock and builds an OkHttp Request with createRequest, with the extras copied into its
 * tag. It then passes the Request to perform, either on the shared pool or on the current thread.
 * perform runs the call on the app's shared client and packs body, status and tagged extras into
 * one Bundle. It stores that Bundle in result and hands a copy to deliver, which picks successWhat
 * or failureWhat. A build error becomes a null request, which perform reports like a failed
 * connection.
 */
package app.thread;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.FactoryHeader;
import com.privofen.android.webservice.okhttp.OkHttpClientManager;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP request of the v4-era code, sent with the app's OkHttp client.
 * <p>
 * The reply reaches {@code handler} as a Message whose what is the success code (HTTP 2xx) or the
 * failure code (any other status, or no response at all), with a data Bundle holding the body
 * under {@code "result"}, the HTTP status under {@code "http_status"} ({@link #NO_STATUS} when no
 * response arrived) and every value added with putResultData/putExtra/addTag/putData*. With the
 * three-argument constructor a failure sends no message; with a null handler nothing is sent.
 * <p>
 * start()/send() run the request on a worker thread. execute() and run() run it on the calling
 * thread and return the result Bundle, except on the main thread, where they hand the request to a
 * worker like start() (and return null). A request is sent once; later start/send/execute/run
 * calls on the same object do nothing more and return the first result.
 * <p>
 * Without an explicit method a request with parameters is a POST, one without is a GET. The
 * headers of the newer layer (FactoryHeader: VERSION, IMEI, ISHOWLOGINTOKEN, ...) are sent with
 * every request; headers given by the caller replace them.
 */
public class HttpRequest implements Runnable {

    /** "http_status" when the request got no HTTP response (no network, timeout, bad URL). */
    public static final int NO_STATUS = 999;

    /**
     * One cached pool serves every instance. Each started request takes an idle thread or a new
     * one, and finished threads are reused.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * MEDIA_TYPE_BINARY is used for raw PUT bodies. MEDIA_TYPE_OCTET is used for multipart files
     * whose type cannot be guessed from the name.
     */
    private static final MediaType MEDIA_TYPE_BINARY = MediaType.parse("binary/octet-stream");
    private static final MediaType MEDIA_TYPE_OCTET = MediaType.parse("application/octet-stream");

    /**
     * AUTO is resolved in createRequest from whether any parameter, file or body file was given.
     */
    private enum Method { AUTO, GET, POST, PUT, DELETE }

    /**
     * Not final because buildSecure may rewrite the scheme before sending.
     */
    private String url;
    private final Handler handler;
    private final int successWhat;
    private final int failureWhat;
    /**
     * True only with the four-argument constructor.
     */
    private final boolean reportFailure;

    private Method method = Method.AUTO;
    private boolean multipart;
    private boolean noCache;
    private boolean withToken;
    /**
     * Zero or less keeps the shared client's own timeouts.
     */
    private long timeoutMillis;
    /**
     * Insertion order is kept, so query and form fields go out in the order added. Adding a key
     * again replaces its value but keeps its first position.
     */
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();
    private File bodyFile;
    private final Bundle extras = new Bundle();

    /**
     * Read and set only inside synchronized blocks, so concurrent start/execute calls send the
     * request once.
     */
    private boolean started;
    private Bundle result;

    public HttpRequest(String url, Handler handler, int successWhat) {
        this.url = url;
        this.handler = handler;
        this.successWhat = successWhat;
        this.failureWhat = 0;
        this.reportFailure = false;
    }

    public HttpRequest(String url, Handler handler, int successWhat, int failureWhat) {
        this.url = url;
        this.handler = handler;
        this.successWhat = successWhat;
        this.failureWhat = failureWhat;
        this.reportFailure = true;
    }

    // ---- parameters ----

    public HttpRequest addParam(String key, Object value) {
        // null becomes an empty string and anything else goes through String.valueOf: 5L becomes
        // "5" and true becomes "true".
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public HttpRequest addIntParam(String key, int value) {
        return addParam(key, value);
    }

    public HttpRequest addLongParam(String key, long value) {
        return addParam(key, value);
    }

    public HttpRequest putString(String key, String value) {
        return addParam(key, value);
    }

    public HttpRequest putInt(String key, int value) {
        return addParam(key, value);
    }

    public HttpRequest setString(String key, String value) {
        return addParam(key, value);
    }

    public HttpRequest setInt(String key, int value) {
        return addParam(key, value);
    }

    public HttpRequest param(String key, Object value) {
        return addParam(key, value);
    }

    /** A file sent as a multipart form part named {@code key}. */
    public HttpRequest addFile(String key, File file) {
        // Only marks the request multipart. With the method left as AUTO, a present file makes it
        // a POST.
        files.put(key, file);
        multipart = true;
        return this;
    }

    /** The file is the body: raw bytes for PUT, a part named "file" for a multipart POST. */
    public HttpRequest setFile(File file) {
        bodyFile = file;
        return this;
    }

    // ---- headers ----

    public HttpRequest setHeaders(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                // Entries with a null key or value are skipped. A later value for the same key
                // replaces the earlier one.
                if (e.getKey() != null && e.getValue() != null) {
                    headers.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return this;
    }

    public HttpRequest headers(Map<String, ?> map) {
        return setHeaders(map);
    }

    public HttpRequest withHeaders(Map<String, ?> map) {
        return setHeaders(map);
    }

    /** The map holds header values (the callers pass ISHOWLOGINTOKEN in it). */
    public HttpRequest setParams(Map<String, ?> map) {
        return setHeaders(map);
    }

    // ---- values handed back with the reply ----

    public HttpRequest putResultData(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public HttpRequest putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public HttpRequest addTag(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public HttpRequest putDataString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public HttpRequest putDataInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    // ---- method and options ----

    public HttpRequest get() {
        method = Method.GET;
        return this;
    }

    public HttpRequest useGet() {
        return get();
    }

    public HttpRequest setGetMethod() {
        return get();
    }

    public HttpRequest buildGet() {
        return get();
    }

    public HttpRequest asGet() {
        return get();
    }

    public HttpRequest post() {
        method = Method.POST;
        return this;
    }

    public HttpRequest usePost() {
        return post();
    }

    public HttpRequest asPost() {
        return post();
    }

    public HttpRequest setPostMethod() {
        return post();
    }

    public HttpRequest buildPost() {
        return post();
    }

    public HttpRequest asPut() {
        method = Method.PUT;
        return this;
    }

    /** An upload: the file set by setFile goes as the raw PUT body. */
    public HttpRequest asUpload() {
        return asPut();
    }

    public HttpRequest asDelete() {
        method = Method.DELETE;
        return this;
    }

    public HttpRequest multipart() {
        multipart = true;
        // An explicit method is kept, so asPut().multipart() sends a multipart PUT.
        if (method == Method.AUTO) {
            method = Method.POST;
        }
        return this;
    }

    public HttpRequest setMultipart() {
        return multipart();
    }

    public HttpRequest prepareMultipart() {
        return multipart();
    }

    /** Readies the request; the method and body are fixed when it is sent. */
    public HttpRequest prepare() {
        return this;
    }

    public HttpRequest build() {
        return prepare();
    }

    public HttpRequest configure() {
        return prepare();
    }

    /** Sends over https whatever scheme the URL names. */
    public HttpRequest buildSecure() {
        if (url != null && url.startsWith("http://")) {
            url = "https://" + url.substring("http://".length());
        }
        return this;
    }

    /** Makes sure the session token header goes with the request. */
    public HttpRequest prepareWithToken() {
        withToken = true;
        return this;
    }

    public HttpRequest disableCache() {
        noCache = true;
        return this;
    }

    public HttpRequest setTimeout(long millis) {
        timeoutMillis = millis;
        return this;
    }

    // ---- sending ----

    public void start() {
        synchronized (this) {
            if (started) {
                return;
            }
            // Everything after this runs once per object. A request that was not sent cannot be
            // retried on the same instance.
            started = true;
        }
        // The request is built now, so later changes to this object do not reach it.
        final Request request = buildOrNull();
        // The Request is captured here, so the worker never reads the builder maps.
        EXECUTOR.execute(() -> perform(request));
    }

    public void send() {
        start();
    }

    /** Runs the request on this thread (a worker when called on the main thread). */
    public Bundle execute() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start();
            // On the main thread this is the result so far: null unless an earlier run has already
            // finished.
            return result;
        }
        synchronized (this) {
            if (started) {
                // A call made while another thread's run is still in flight returns null, because
                // result is set only at the end of perform.
                return result;
            }
            started = true;
        }
        return perform(buildOrNull());
    }

    @Override
    public void run() {
        execute();
    }

    /** Forgets the parameters, files, headers and reply data given so far. */
    protected void clearParams() {
        // Leaves the URL, method, options and started flag as they are.
        params.clear();
        files.clear();
        headers.clear();
        extras.clear();
        bodyFile = null;
    }

    /** The result of the request once it has run, else null. */
    public BaseBundle getResult() {
        return result;
    }

    private Request buildOrNull() {
        try {
            return createRequest();
        } catch (RuntimeException e) {
            // createRequest throws on an unparseable URL and may throw while building the body.
            // Either way the null request becomes a failure in perform.
            return null;
        }
    }

    private Bundle perform(Request request) {
        Bundle data = new Bundle();
        int status = NO_STATUS;
        String body = "";
        try {
            if (request == null) {
                throw new IOException("request could not be built: " + url);
            }
            OkHttpClient client = OkHttpClientManager.getInstance().getOkHttpClient();
            if (timeoutMillis > 0) {
                // newBuilder shares the base client's pools and settings, and only this call gets
                // the overall call timeout.
                client = client.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
            }
            Call call = client.newCall(request);
            // try-with-resources closes the response after the whole body is read into a string.
            try (Response response = call.execute()) {
                status = response.code();
                ResponseBody responseBody = response.body();
                body = responseBody == null ? "" : responseBody.string();
            }
        } catch (IOException | RuntimeException e) {
            // Any error, even one raised after the status code was read (such as a failed body
            // read), is reported as NO_STATUS with an empty body.
            status = NO_STATUS;
            body = "";
        }
        data.putString("result", body);
        data.putInt("http_status", status);
        // Extras are added last, so an extra named "result" or "http_status" replaces the reply's
        // value under that key.
        data.putAll(extrasSnapshot(request));
        result = data;
        // Only 2xx counts as success: 304 or 404 goes out with failureWhat, or not at all under
        // the three-argument constructor.
        deliver(status >= 200 && status < 300, data);
        return data;
    }

    private void deliver(boolean success, Bundle data) {
        if (handler == null || (!success && !reportFailure)) {
            return;
        }
        Message msg = handler.obtainMessage(success ? successWhat : failureWhat);
        // The handler gets its own copy, so changing it does not alter the Bundle returned from
        // execute or held in result.
        msg.setData(new Bundle(data));
        handler.sendMessage(msg);
    }

    /** Builds the OkHttp request: URL with query for GET, else a form/multipart/raw body (DELETE too). */
    Request createRequest() {
        // A null URL becomes an empty string, which does not parse, so it ends in the
        // IllegalArgumentException below.
        HttpUrl httpUrl = HttpUrl.parse(url == null ? "" : url.trim());
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        Method m = method;
        if (m == Method.AUTO) {
            // With nothing to send, AUTO becomes GET; one parameter or any file makes it a POST.
            m = (params.isEmpty() && files.isEmpty() && bodyFile == null) ? Method.GET : Method.POST;
        }

        Request.Builder builder = new Request.Builder();
        // The extras are copied at build time, so putExtra calls made after sending do not reach
        // the reply.
        builder.tag(Bundle.class, new Bundle(extras));
        for (Map.Entry<String, String> e : defaultHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        // header() replaces any value already set, so caller headers override the FactoryHeader
        // defaults of the same name.
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (noCache) {
            // Set after the caller headers, so it replaces any Cache-Control they gave.
            builder.header("Cache-Control", "no-cache");
        }

        // A GET puts the parameters in the query string, and any files are not sent.
        if (m == Method.GET) {
            HttpUrl.Builder ub = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                ub.addQueryParameter(e.getKey(), e.getValue());
            }
            return builder.url(ub.build()).get().build();
        }

        RequestBody requestBody;
        // A raw PUT body leaves no room for form fields, so the parameters move to the query
        // string.
        if (m == Method.PUT && bodyFile != null && !multipart) {
            requestBody = RequestBody.create(bodyFile, MEDIA_TYPE_BINARY);
            if (!params.isEmpty()) {
                HttpUrl.Builder ub = httpUrl.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    ub.addQueryParameter(e.getKey(), e.getValue());
                }
                httpUrl = ub.build();
            }
        } else if (multipart || !files.isEmpty() || bodyFile != null) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                addFilePart(mb, e.getKey(), e.getValue());
            }
            if (bodyFile != null) {
                addFilePart(mb, "file", bodyFile);
            }
            requestBody = mb.build();
        } else {
            // With no parameters this is an empty form body, which POST and DELETE still send.
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                fb.add(e.getKey(), e.getValue());
            }
            requestBody = fb.build();
        }

        builder.url(httpUrl);
        switch (m) {
            case PUT:
                builder.put(requestBody);
                break;
            case DELETE:
                builder.delete(requestBody);
                break;
            // Covers POST, because GET has returned already and AUTO was resolved to GET or POST
            // above.
            default:
                builder.post(requestBody);
                break;
        }
        return builder.build();
    }

    /** The reply data given before the request was built (kept on the request as its tag). */
    private Bundle extrasSnapshot(Request request) {
        Bundle snapshot = request == null ? null : request.tag(Bundle.class);
        // A null request carries no tag, so the current extras are used instead.
        return snapshot != null ? snapshot : new Bundle(extras);
    }

    private static void addFilePart(MultipartBody.Builder mb, String name, File file) {
        if (file == null) {
            return;
        }
        // The guess goes by the file-name extension: "photo.png" gives image/png, and an unknown
        // extension falls back to MEDIA_TYPE_OCTET.
        String guessed = URLConnection.guessContentTypeFromName(file.getName());
        MediaType type = guessed == null ? MEDIA_TYPE_OCTET : MediaType.parse(guessed);
        mb.addFormDataPart(name, file.getName(), RequestBody.create(file, type));
    }

    private Map<String, String> defaultHeaders() {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, String> e : FactoryHeader.getHeaders().entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    map.put(e.getKey(), e.getValue());
                }
            }
            // The session token is added only when the caller has not given that header. Caller
            // headers would replace it anyway in createRequest.
            if (withToken && !headers.containsKey("ISHOWLOGINTOKEN")) {
                String token = UserSession.getInstance().getLoginToken();
                if (token != null) {
                    map.put("ISHOWLOGINTOKEN", token);
                }
            }
        } catch (RuntimeException e) {
            // No application context yet (the session cannot be read): send the caller's headers only.
        }
        return map;
    }
}
