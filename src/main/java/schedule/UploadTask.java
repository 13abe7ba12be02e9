package schedule;

import android.content.Context;
import android.os.Handler;

import com.apm.lite.ApmLite;

import settings.ApmConfig;
import worker.EventUploader;
import worker.WorkerThread;

import java.util.Map;

/**
 * 上传任务：收集数据后交给 EventUploader 发送。
 * <p>
 * 继承ScheduledTask，通过静态Runnable创建任务并交给 WorkerThread 执行。
 * </p>
 */
public class UploadTask extends ScheduledTask {

    private static Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any pending copy of this start Runnable so repeated start() calls collapse
            // into one.
            WorkerThread.getInstance().getHandler().removeCallbacks(this);
            // Delay 0 and a 30 s interval are stored, but run() never reschedules, so it uploads
            // once per start.
            UploadTask j = new UploadTask(WorkerThread.getInstance().getHandler(), 0, 30 * 1000, ApmLite.getContext());
            WorkerThread.getInstance().post(j);
        }
    };

    /**
     * 构造上传任务。
     *
     * @param handler 执行Handler。
     * @param delay 初始延迟。
     * @param interval 执行间隔（毫秒）。
     * @param c Context（未使用）。
     */
    public UploadTask(Handler handler, long delay, long interval, Context c) {
        super(handler, delay, interval);
    }

    /**
     * 启动上传任务（延迟100ms后开始）。
     */
    public static void start() {
        // The 100 ms delay lets back-to-back start() calls be deduplicated by the removeCallbacks
        // in the Runnable.
        WorkerThread.getInstance().postDelayed(startRunnable, 100);
    }

    /**
     * 执行上传任务（Runnable实现）。
     * <p>
     * 收集数据后调用 EventUploader 发送。
     * 捕获Throwable，防止崩溃。
     * </p>
     */
    @Override
    public void run() {
        Map j = null;
        try {
            // If collection fails, j stays null and upload is still called with null.
            j = ApmLite.getEnvironment().collectCommonParams();
        } catch (Throwable t) {
        }
        try {
            EventUploader.getInstance().upload(j, ApmConfig.current());
        } catch (Throwable t) {
        }
    }
}
