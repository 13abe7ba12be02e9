package com.privofen.android.webservice.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.util.LogUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTask;
import com.privofen.android.webservice.WebServiceWorker;
import com.privofen.android.webservice.task.file.FileTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Pair;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Runs one WebServiceTask on OkHttp and delivers the result on the main thread; a cancelled worker
 * reports nothing.
 */
public class OkHttpWorker<R> extends WebServiceWorker<R> implements Callback {

    private final String TAG = "OkHttpWorker";

    private final OkHttpClient okHttpClient;
    private final String url;
    private final boolean isFileTask;
    private final Handler handler;

    private Call call;
    private boolean debug;
    private boolean isCancel = false;

    /**
     * Pretty-printing Gson used only for debug logging; parsing uses a plain Gson.
     */
    private final Gson gson;

    public OkHttpWorker(WebServiceTask<R> task, WebServiceWorker.WorkListener workListener) {
        super(task, workListener);

        okHttpClient = OkHttpClientManager.getInstance().getOkHttpClient();
        gson = new Gson().newBuilder().setPrettyPrinting().create();
        url = task.generateServiceUrl();
        isFileTask = task instanceof FileTask;
        // OkHttp callbacks run on background threads, so results are posted through this
        // main-looper handler.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void startHttpRequest(WebServiceTask<R> task) {
        debug = task.isDebug();
        Request request = task.createRequest();
        writeLog(request);

        call = okHttpClient.newCall(request);
        // Enqueued asynchronously through Firebase Performance so the call is traced; results
        // arrive in onFailure/onResponse.
        FirebasePerfOkHttpClient.enqueue(call, this);
    }

    private void writeLog(Request request) {
        if (debug) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("serviceUrl").append(": ").append(request.url()).append("\n");
            for (Pair<? extends String, ? extends String> header : request.headers()) {
                stringBuilder.append(header.getFirst()).append(": ").append(header.getSecond()).append("\n");
            }

            String contentType = request.header("Content-Type");
            // Body is skipped for GET, PUT and multipart requests, since multipart content may be
            // large or binary.
            if (!"GET".equals(request.method()) && !"PUT".equals(request.method()) && (contentType == null || !contentType.contains("multipart/form-data"))) {
                stringBuilder.append("body").append(": ").append(requestBodyToString(request.body())).append("\n");
            }
            Log.e(TAG, stringBuilder.toString());
        }
    }

    @Override
    protected void cancelRequest() {
        // Set before cancelling so any callback already in flight is dropped.
        isCancel = true;
        if (call == null) {
            return;
        }
        call.cancel();
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Error occurred while preparing the request or processing the response.
        if (isCancel) {
            return;
        }
        if (debug) {
            Log.e(TAG, "onFailure");
        }
        e.printStackTrace();
        callBackWorkFailed(ErrorType.WEB_CLIENT_ERROR, 0, e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (isCancel) {
            return;
        }

        int code = response.code();
        if (debug) {
            Log.e(TAG, "onResponse code: " + code);
        }
        ResponseBody responseBody = response.body();

        // Treats 200 through 300 inclusive as success; every other code, or a missing body,
        // reports WEB_SERVER_ERROR.
        if (responseBody != null && code >= 200 && code <= 300) {
            try {
                if (!isFileTask) {
                    // string() consumes the body, so the text is kept in json for parsing and
                    // logging.
                    String json = responseBody.string();
                    if (StringUtils.isEmpty(json)) {
                        callBackWorkFailed(ErrorType.JSON_ERROR, code, "Json Empty");
                        return;
                    }
                    // Parsing happens on the main thread; a malformed body becomes JSON_ERROR
                    // instead of a crash.
                    handler.post(() -> {
                        try {
                            // This path does not recheck isCancel before notifying success.
                            notifyWorkSucceed(new Gson().fromJson(json, task.getResultType()));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            notifyWorkFailed(ErrorType.JSON_ERROR, code, e.getMessage());
                        }
                    });

                    if (debug) {
                        try {
                            // Falls back to raw text if the body is not valid JSON.
                            Log.e(TAG, gson.toJson(JsonParser.parseString(json)));
                        } catch (Exception e) {
                            LogUtils.logLong(TAG, "onResponse json: " + json);
                        }
                    }
                } else {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        // File name is the URL's hash, so the same URL always overwrites the same
                        // file; for example, two downloads of one URL share the file.
                        File dataFile = new File(AppPreferences.getInstance().getContext().getFilesDir(), String.valueOf(url.hashCode()));
                        is = responseBody.byteStream();
                        fos = new FileOutputStream(dataFile);
                        byte[] buf = new byte[4096];
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        // The unchecked cast assumes a FileTask declares File as its result type.
                        handler.post(() -> notifyWorkSucceed((R) dataFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                        callBackWorkFailed(ErrorType.UNKNOWN_ERROR, code, e.getMessage());
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBackWorkFailed(ErrorType.UNKNOWN_ERROR, code, e.getMessage());
            }


        } else {
            callBackWorkFailed(ErrorType.WEB_SERVER_ERROR, code, "");
        }
    }

    /**
     * Writes a copy of the body into a buffer for logging; returns an empty string for a null body
     * or on write failure.
     */
    private String requestBodyToString(RequestBody requestBody) {
        String bodyStr = "";
        if (requestBody == null) {
            return bodyStr;
        }
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            bodyStr = buffer.readUtf8();
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bodyStr;
    }

    /**
     * Posts the failure to the main thread unless the request was cancelled.
     */
    private void callBackWorkFailed(final ErrorType errorType, final int status, final String message) {
        if (isCancel) {
            return;
        }
        handler.post(() -> notifyWorkFailed(errorType, status, message));
    }
}
