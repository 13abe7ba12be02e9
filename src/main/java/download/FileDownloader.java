/*
 * Starts an asynchronous OkHttp GET from the constructor and streams the body into a .part file.
 * Only after the whole body is read is that file renamed to the target name, so a reader never
 * finds a half-written target. Both names come from path.hashCode(), so two addresses with the
 * same hash share one file. Nothing is reported back to the caller.
 */
package download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches one file (a gift image or animation) in the background and keeps it in the app's files folder under
 * the hash code of its address, where GiftItemFragment looks it up. A failed download leaves no file, so the
 * next look-up asks again.
 */
public class FileDownloader {

    /**
     * One client is shared by all downloads, so they share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public FileDownloader(Context context, final String path) {
        // A hash of -123, for example, names the files -123 and -123.part in getFilesDir().
        final File target = new File(context.getFilesDir(), String.valueOf(path.hashCode()));
        final File part = new File(context.getFilesDir(), path.hashCode() + ".part");
        Request request;
        try {
            // An address OkHttp can't parse, such as one without an http or https scheme, ends the
            // constructor before any request is made.
            request = new Request.Builder().url(path).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply or a missing body writes nothing, and the response is closed to
                // free its connection.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    return;
                }
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(target);
            }
        });
    }
}
