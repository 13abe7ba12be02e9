// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): not the real library. It does not
// decode the SVGA format: every source that can be read answers, on the main thread, with an empty
// animation (no frames, empty canvas); a source that cannot be read answers onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        try {
            InputStream inputStream = context.getAssets().open(name);
            inputStream.close();
            complete(callback);
        } catch (IOException e) {
            fail(callback);
        }
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        if (url == null) {
            fail(callback);
            return;
        }
        complete(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        if (closeInputStream && inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        if (inputStream == null) {
            fail(callback);
        } else {
            complete(callback);
        }
    }

    private void complete(final ParseCompletion callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }

    private void fail(final ParseCompletion callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
