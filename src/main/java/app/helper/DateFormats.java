package app.helper;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;

/**
 * 日期格式化工具类。
 * <p>
 * 提供多种日期/时间格式化方法，用于UI显示：
 * <ul>
 *   <li>格式化为标准日期（yyyy-MM-dd）。</li>
 *   <li>格式化为年月（yyyy-MM）。</li>
 *   <li>格式化为月日时间（MM-dd HH:mm）。</li>
 *   <li>格式化为包含秒的完整时间（yyyy/MM/dd HH:mm:ss）。</li>
 *   <li>格式化为斜杠日期（yyyy/MM/dd）。</li>
 * </ul>
 * 此外，提供占位符字符串替换功能。
 * <p>
 * 所有格式化方法接受 Context（未使用）和时间戳（毫秒）。
 */
public abstract class DateFormats {

    /**
     * 格式化为 yyyy-MM-dd 日期。
     *
     * @param context 上下文（未使用）
     * @param ts      时间戳（毫秒）
     * @return 格式化后的日期字符串
     */
    public static String formatDate(Context context, long ts) {
        // A new SimpleDateFormat is created per call, so these methods can be called from any
        // thread; the default time zone and locale apply.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(ts);
        return df.format(date);
    }

    /**
     * 格式化为 yyyy-MM 年月。
     *
     * @param context 上下文（未使用）
     * @param ts      时间戳（毫秒）
     * @return 格式化后的字符串
     */
    public static String formatYearMonth(Context context, long ts) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(ts);
        return df.format(date);
    }

    /**
     * 格式化为短日期时间（MM-dd HH:mm）。
     *
     * @param context 上下文（未使用）
     * @param ts      时间戳（毫秒）
     * @return 格式化后的字符串
     */
    public static String formatShortDateTime(Context context, long ts) {
        // Delegates with includeSeconds false, though the callee ignores that flag and always
        // omits seconds.
        return formatMonthDayTime(context, ts, false);
    }

    /**
     * 格式化为月日时间（MM-dd HH:mm）。
     *
     * @param context       上下文（未使用）
     * @param ts            时间戳（毫秒）
     * @param includeSeconds 是否包含秒（但当前未使用，固定格式）
     * @return 格式化后的字符串
     */
    public static String formatMonthDayTime(Context context, long ts, boolean includeSeconds) {
        // Format is fixed, e.g. 1,000 ms after epoch in UTC gives "01-01 00:00".
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(ts);
        return df.format(date);
    }

    /**
     * 格式化为 yyyy/MM/dd HH:mm:ss 完整日期时间（含秒）。
     *
     * @param context 上下文（未使用）
     * @param ts      时间戳（毫秒）
     * @return 格式化后的字符串
     */
    public static String formatDateTimeSeconds(Context context, long ts) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(ts);
        return df.format(date);
    }

    /**
     * 格式化为 yyyy/MM/dd 斜杠日期。
     *
     * @param context 上下文（未使用）
     * @param ts      时间戳（毫秒）
     * @return 格式化后的字符串
     */
    public static String formatSlashDate(Context context, long ts) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(ts);
        return df.format(date);
    }

    /**
     * 替换字符串中的占位符（连续两个井号 ##）为指定的多个字符串。
     * <p>
     * 例如，模板 "Hello ## and ##" 与参数 ["Alice", "Bob"] 会替换为 "Hello Alice and Bob"。
     * 若模板或参数为 null，返回空字符串。发生异常时返回截至异常时已替换的结果。
     * </p>
     *
     * @param template 包含占位符 ## 的模板字符串
     * @param params   替换值列表（顺序对应多个 ## 占位符）
     * @return 替换后的字符串
     */
    public static String replacePlaceholders(String template, String... params) {
        String message = "";
        try {
            // A null template or null params array returns "" rather than null.
            if (template == null || params == null) {
                return message;
            }
            message = template;
            for (String param : params) {
                // Null parameters are skipped without consuming a placeholder, so later values
                // shift left; surplus values are ignored.
                if (param != null) {
                    // replaceFirst treats the replacement as a regex replacement, so param is
                    // quoted to keep any "$" or "\" literal.
                    message = message.replaceFirst("##", Matcher.quoteReplacement(param));
                }
            }
        } catch (Exception e) {
            // 忽略，返回已替换部分
        }
        return message;
    }
}
