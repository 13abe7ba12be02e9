package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privofen.function.RareFunction;

/**
 * The newer screens' name for the app-wide helpers of RareFunction: logging, toasts and message
 * dialogs, the login language, device ids, cookies of the session, hashes and installed apps.
 */
public class AppUtils {

    public static void log(String tag, Object msg) {
        RareFunction.debug(tag, msg);
    }

    public static void debugLog(Object msg, int level) {
        RareFunction.debug(msg, level);
    }

    public static void showToast(Context context, String msg) {
        RareFunction.ToastMsg(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessageDialog(Context context, String title, String msg) {
        RareFunction.showMessageDialog(context, title, msg);
    }

    public static void showAlert(Activity activity, String title, String msg) {
        RareFunction.showMessageDialog(activity, title, msg);
    }

    public static String getLanguage(Context context) {
        return RareFunction.getLoginLang(context);
    }

    /** Stores lang as the login language and applies its locale to the context's resources. */
    public static void setLanguage(Context context, String lang) {
        RareFunction.SetLang(context, lang);
    }

    public static String getImei(Context context) {
        return RareFunction.getImei(context);
    }

    /** The login token of the current session ("" before login). */
    public static String getToken(Context context) {
        return com.privofen.android.manager.UserSession.getInstance().getLoginToken();
    }

    /** The value of the session's cookie of that name (SID, REF, PHPSESSID), "" when there is none. */
    public static String getParam(String name) {
        return RareFunction.getCookie(name);
    }

    /** MD5 of the text, 32 lower-case hex digits. */
    public static String hash(String text) {
        return RareFunction.getMD5(text);
    }

    public static boolean isInstalled(Context context, String packageName) {
        return RareFunction.CheckPackageExist(context, packageName);
    }

    /** The intent that binds the store's in-app billing service. */
    public static Intent getBillingServiceIntent(Context context) {
        return RareFunction.getExplicitIapIntent(context);
    }
}
