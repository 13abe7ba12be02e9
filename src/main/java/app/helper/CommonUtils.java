package app.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.R;
import com.privofen.android.manager.AppPreferences;

import app.thread.PersistentCookieStore;

import java.security.MessageDigest;
import java.util.List;

import okhttp3.Cookie;

import v4.android.IpairApplication;

/**
 * 通用工具类。
 * <p>
 * 提供常用功能封装：包安装检查、剪贴板复制、Toast消息、日志写入、Cookie读取、MD5计算、对话框显示。
 * 纯静态工具，不涉及业务逻辑。
 */
public abstract class CommonUtils {

    /**
     * 检查指定包名的应用是否已安装。
     *
     * @param context  应用上下文
     * @param packName 包名
     * @return true 如果已安装，否则 false
     */
    public static boolean isPackageInstalled(Context context, String packName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any installed package resolves; only NameNotFoundException maps to false, other
            // exceptions propagate.
            pm.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 复制 TextView 的文本到系统剪贴板。
     *
     * @param t TextView，要复制其文本
     * @return true 如果复制成功，否则 false（发生异常）
     */
    public static boolean copyTextToClipboard(TextView t) {
        try {
            ClipboardManager clip = (ClipboardManager) t.getContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            // The text is used both as the clip label and as its content.
            clip.setPrimaryClip(ClipData.newPlainText(t.getText(), t.getText()));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 显示 Toast 消息（短时长）。
     *
     * @param context 上下文
     * @param text    消息文本
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 写入 AiOut 日志（详细级别 v）。
     * <p>
     * 仅当 AppPreferences 开关开启时才写入。
     *
     * @param log 日志消息
     */
    public static void logAiOut(String log) {
        writeLog("AiOut", log, 0);
    }

    /**
     * 写入 AiOut 日志，指定日志级别。
     *
     * @param log     日志消息
     * @param logType 日志级别（0/1=v, 2=d, 3=i, 4=w, 5=e）
     */
    public static void logAiOutAtLevel(String log, int logType) {
        writeLog("AiOut", log, logType);
    }

    /**
     * 写入指定标签的日志（详细级别 v）。
     *
     * @param tag 日志标签
     * @param log 日志消息
     */
    public static void logWithTag(String tag, String log) {
        writeLog(tag, log, 0);
    }

    /**
     * 写入日志。
     * <p>
     * 仅当 AppPreferences 开关开启时才写入日志。级别：0/1=v, 2=d, 3=i, 4=w, 5=e，其他值不输出。
     *
     * @param tag  日志标签
     * @param log  日志消息
     * @param type 日志级别
     */
    public static void writeLog(String tag, String log, int type) {
        if (tag == null || log == null) {
            return;
        }

        // Logging is off unless this preference flag is set; null tag or message is dropped before
        // the flag is read.
        if (!AppPreferences.getInstance().isOverridden()) {
            return;
        }

        // Levels outside 0..5 fall through every case and are silently not logged.
        switch (type) {
            case 0:
            case 1:
                Log.v(tag, log);
                break;
            case 2:
                Log.d(tag, log);
                break;
            case 3:
                Log.i(tag, log);
                break;
            case 4:
                Log.w(tag, log);
                break;
            case 5:
                Log.e(tag, log);
                break;
        }
    }

    /**
     * 从持久化 Cookie 存储中读取指定名称的 Cookie 值。
     * <p>
     * 遍历所有存储的 Cookie，匹配 name 字段，返回值；未找到则返回空字符串。
     *
     * @param name Cookie 名称
     * @return Cookie 值，或空字符串
     */
    public static String getCookieValue(String name) {
        // <<< 返回空字符串而非 null
        String av = "";

        // A new cookie store is built on each call from the application context, so this works
        // without an Activity.
        PersistentCookieStore cookieStore = new PersistentCookieStore(IpairApplication.getAppContext());
        List<Cookie> li = cookieStore.getCookies();

        // The loop does not stop at the first match; with duplicate names the last matching cookie
        // wins. A null name throws here.
        for (Cookie cookie : li) {
            if (name.equals(cookie.name())) {
                av = cookie.value();
            }
        }
        return av;
    }

    /**
     * 计算字符串的 MD5 哈希（32位十六进制）。
     * <p>
     * 用于签名、校验等用途。若发生异常则返回 null。
     *
     * @param content 要计算的字符串
     * @return MD5 哈希字符串（小写），或 null
     */
    public static String md5(String content) {

        // getBytes() uses the platform default charset, so non-ASCII input hashes according to
        // that charset.
        final byte[] btInput = content.getBytes();
        String retVal = null;

        // 获得 MD5 摘要算法的 MessageDigest 对象
        try {
            char[] hex_digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                    'e', 'f'};
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);

            // 获得摘要
            byte[] md = mdInst.digest();

            // 将摘要转换成为16进制的字符串
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            // The loop is fixed at 16 iterations, the MD5 digest length; each byte yields two
            // lowercase hex chars, e.g. 0x3F becomes "3f", giving 32 chars.
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // Masking with 0xf after the shift drops sign-extension bits from negative bytes.
                str[k++] = hex_digits[byte0 >>> 4 & 0xf];
                str[k++] = hex_digits[byte0 & 0xf];
            }
            retVal = new String(str);

        } catch (Exception ex) {
            // 出错时返回 null
        }
        return retVal;

    }

    /**
     * 显示通用警告对话框。
     * <p>
     * 显示一个带标题、消息和确认按钮的 AlertDialog。若 Activity 已 finishing，则不显示。
     *
     * @param context  Activity 上下文
     * @param title    对话框标题
     * @param messages 消息内容
     */
    public static void showAlertDialog(Context context, String title, String messages) {
        try {
            // A non-Activity context makes this cast throw; the catch swallows it, so no dialog is
            // shown.
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                if (title != null) {
                    builder.setTitle(title);
                }
                if (messages != null) {
                    builder.setMessage(messages);
                }
                builder.setPositiveButton(R.string.ipartapp_string00000222,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
