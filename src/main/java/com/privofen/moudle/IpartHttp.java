/*
 * Sends blocking requests through the shared OkHttp client and folds every outcome into an
 * IpartHttpResult of status code and body. doGet and doPost only build the request; send adds a
 * Cookie header built from the stored cookie store, executes the call and reads the body. The same
 * cookie store can also be handed to an Apache client.
 */
package com.privofen.moudle;

import com.privofen.android.webservice.okhttp.OkHttpClientManager;
import com.privofen.obj_class.IpartHttpResult;

import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking GET/POST of the legacy loaders (run them off the main thread). Requests go through the
 * app's OkHttp client; the cookies of the legacy cookie store given with setCookie are sent along.
 */
public class IpartHttp {

    private CookieStore cookieStore;

    public void setCookie(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public IpartHttpResult doGet(String url) {
        return send(new Request.Builder().url(url).get());
    }

    public IpartHttpResult doPost(String url, List<NameValuePair> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (NameValuePair pair : params) {
                // A null value is sent as an empty field instead of being dropped.
                form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
        }
        return send(new Request.Builder().url(url).post(form.build()));
    }

    /** An Apache client that carries the same legacy cookies (the voice download uses it). */
    public HttpClient getNewHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        if (cookieStore != null) {
            client.setCookieStore(cookieStore);
        }
        return client;
    }

    private IpartHttpResult send(Request.Builder builder) {
        try {
            String cookieHeader = cookieHeader();
            if (cookieHeader != null) {
                builder.header("Cookie", cookieHeader);
            }
            // try-with-resources closes the response after the body has been read, which releases
            // its connection.
            try (Response response = OkHttpClientManager.getInstance().getOkHttpClient().newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                return new IpartHttpResult(response.code(), body == null ? "" : body.string());
            }
        } catch (IOException | RuntimeException e) {
            // An IOException or runtime failure while sending or reading becomes status 999 with
            // an empty body, the same no-response code that HttpLoader uses.
            return new IpartHttpResult(999, "");
        }
    }

    private String cookieHeader() {
        if (cookieStore == null || cookieStore.getCookies().isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Only name and value are joined: cookies a=1 and b=2 give "a=1; b=2".
        for (org.apache.http.cookie.Cookie cookie : cookieStore.getCookies()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return sb.toString();
    }
}
