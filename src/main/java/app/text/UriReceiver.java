package app.text;

import android.net.Uri;

/**
 * Accepts a Uri pushed in from outside.
 */
public interface UriReceiver {
    void setUri(Uri uri);
}
