package schedule;

import android.os.Handler;

/**
 * 调度任务基类，支持延迟执行。
 * <p>
 * 包装Runnable并通过Handler延迟或立即投递。
 * 子类实现run()方法，具体逻辑。
 * </p>
 */
public abstract class ScheduledTask implements Runnable {

    private Handler handler;
    private final long delayMillis;
    private final long intervalMillis;

    /**
     * 构造调度任务。
     *
     * @param handler 用于执行任务的Handler。
     * @param delay 初始延迟（毫秒）。
     * @param interval 执行间隔（毫秒）。
     */
    ScheduledTask(Handler handler, long delay, long interval) {
        this.handler = handler;
        delayMillis = delay;
        intervalMillis = interval;
    }

    /**
     * 调度任务执行（立即或延迟）。
     * <p>
     * 如果delayMillis > 0，延迟执行；否则立即post到Handler。
     * </p>
     */
    void schedule() {
        // A delay of zero or less posts immediately.
        if (getDelay() > 0) {
            handler.postDelayed(this, getDelay());
        } else {
            handler.post(this);
        }
    }

    /**
     * 调度延迟执行任务。
     *
     * @param delayMillis 延迟（毫秒），不大于0时立即执行。
     */
    void scheduleDelayed(long delayMillis) {
        // Used for repeat runs; the interval is never applied automatically, so a subclass must
        // call this from run() to repeat.
        if (delayMillis > 0) {
            handler.postDelayed(this, delayMillis);
        } else {
            handler.post(this);
        }
    }

    /**
     * 获取初始延迟时间。
     *
     * @return 延迟毫秒数。
     */
    long getDelay() {
        return delayMillis;
    }

    /**
     * 获取执行间隔时间。
     *
     * @return 间隔毫秒数。
     */
    long getInterval() {
        return intervalMillis;
    }
}
