package com.privofen.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.facebook.FacebookSdk;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.record.Error_log;

import java.net.URLEncoder;

/**
 * Login screen that drives normal, Facebook and Yahoo sign-in and reports the outcome to its
 * caller through setResult.
 */
public class LoginPage extends AppCompatActivity implements LoginListener {
    /**
     * Also passed to setResult by onBackPressed, so the caller sees 123 when the user backs out.
     */
    private final int FB_REGISTER_REQUEST = 123;
    private final int Normal_REGISTER_REQUEST = 124;
    ProgressDialog m_progress = null;
    FB_Login fb_login;
    Normal_Login normal_login;
    boolean isThirdLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginpage);
        setIcon();

        Error_log.SaveTrack("登入");
        Analytics_Sender.getInstance(this)
                .setNowScreenName("登入頁");

        // The Facebook SDK is initialized before FB_Login is built below, because that object uses
        // the SDK.
        FacebookSdk.sdkInitialize(this);
        findViewById(R.id.btn_FB).setOnClickListener(onClickListener);
        findViewById(R.id.btn_login).setOnClickListener(onClickListener);
        findViewById(R.id.btn_service).setOnClickListener(onClickListener);
        findViewById(R.id.btn_close).setOnClickListener(onClickListener);


        normal_login = new Normal_Login(this);
        fb_login = new FB_Login(this);



        if (AppConfig.isNormalReg == 1) {
            findViewById(R.id.btn_register).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_register).setOnClickListener(onClickListener);
        }

        // A caller that passes isThirdLogin skips auto-login, so the user must sign in by hand and
        // the result goes back to that caller.
        if (getIntent().hasExtra("isThirdLogin")) {
            isThirdLogin = getIntent().getBooleanExtra("isThirdLogin", false);
        } else {//自動登入
            checkAutoLogin();
        }
    }

    private void setIcon() {
        String loginLang = RareFunction.getLoginLang(this);
        if (loginLang.equals(AppConfig.Lang))
            ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.ipart_app_logo_red_tw);
        else
            ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.ipart_app_logo_red_en);
    }

    /**
     * Stored account and password take priority over a saved Facebook login. Facebook auto-login
     * is skipped while isFB_Register is set, so an unfinished Facebook registration never
     * auto-logs in.
     */
    private void checkAutoLogin() {
        SharedPreferences settings = getSharedPreferences("ipart", MODE_PRIVATE);
        String account = settings.getString("user", "");
        String password = settings.getString("password", "");

        // FB Login
        String fid = settings.getString("fb_user_id", "");
        String bid = settings.getString("fb_group_id", "");
        boolean isFB_Register = settings.getBoolean("isFB_Register", false);
        // Empty strings are the defaults for missing keys, so both values must have been saved for
        // the normal login to run.
        if (!"".equals(account) && !"".equals(password)) {
            // normal login
            normal_login.normal_login(account, password);
        } else if (!"".equals(fid) && !"".equals(bid) && !isFB_Register) {
            fb_login.loginFB(fid, bid);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_register:
                    registerNormal();
                    break;
                case R.id.btn_login:
                    normal_login.showLoginWindow();
                    break;
                case R.id.btn_FB:
                    showProgressDialog();
                    fb_login.Login();
                    break;
                case R.id.btn_service:
                    // If building the address throws, uri stays null and the ACTION_VIEW intent
                    // below is still started with that null data.
                    Uri uri = null;
                    try {
                        uri = Uri.parse(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
                                + "/api/apps/htdocs/rules_sc_app.php?" + "&version=" + AppConfig.VerName
                                + "&lang=" + RareFunction.getLoginLang(LoginPage.this) + "&did=" + RareFunction.getMD5(AppConfig.PSTOKEN)
                                + "&phoneType=" + URLEncoder.encode(Build.MODEL, "UTF-8")
                                + "&os=" + URLEncoder.encode(Build.VERSION.RELEASE,//os version
                                "UTF-8")
                                + "&appVer=" + AppConfig.VerName//app version
                                + "&client=Android" //client type
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivityForResult(it, 117);
                    break;
                case R.id.btn_close:
                    onBackPressed();
                    break;

            }
        }
    };

    private void registerNormal() {
        Intent i = new Intent(this, Normal_Register.class);
        startActivityForResult(i, Normal_REGISTER_REQUEST);
    }

    public void showProgressDialog() {
        // The dialog is created once and reused. It is not cancelable, so only hideProgressDialog
        // closes it.
        if (m_progress == null)
            m_progress = new ProgressDialog(this);

        m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000155));
        m_progress.setCancelable(false);
        m_progress.show();
    }

    public void hideProgressDialog() {
        // Dismissing a dialog while the activity is finishing is skipped, so the dialog is left as
        // it is.
        if (isFinishing()) {
            return;
        } else if (m_progress != null && m_progress.isShowing()) {
            m_progress.dismiss();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FB_Login tracking is stopped here so it does not outlive the activity.
        fb_login.stopTracking();
    }

    public void onBackPressed() {
        setResult(FB_REGISTER_REQUEST);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RareFunction.debug("LoginPage", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Every result is forwarded to the Facebook callback manager before the request codes
        // below are handled.
        fb_login.callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result code 0 is RESULT_CANCELED, so a cancelled Facebook flow is shown as a login
            // failure.
            case 64206:
                switch (resultCode) {
                    case 0:
                        loginFailure(R.string.ipartapp_string00000150);
                        break;
                }
                break;
            case Normal_REGISTER_REQUEST:
                switch (resultCode) {
                    // Both 6666 and 5555 carry "acc" and "pwd" extras and log in with them. data
                    // is read without a null check.
                    case 6666:
                    case 5555:
                        String id = data.getStringExtra("acc");
                        String pwd = data.getStringExtra("pwd");
                        normal_login.normal_login(id, pwd);
                        break;
                    case 881://to Fb login
                        findViewById(R.id.btn_FB).performClick();
                        break;

                }
                break;
            case FB_REGISTER_REQUEST:
                // A successful registration clears isFB_Register, which lets checkAutoLogin use
                // the saved Facebook ids again.
                if (resultCode == 1) {
                    String id = data.getStringExtra("FBuuid");
                    String groupID = data.getStringExtra("FBBusinessId");
                    fb_login.loginFB(id, groupID);
                    getSharedPreferences("ipart", MODE_PRIVATE).edit().putBoolean("isFB_Register", false).commit();

                }
                break;
            case 9979:
                // Only this branch checks data for null before reading extras.
                if (resultCode == RESULT_OK && data != null) {
                    showProgressDialog();
                    Bundle b = data.getExtras();
                    String nonce = b.getString("nonce");
                    String uId = b.getString("uId");
                    normal_login.yahoo_login(nonce, uId);
                }
                break;
            case 997:
                // 771 is the success code from MobileAuth. Credentials are read back from
                // preferences, so they must have been stored before that activity was started.
                if (resultCode == 771) {
                    //讀取登入資料
                    SharedPreferences settings = getSharedPreferences("ipart", MODE_PRIVATE);
                    String account = settings.getString("user", "");
                    String password = settings.getString("password", "");
                    normal_login.normal_login(account, password);
                } else if (resultCode == -998) {
                    finish();
                }
                break;
            case 998:
                if (resultCode == 771) {
                    //讀取登入資料
                    FB_User fb_user = (FB_User) data.getSerializableExtra("fb_user");
                    fb_login.loginFB(fb_user.uid, fb_user.business_group);
                } else if (resultCode == -998) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void loginSuccess() {
        hideProgressDialog();
        // A third-party caller gets RESULT_OK with the uid and email. Otherwise the result code is
        // 9.
        if (isThirdLogin) {
            callOtherApp();
        } else {
            setResult(9);
            finish();
        }
    }

    private void callOtherApp() {
        Intent it = new Intent();
        // UNO is sent as a string, e.g. 12345 becomes "12345".
        it.putExtra("uid", String.valueOf(UserConfig.UNO));
        it.putExtra("email", UserConfig.user_email);
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public void loginFailure(int resID) {
        hideProgressDialog();
        String title = getResources().getString(R.string.ipartapp_string00001935);
        String msg = getResources().getString(resID);
        RareFunction.showMessageDialog(LoginPage.this, title, msg);
    }

    @Override
    public void banAccount() {
        hideProgressDialog();
        AlertDialog.Builder dialog = new AlertDialog.Builder(LoginPage.this);
        dialog.setTitle(getResources().getText(R.string.ipartapp_string00001935));
        dialog.setMessage(getResources().getText(R.string.ipartapp_string00001936));
        dialog.setPositiveButton(R.string.ipartapp_string00000506, new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse("http://m.app-host.example/announce/rules_sc.php");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivityForResult(it, 117);
            }
        });
        dialog.setNegativeButton(R.string.ipartapp_string00000223, null);
        dialog.show();
    }

    @Override
    public void loginERROR(int s, String result) {
        hideProgressDialog();
        // Codes at or below -10000 carry a server message that is shown as is. All other codes get
        // a generic string.
        if (s <= -10000) {
            String title = getResources().getString(R.string.ipartapp_string00001935);
            String msg = result;
            RareFunction.showMessageDialog(LoginPage.this, title, msg);
        } else {
            String title = getResources().getString(R.string.ipartapp_string00001935);
            String msg = getString(R.string.ipartapp_string00000150);
            RareFunction.showMessageDialog(LoginPage.this, title, msg);
        }
    }

    @Override
    public void registerFB(FB_User u) {
        hideProgressDialog();
        Intent intent = new Intent(this, FB_Register.class);
        intent.putExtra("FB_user", u);
        // The result of this request is handled as FB_REGISTER_REQUEST in onActivityResult.
        startActivityForResult(intent, FB_REGISTER_REQUEST);
    }

    @Override
    public void noNetWork() {
        hideProgressDialog();
        RareFunction.ToastMsg(LoginPage.this, getString(R.string.ipartapp_string00001434));
    }
}
