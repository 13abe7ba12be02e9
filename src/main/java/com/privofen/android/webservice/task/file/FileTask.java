package com.privofen.android.webservice.task.file;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.io.File;
import java.lang.reflect.Type;

/**
 * Downloads the file at an arbitrary URL and reports the outcome through FileTaskListener.
 */
public class FileTask extends GetWebServiceTask<File> {
    public interface FileTaskListener {

        public abstract void onFileTaskFailed();

        public abstract void onFileTaskSuccess(File file);

    }

    private final FileTaskListener listener;
    private final String url;

    public FileTask(FileTaskListener listener, String url) {
        this.listener = listener;
        this.url = url;
        // The URL is used exactly as given, with no host prefix.
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return url;
    }

    @Override
    public Type getResultType() {
        return File.class;
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onFileTaskFailed();
    }

    /**
     * A null result is treated as a failure, so listeners receive a non-null file only on success.
     */
    @Override
    public void onTaskSucceed(File file) {
        if (file != null) {
            listener.onFileTaskSuccess(file);
        } else {
            listener.onFileTaskFailed();
        }
    }

    /**
     * Marks the endpoint as using the old API response handling in the base task.
     */
    @Override
    protected boolean isOldApi() {
        return true;
    }
}
