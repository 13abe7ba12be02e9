/*
 * Requests a reCAPTCHA token through the SafetyNet client using the app's site key and hands it to
 * the caller's callback; failures are shown as a short toast. The callback is kept in one static
 * field, so each verify call replaces it and only the latest caller receives a token.
 */
package app.navigation;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.privofen.android.R;
import com.privofen.android.util.StringUtils;

/**
 * 取得 reCAPTCHA Token
 */
public abstract class RecaptchaVerifier {

    public static void verify (Activity activity, RecaptchaCallback callback) {
        RecaptchaVerifier.callback = callback;
        SafetyNet.getClient(activity).verifyWithRecaptcha(activity.getString(R.string.safety_net_site_key))
                .addOnSuccessListener(response -> onTokenSuccess(activity, response))
                .addOnFailureListener(e -> onTokenFailure(activity, e));
    }

    private static RecaptchaCallback callback;

    private static void onTokenSuccess(Activity activity, SafetyNetApi.RecaptchaTokenResponse response) {
        String responseToken = response.getTokenResult();

        // Nothing is delivered if the activity is finishing or the token is empty, so in those
        // cases the callback is never called.
        if (!activity.isFinishing() && !StringUtils.isEmpty(responseToken)) {
            // 将获取到的令牌交给回调
            callback.onTokenReceived(responseToken);
        }
    }


    private static void onTokenFailure(Activity activity, Exception e) {
        // 处理验证错误
        if (activity.isFinishing()) {
            return;
        }
        // API failures show only their numeric status code; other exceptions show their message.
        if (e instanceof ApiException) {
            // 显示错误代码
            ApiException apiException = (ApiException) e;
            int statusCode = apiException.getStatusCode();
            Toast.makeText(activity, "StatusCode : " + statusCode, Toast.LENGTH_SHORT).show();
        } else {
            // 处理其他类型的错误
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    public interface RecaptchaCallback {
        void onTokenReceived(String recaptchaToken);
    }
}
