package v4.main.Account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.common.util.AppUtils;

import com.privofen.account.AccountLoginTask;
import com.privofen.android.R;
import com.privofen.config.UserConfig;

import v4.android.BaseActivity;
import v4.main.Helper.LoadingHelper;

public class IpairLoginActivity extends BaseActivity {
    /**
     * Receives login results. -1 means failure, and 0, 2 and 3 carry a "result" string for
     * AccountLoginTask. Any other code is ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // An HTTP 503 gets its own message; every other failure shares one generic
                    // message.
                    if (msg.getData().getInt("http_status") == 503) {
                        AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000123));
                    } else {
                        AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
                    }
                    finish();
                    break;
                case 0:
                case 2:
                    // Codes 0 and 2 are passed through unchanged as the AccountLoginTask mode.
                    new AccountLoginTask(IpairLoginActivity.this, msg.getData().getString("result"), null,
                            msg.what);
                    break;
                case 3:
                    // Code 3 is handed on as mode 4, not 3.
                    new AccountLoginTask(IpairLoginActivity.this, msg.getData().getString("result"), null, 4);
                    break;
            }
        }
    };

    public static void startLoginByAccount(Activity activity, String account, String password, int requestCode) {
        Intent i = new Intent(activity, IpairLoginActivity.class);
        i.putExtra("account", account);
        i.putExtra("password", password);
        // "type" selects the login call in onCreate: 0 is account, 1 is account mode, 2 is mobile.
        i.putExtra("type", 0);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startLoginByAccountMode(Activity activity, String account, String password, int requestCode) {
        Intent i = new Intent(activity, IpairLoginActivity.class);
        i.putExtra("account", account);
        i.putExtra("password", password);
        i.putExtra("type", 1);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startLoginByMobile(Activity activity, String countryCode, String mobile, String password, int requestCode) {
        Intent i = new Intent(activity, IpairLoginActivity.class);
        i.putExtra("CountryCode", countryCode);
        i.putExtra("mobile", mobile);
        i.putExtra("password", password);
        i.putExtra("type", 2);

        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading indicator stays up until finish() removes it.
        LoadingHelper.show(this, getString(R.string.ipartapp_string00000155));
        // A missing or unknown type starts no login, leaving only the loading indicator until the
        // activity finishes.
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0:
                try {
                    // The 0 passed here matches handler case 0.
                    UserConfig.CallLogin(getApplicationContext(), handler, getIntent().getStringExtra("account"),
                            getIntent().getStringExtra("password"), 0, -1, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // The 2 passed here matches handler case 2.
                    UserConfig.CallYahooLogin(getApplicationContext(), handler, getIntent().getStringExtra("account"),
                            getIntent().getStringExtra("password"), 2, -1, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // The 3 passed here matches handler case 3, which starts AccountLoginTask in
                    // mode 4.
                    UserConfig.CallMobileLogin(getApplicationContext(), handler, getIntent().getStringExtra("CountryCode"),
                            getIntent().getStringExtra("mobile"), getIntent().getStringExtra("password"), 3, -1, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResetState() {

    }

    @Override
    public void onPreSetup() {

    }

    @Override
    public void finish() {
        // Removes the loading indicator before closing so it does not outlive this screen,
        // whatever path ends the activity.
        LoadingHelper.dismiss(this);
        super.finish();
    }
}
