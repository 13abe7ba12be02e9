package com.prirovio.ttsdk.effect.common;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Holds the callback weakly so a running task does not keep the view alive. Each step does nothing
 * once the callback has been collected.
 */
public class UnzipTask extends AsyncTask<String, Void, Boolean> {

    private WeakReference<IUnzipViewCallback> mCallback;

    public UnzipTask(IUnzipViewCallback callback) {
        super();
        this.mCallback = new WeakReference<>(callback);
    }

    @Override
    protected void onPreExecute() {
        IUnzipViewCallback callback = mCallback.get();
        if (callback == null) {
            return;
        }
        callback.onStartTask();
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        IUnzipViewCallback callback = mCallback.get();
        if (callback == null) {
            return false;
        }
        // Expects the asset path first and the target directory second.
        String assetPath = strings[0];
        File cacheDir = new File(strings[1]);
        // Emptied first so files left from an earlier unzip do not remain beside the new ones.
        FileUtils.clearDir(cacheDir);
        return FileUtils.unzipAssetFile(mCallback.get().getContext(), assetPath, cacheDir);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        IUnzipViewCallback callback = mCallback.get();
        if (callback == null) {
            return;
        }
        callback.onEndTask(aBoolean);
    }

    public interface IUnzipViewCallback {

        Context getContext();

        void onStartTask();

        void onEndTask(boolean result);
    }
}
