package com.privofen.android.webservice.okhttp.task;

import com.privofen.android.manager.AppManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public abstract class BaseWebServiceTask<R> extends WebServiceTask<R> {

    protected final HashMap<String, String> queryMap = new HashMap<>();
    private HttpUrl nextUri;

    protected HashMap<String, String> addUrlQuery(String key, String value) {
        queryMap.put(key, value);
        return queryMap;
    }

    protected HttpUrl createServiceUrl() {
        // A URI set through useNextUri replaces the generated one
        if (nextUri != null) {
            return nextUri;
        }

        // HttpUrl.parse returns null for a malformed URL, so a bad generateServiceUrl result fails
        // here with a NullPointerException.
        HttpUrl.Builder builder = HttpUrl.parse(generateServiceUrl()).newBuilder();
        for (Map.Entry<String, String> entry : queryMap.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        // setQueryParameter replaces any same-named entry from queryMap, so these three values
        // always win on old API calls.
        if (isOldApi()) {
            builder.setQueryParameter("version", "7.5.9");
            builder.setQueryParameter("vn", String.valueOf(1359));
            builder.setQueryParameter("client", "Android");
        }

        return builder.build();
    }

    /**
     * An empty or null next_uri leaves any earlier nextUri in place; an unparseable one sets it
     * back to null.
     */
    protected void useNextUri(String next_uri) {
        if (StringUtils.isNotEmpty(next_uri)) {
            this.nextUri = HttpUrl.parse(next_uri);
        }
    }

    public BaseWebServiceTask() {
        // Before login, old API calls send the charset cookie
        if (isOldApi() && !AppManager.getInstance().isLoggedIn()) {
            headers.put("Cookie", "mobile_charset=" + DeviceInfo2.getLocale());
        }
    }

    protected abstract boolean isOldApi();
}
