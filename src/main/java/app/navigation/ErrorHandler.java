/*
 * Reacts to server error codes and builds generic error texts. handleError shows any non-empty
 * message as a long toast and then, for a few codes, ends the app, sometimes after clearing the
 * user session. getErrorMessage maps an ErrorType to a localized string and tags JSON and server
 * errors with (J) and (S).
 */
package app.navigation;

import android.content.Context;
import android.widget.Toast;

import com.privofen.android.R;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;

/**
 * 錯誤處理
 */
public abstract class ErrorHandler {

    /* Interface
     ================================================================================================= */
    public static void handleError(Context context, int code, String message) {
        if (context == null) {
            return;
        }
        // 顯示錯誤訊息
        if (!StringUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        // 額外處理的錯誤碼
        switch (code) {
            // -999 and -997 clear the session before exiting, while -998 and -901 exit and keep
            // it; every other code only shows the toast.
            case -999:
            case -997:
                // 清除使用者資料後退出
                logout(context);
                break;

            case -998:
            case -901:
                // 直接退出
                exitApp(context);
                break;
        }
    }

    public static String getErrorMessage(Context context, ErrorType errorType) {
        String message;
        switch (errorType) {

            case JSON_ERROR:
                message = context.getString(R.string.ipartapp_string00004209) + "(J)";
                break;

            case WEB_SERVER_ERROR:
                message = context.getString(R.string.ipartapp_string00004209) + "(S)";
                break;

            default:
                message = context.getString(R.string.ipartapp_string00004210);
                break;
        }

        return message;
    }

    /* 使用者登出
     ================================================================================================= */
    private static void logout(Context context) {
        UserSession.getInstance().clearSession();
        exitApp(context);
    }

    /* Private Interface
     ================================================================================================= */
    private static void exitApp(Context context) {
        // 離開 APP
        AppPreferences.getInstance().setActive(false);
        // The active flag is cleared and the start screen launched before System.exit ends the
        // process.
        ActivityNavigator.openAppStart(context, null, false);
        System.exit(0);
    }
}
