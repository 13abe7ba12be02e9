package schedule;

import android.os.Handler;
import android.text.TextUtils;

import com.apm.lite.ApmLite;
import com.apm.lite.util.ApmLog;

/**
 * 设备ID调度任务类。
 * <p>
 * 继承ScheduledTask，定期检查设备ID是否有效。如果无效，则按间隔重新调度；如果有效，则记录设备ID并停止。
 * </p>
 */
public class DeviceIdTask extends ScheduledTask {

    /**
     * 构造函数。
     *
     * @param handler 执行Handler。
     * @param delay 初始延迟（毫秒）。
     * @param interval 重复间隔（毫秒）。
     */
    DeviceIdTask(Handler handler, long delay, long interval) {
        super(handler, delay, interval);
    }

    /**
     * 执行设备ID检查。
     * <p>
     * 首先检查 ApmLite.getDeviceIdStore().isDone()，如果为true则停止调度。
     * 否则，获取设备ID：非空且不为"0"，则记录并停止；否则按间隔重新调度。
     * 调用s记录消息。
     * </p>
     */
    @Override
    public void run() {
        // Once the device ID is recorded the check ends and no reschedule happens.
        if (ApmLite.getDeviceIdStore().isDone()) {
            ApmLog.d("[DeviceIdTask] did is done, stop check.");
            return;
        }

        String did = ApmLite.getEnvironment().getDeviceId();

        String msg = null;
        // Empty, null or "0" counts as no device ID yet; the task retries after its interval, 15 s
        // as created by TaskScheduler.
        if (TextUtils.isEmpty(did) || "0".equals(did)) {
            scheduleDelayed(getInterval());
            msg = "[DeviceIdTask] did is null, continue check.";
        } else {
            // Records the ID; no reschedule on this path, so checking stops.
            ApmLite.getDeviceIdStore().save(did);
            msg = "[DeviceIdTask] did is " + did;
        }

        ApmLog.d(msg);
    }
}
