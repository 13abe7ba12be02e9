// Stand-in for the APM crash/monitoring SDK's worker thread (package worker): not the real SDK; a
// background HandlerThread that runs posted work.
package worker;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkerThread {

    private static WorkerThread instance;
    private final Handler handler;

    private WorkerThread() {
        HandlerThread thread = new HandlerThread("apm-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized WorkerThread getInstance() {
        if (instance == null) instance = new WorkerThread();
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }
}
