package api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import java.io.File;

import org.json.JSONObject;

import app.config.ServerUrls;
import app.live.ServerPaths;
import app.thread.HttpRequest;

/**
 * Sends a cash-out application of the wallet (property.apply.ApplyActivity) to applyCashV2.php:
 * the first one with the payee's details and photos (PayPal or bank), a later one with only the
 * category. On s 1 the screen closes with RESULT_OK so the wallet reloads; otherwise the server's
 * sysDesc is shown and the form stays.
 */
public class ApplyRequester {
    private static final int WHAT_OK = 1;
    private static final int WHAT_FAIL = -1;

    private final Activity activity;
    private ProgressDialog progress;

    public ApplyRequester(Activity activity) {
        this.activity = activity;
    }

    public void submitSecondApply(String checkoutCategory) {
        send(request("second", checkoutCategory));
    }

    public void submitPayPalApply(String checkoutCategory, String account, String countryId, String name, String identityOrBirthday,
                                  String address, File credits, File creditPhoto) {
        HttpRequest request = request("paypal", checkoutCategory)
                .addParam("paypal_account", account)
                .addParam("country", countryId)
                .addParam("name", name)
                .addParam("identity", identityOrBirthday)
                .addParam("address", address)
                .addFile("photo1", credits);
        if (creditPhoto != null) {
            request.addFile("photo2", creditPhoto);
        }
        send(request);
    }

    public void submitBankApply(String checkoutCategory, String countryId, String name, String identityOrBirthday, String address,
                                File identityPhoto1, File identityPhoto2, String bankId, String branchCode, String bankAccount,
                                String accountName, File bankCredits) {
        HttpRequest request = request("bank", checkoutCategory)
                .addParam("country", countryId)
                .addParam("name", name)
                .addParam("identity", identityOrBirthday)
                .addParam("address", address)
                .addParam("bank_code", bankId)
                .addParam("branch_code", branchCode)
                .addParam("bank_account", bankAccount)
                .addParam("account_name", accountName)
                .addFile("photo1", identityPhoto1)
                .addFile("bank_photo", bankCredits);
        if (identityPhoto2 != null) {
            request.addFile("photo2", identityPhoto2);
        }
        send(request);
    }

    private HttpRequest request(String applyType, String checkoutCategory) {
        return new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.applyCashV2Path, handler, WHAT_OK, WHAT_FAIL)
                .addParam("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken())
                .addParam("apply_type", applyType)
                .addParam("checkout_category", checkoutCategory == null ? "" : checkoutCategory);
    }

    private void send(HttpRequest request) {
        if (progress == null || !progress.isShowing()) {
            progress = ProgressDialog.show(activity, "", activity.getString(R.string.ipartapp_string00004060), true, false);
        }
        request.post().start();
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            if (activity.isFinishing()) {
                return;
            }
            if (msg.what == WHAT_FAIL) {
                Toast.makeText(activity, R.string.ipartapp_string00001139, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject obj = new JSONObject(msg.getData().getString("result"));
                if (obj.optInt("s", 0) == 1) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    Toast.makeText(activity, obj.optString("sysDesc", ""), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(activity, R.string.ipartapp_string00001139, Toast.LENGTH_LONG).show();
            }
        }
    };
}
