// Stand-in for the APM crash/monitoring SDK's uploader (package worker): not the real SDK; nothing
// is sent, the upload is written to logcat.
package worker;

import android.util.Log;

import java.util.Map;

import settings.ApmConfig;

public final class EventUploader {

    private static final EventUploader instance = new EventUploader();

    public static EventUploader getInstance() {
        return instance;
    }

    public void upload(Map params, ApmConfig config) {
        Log.d("ApmLite", "upload (not sent): " + params);
    }
}
