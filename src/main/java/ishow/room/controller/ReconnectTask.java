/*
 * run() blocks its thread for the delay, so it belongs on a worker thread. streamingManager and
 * publishUrl are checked only after the wait, so a controller whose fields were cleared in the
 * meantime does not start streaming.
 */
package ishow.room.controller;

/**
 * Starts the push of a LiveStreamingController on its own thread once a publish address is set;
 * after a network error (backoff) it waits 3 s first, so that retries are spaced out.
 */
class ReconnectTask implements Runnable {
    private final LiveStreamingController controller;
    private final boolean backoff;

    ReconnectTask(LiveStreamingController controller, boolean backoff) {
        this.controller = controller;
        this.backoff = backoff;
    }

    @Override
    public void run() {
        if (backoff) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (controller.streamingManager != null && controller.publishUrl != null) {
            controller.streamingManager.startStreaming();
        }
    }
}
