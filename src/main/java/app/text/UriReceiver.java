package app.text;

import android.net.Uri;

import com.privofen.obj_class.IF_FragmentWebView;

/**
 * Accepts a Uri pushed in from outside.
 */
public interface UriReceiver extends IF_FragmentWebView {
    void setUri(Uri uri);
}
