package schedule;

import android.content.Context;
import android.os.Handler;

import com.apm.lite.util.ApmLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 任务调度管理器，管理定时任务。
 * <p>
 * 负责添加任务（如DeviceIdTask），并执行所有任务。
 * </p>
 * 通过create()创建。
 */
public final class TaskScheduler {

    private List tasks = new ArrayList(3);

    private TaskScheduler(Handler handler, Context c) {
        // 获取设备ID
        if (ApmLog.isMainProcess(c)) {
            DeviceIdTask t = new DeviceIdTask(handler, 0, 15 * 1000);
            tasks.add(t);
        }
    }

    /**
     * 创建任务调度器实例。
     *
     * @param handler 执行Handler。
     * @param c Context，用于初始化任务。
     * @return TaskScheduler实例。
     */
    public static TaskScheduler create(Handler handler, Context c) {
        return new TaskScheduler(handler, c);
    }

    /**
     * 执行所有添加的任务。
     * <p>
     * 遍历任务列表，调用schedule()执行每个任务。
     * 捕获Throwable以防崩溃。
     * </p>
     */
    public void executeAll() {
        ApmLog.d("[ScheduleTaskManager] execute, task size=" + tasks.size());
        // Each task is scheduled independently; a Throwable from one is swallowed so the rest
        // still run.
        for (Iterator<ScheduledTask> it = tasks.iterator(); it.hasNext(); ) {
            ScheduledTask t = it.next();
            try {
                t.schedule();
            } catch (Throwable e) {
            }
        }
    }
}
