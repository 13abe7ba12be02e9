/*
 * Callback contract for one download: onContentLength first with the size, then onFinish or
 * onError.
 */
package download;

/**
 * Progress of one file download: the size once the response arrives, then either finish or error.
 * Implementations are called on the UI thread except for onContentLength.
 */
public interface DownloadCallback {
    void onContentLength(long contentLength);

    void onFinish();

    void onError();
}
