/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.capture.video;

public class VideoCapturer {
    public interface VideoCapturerObserver {
        void onVideoCaptureError(int error, Exception exception);

        void onVideoCaptureInfo(int info, int captureType, int extra, String ipaddress);

        void onVideoCaptureStarted();

        void onVideoCaptureStopped();
    }
}
