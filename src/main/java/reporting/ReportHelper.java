package reporting;

import com.bytedance.retrofit2.ttnet.ExceptionReportable;

/**
 * 异常上报帮助类
 */
public abstract class ReportHelper {
    /**
     * Always returns false, whatever t is, including null.
     */
    static public boolean isReportable(ExceptionReportable t) {
        return false;
    }
}
