package app.thread;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;

public class GzipDecompressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response originalResponse = chain.proceed(originalRequest);
        // A response without a body passes through unchanged.
        if (originalResponse.body() == null) return originalResponse;
        String contentEncoding = originalResponse.headers().get("Content-Encoding");
        // Only an exact "gzip" value is decompressed; other or combined encodings pass through.
        if (contentEncoding != null && contentEncoding.equals("gzip") ) {
            // The inflated size is not known in advance.
            Long contentLength = -1L;
            GzipSource responseBody = new GzipSource(originalResponse.body().source());
            // The rebuilt header set keeps every original header, including Content-Encoding.
            Headers strippedHeaders = originalResponse.headers().newBuilder().build();
            return originalResponse.newBuilder()
                    .headers(strippedHeaders)
                    .body(new RealResponseBody(originalResponse.header("Content-Type"), contentLength, Okio.buffer(responseBody)))
                    .build();
        }
        return originalResponse;
    }
    
}
