package com.privofen.android.webservice.okhttp;

import androidx.annotation.NonNull;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.webservice.HostType;

import app.helper.CommonUtils;

import app.thread.GzipDecompressInterceptor;
import app.thread.PersistentCookieStore;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import v4.android.IpairApplication;

/**
 * Lazily created singleton; getInstance has no synchronization, so first use should happen on one
 * thread.
 */
public final class OkHttpClientManager {

    private static OkHttpClientManager manager;
    private OkHttpClient okHttpClient;

    private OkHttpClientManager() {
        this.buildOkHttpClient();
    }

    public static OkHttpClientManager getInstance() {
        if (manager == null) {
            manager = new OkHttpClientManager();
        }
        return manager;
    }

    /**
     * Rebuilds from the current client via newBuilder, so calling it again stacks another copy of
     * each interceptor on top of those already present.
     */
    public void buildOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }

        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        Dispatcher dispatcher = new Dispatcher();
        // Up to 15 concurrent requests per host instead of the Dispatcher default of 5.
        dispatcher.setMaxRequestsPerHost(15);
        builder.dispatcher(dispatcher);
        // Added before the https interceptor, so it runs earlier on the request path.
        builder.addInterceptor(new GzipDecompressInterceptor());
        builder.cookieJar(new CookieJar() {

            private final PersistentCookieStore cookieStore = new PersistentCookieStore(IpairApplication.getAppContext());

            @NonNull
            @Override
            public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
                return cookieStore.get(url);
            }

            @Override
            public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
                // Each cookie is stored individually under the response URL.
                if (cookies.size() > 0) {
                    for (Cookie item : cookies) {
                        cookieStore.add(url, item);
                    }
                }
            }
        });

        // Upgrades plain http requests to https; with an overridden develop/test host only the node hosts are upgraded
        Interceptor fromHttpToHttpsInter = chain -> {
            Request request = chain.request();
            // True only when the host is overridden to DEVELOP or TEST; in that case plain http is
            // kept except for the two node hosts.
            boolean overriddenToDevelopOrTest = AppPreferences.getInstance().isOverridden() && (AppPreferences.getInstance().getHostType() == HostType.DEVELOP || AppPreferences.getInstance().getHostType() == HostType.TEST);

            if (!(overriddenToDevelopOrTest) && !request.isHttps()) {
                HttpUrl httpUrl = request.url().newBuilder().scheme("https").build();
                Request.Builder requestBuilder = request.newBuilder();
                CommonUtils.logAiOut(httpUrl.toString());
                request = requestBuilder.url(httpUrl).build();
            } else if (!request.isHttps() && (request.url().host().equals("devnodelive.chat.example") || request.url().host().equals("nodelive.chat.example"))) {
                HttpUrl httpUrl = request.url().newBuilder().scheme("https").build();
                Request.Builder requestBuilder = request.newBuilder();
                CommonUtils.logAiOut(httpUrl.toString());
                request = requestBuilder.url(httpUrl).build();
            }
            return chain.proceed(request);
        };
        builder.addInterceptor(fromHttpToHttpsInter);

        // CLEARTEXT stays enabled so non-upgraded http requests in override mode still connect.
        builder.connectionSpecs(Arrays.asList(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS,
                ConnectionSpec.CLEARTEXT
        ));
        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            buildOkHttpClient();
        }
        return okHttpClient;
    }
}
