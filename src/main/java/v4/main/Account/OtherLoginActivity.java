/*
 * Runs the account-and-password sign-in screen, with extra routes to Facebook and Yahoo sign-in,
 * registration, the FAQ and two forgotten-credential web pages. onCreate binds the views with
 * ButterKnife, sends every clickable view to onClick, fills in the last account from the "ipart"
 * preferences, and hides the extra routes when launch set "OnlyIpair". onClick starts each
 * sub-flow under request code 1, 9979 or 65535. onActivityResult matches those codes and either
 * logs in again, finishes with RESULT_OK or shows a dialog. Back and the toolbar up arrow both
 * hand 65536 to the caller.
 */
package v4.main.Account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.util.AppUtils;

import com.privofen.android.R;
import com.privofen.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import v4.android.BaseActivity;
import v4.main.FAQ.FAQActivity;

public class OtherLoginActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Account text box; onCreate fills it from the "user" key of the "ipart" preferences, or
     * leaves it empty when that key is absent.
     */
    @BindView(R.id.ac)
    EditText ac;
    @BindView(R.id.pw)   EditText pw;
    @BindView(R.id.btn_login)         Button btn_login;
    @BindView(R.id.tv_forgotac)       TextView tv_forgotac;
    @BindView(R.id.tv_forgotpw)       TextView tv_forgotpw;
    /**
     * Text view that onCreate hides, together with the social, register and FAQ buttons, when the
     * screen is opened in "OnlyIpair" mode.
     */
    @BindView(R.id.tv_text)           TextView tv_text;
    @BindView(R.id.btn_facebook)      Button btn_facebook;
    @BindView(R.id.btn_yahoo)         Button btn_yahoo;
    @BindView(R.id.btn_register)      Button btn_register;
    @BindView(R.id.btn_faq)           Button btn_faq;

    /**
     * Always sets "OnlyIpair", so this entry point gives the reduced screen with the other toolbar
     * title; the outcome reaches the caller's onActivityResult under requestCode.
     */
    public static void launch(Activity activity, int requestCode){
        Intent i = new Intent(activity, OtherLoginActivity.class);
        i.putExtra("OnlyIpair", true);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Checks the account before the password and stops at the first empty one, showing a long
     * toast and returning false. For example, ac "" with pw "x" shows only the account message.
     * Input is not trimmed, so a value of spaces passes.
     */
    private boolean validateInput(String ac, String pw) {
        if(ac.length() == 0)
        {
            Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000128), Toast.LENGTH_LONG).show();
            return false;
        }
        if(ac.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000128), Toast.LENGTH_LONG).show();
            return false;
        }
        if(pw.length() == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000156), Toast.LENGTH_LONG).show();
            return false;
        }
        if(pw.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000156), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void setToolbarTitle(String title) {
        // The toolbar must already be bound by ButterKnife, and setSupportActionBar must come
        // first, or getSupportActionBar returns no bar to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    /**
     * Passes success back to whichever activity started this one for a result, then closes the
     * screen.
     */
    public void finishWithResult(){
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        AppUtils.log("LoginPage","requestCode:"+requestCode+", resultCode:"+resultCode);

        // Every login attempt reports under request 1: the account login, Facebook, and the
        // follow-up logins started from the Yahoo and registration branches below.
        switch (requestCode) {
            case 1:{
                switch (resultCode) {
                    // Results -999 and 65536 close nothing and show nothing; 65536 is also the
                    // value this screen's own back press returns.
                    case -999: {
                        break;
                    }
                    case 65536:{
                        break;
                    }
                    case Activity.RESULT_OK:
                        finishWithResult();
                        break;
                    // Result 3 shows a fixed message from resources and ignores the returned
                    // intent.
                    case 3: {
                        AppUtils.showMessageDialog(OtherLoginActivity.this, getString(R.string.ipartapp_string00001935), getString(R.string.ipartapp_string00000184));
                        break;
                    }
                    // Shows the returned "sysDesc" extra; if the intent is null the exception is
                    // caught and logged, and no dialog appears.
                    case -4: {
                        try {
                            AppUtils.showMessageDialog(OtherLoginActivity.this, getString(R.string.ipartapp_string00001935), intent.getStringExtra("sysDesc"));
                        }catch (Exception e){
                            logError("",e);
                        }
                        break;
                    }

                    // Here the "result" extra must hold JSON; its "sysDesc" field becomes the
                    // message. A parse failure is only printed to the stack trace.
                    case -7: {
                        try {
                            JSONObject rp = new JSONObject(intent.getStringExtra("result"));
                            AppUtils.showMessageDialog(OtherLoginActivity.this, getString(R.string.ipartapp_string00001935), rp.optString("sysDesc"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }
                    // The positive button opens the rules page in a browser under request 117,
                    // which this switch does not handle. The negative button has a null listener,
                    // so it only closes the dialog.
                    case -5: {
                        AlertDialog.Builder ad = new AlertDialog.Builder(OtherLoginActivity.this, R.style.IpairDialogStyle);
                        ad.setTitle(getString(R.string.ipartapp_string00001935));
                        ad.setMessage(getString(R.string.ipartapp_string00001936));
                        ad.setPositiveButton(R.string.ipartapp_string00000506, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Uri uri = Uri.parse("http://m.dating-app.example/announce/rules_sc.php");
                                Intent i = new Intent("android.intent.action.VIEW", uri);
                                OtherLoginActivity.this.startActivityForResult(i, 117);
                            }
                        });
                        ad.setNegativeButton(getString(R.string.ipartapp_string00003130),null);
                        ad.show();
                        break;
                    }
                    // Result codes of -10000 or less show the returned "result" text as sent, for
                    // example -10001. Any other unmatched code, such as 2 or -6, shows a generic
                    // resource string.
                    default:{
                        if (resultCode <= -10000)
                            AppUtils.showMessageDialog(OtherLoginActivity.this, getString(R.string.ipartapp_string00001935), intent.getStringExtra("result"));
                        else
                            AppUtils.showMessageDialog(OtherLoginActivity.this, getString(R.string.ipartapp_string00001935), getString(R.string.ipartapp_string00000150));
                    }
                }
                break;
            }
            // The Yahoo flow returns a nonce and a uId in its extras, which are passed on to a
            // second login whose result comes back under request 1. A result other than RESULT_OK,
            // or a null intent, is ignored.
            case 9979:{
                if(resultCode == Activity.RESULT_OK){
                    if(intent==null)return;
                    Bundle extra = intent.getExtras();
                    IpairLoginActivity.startLoginByAccountMode(this,extra.getString("nonce"), extra.getString("uId"), 1);
                }
                break;
            }
            // Results from RegisterEmailActivity, which returns either RESULT_OK or 65535.
            case 65535:{
                switch (resultCode) {
                    case Activity.RESULT_OK:
                    {
                        // After registration succeeds, logs in with the "user" and "password"
                        // values stored in the "ipart" preferences. Each one defaults to an empty
                        // string.
                        SharedPreferences settings = getSharedPreferences("ipart", MODE_PRIVATE);
                        String user = settings.getString("user", "");
                        String pw = settings.getString("password", "");
                        IpairLoginActivity.startLoginByAccount(this,user, pw, 1);
                        break;
                    }
                    case 65535: //FB Login 回传
                    {
                        // RegisterEmailActivity returns 65535 when its Facebook button is pressed.
                        // performClick sends that through onClick, so FacebookLoginActivity starts
                        // exactly as if this screen's button had been tapped.
                        btn_facebook.performClick();
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so it is already in place when the activity finishes;
        // onSupportNavigateUp comes here too.
        setResult(65536);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_faq:{
                FAQActivity.start(this, 3);
                break;
            }
            case R.id.btn_login:
                String ac_text = ac.getText().toString();
                String pw_text = pw.getText().toString();

                // Only input that passes validateInput starts the login, and its outcome lands in
                // request branch 1.
                if(true == validateInput(ac_text, pw_text)){
                    IpairLoginActivity.startLoginByAccount(this,ac_text, pw_text, 1);
                }
                break;
            case R.id.btn_register:{
                // Request 65535 is the one onActivityResult checks for the registration outcome.
                RegisterEmailActivity.launch(this,  65535 );
                break;
            }
            case R.id.btn_facebook:
                FacebookLoginActivity.start(this, 1);
                break;
            case R.id.btn_yahoo:
                YahooLoginActivity.launch(this, 9979);
                break;
            // Both forgotten-credential links build the same query string and differ only in the
            // page path, which is chosen by the view id.
            case R.id.tv_forgotpw:
            case R.id.tv_forgotac:
                // info is used only as a null check: if the package lookup fails, "appVer=" is
                // left with no value.
                PackageInfo info = null;
                try {
                    info = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // URLEncoder turns spaces into '+', so a model "Model X" on release "13" gives
                // "phoneType=Model+X&os=13&appVer=" followed by the encoded app version.
                StringBuffer params = new StringBuffer();
                try {
                    params.append("phoneType=" +
                            URLEncoder.encode(android.os.Build.MODEL, "UTF-8") + "&os=" +
                            URLEncoder.encode(android.os.Build.VERSION.RELEASE, "UTF-8") + "&appVer=");
                    if (info != null) {
                        params.append(URLEncoder.encode(AppConfig.appVersion, "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                }
                Uri data;
                // The URL is webPrefix + webDomain + page path + params, then version, language
                // and client=Android are appended; the app version therefore appears twice.
                if(v.getId()==R.id.tv_forgotac)
                    data = Uri.parse(AppConfig.webPrefix+ AppConfig.webDomain+"/api/apps/htdocs/forget_id_1.php?"+ params + "&version="+
                            AppConfig.appVersion+"&lang="+
                            AppUtils.getLanguage(getApplicationContext())+"&client=Android");
                else
                    data = Uri.parse(AppConfig.webPrefix+ AppConfig.webDomain+"/api/apps/htdocs/forget_pw_1.php?"+ params + "&version="+
                            AppConfig.appVersion+"&lang="+
                            AppUtils.getLanguage(getApplicationContext())+"&client=Android");
                // ACTION_VIEW hands the URL to whichever app on the device handles web links; no
                // result is expected.
                startActivity(new Intent("android.intent.action.VIEW", data));
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPrepare() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every field's
        // view in it.
        setContentView(R.layout.v4_login_other);

        ButterKnife.bind(this);

        //register
        if(com.privofen.config.AppConfig.registerMode==1)  {
            btn_register.setVisibility(View.VISIBLE);
            btn_register.setOnClickListener(this);
        } else {
            btn_register.setVisibility(View.GONE);
        }

        btn_login.setOnClickListener(this);

        btn_facebook.setOnClickListener(this);
        btn_yahoo.setOnClickListener(this);
        btn_faq.setOnClickListener(this);

        tv_forgotac.setOnClickListener(this);
        tv_forgotpw.setOnClickListener(this);

        SharedPreferences settings = getSharedPreferences("ipart", MODE_PRIVATE);
        String user = settings.getString("user", "");
        ac.setText(user); //儲存使用者帳號
        // Puts the cursor after the prefilled account, so typing appends to it instead of
        // inserting at the start.
        ac.setSelection(ac.getText().length()); //一開始focus時位在最後一個字元

        // In OnlyIpair mode the register button is hidden even when registerMode showed it above.
        boolean isOnlyIpair = getIntent().getBooleanExtra("OnlyIpair",false);
        if(isOnlyIpair){
            tv_text.setVisibility(View.GONE);
            btn_facebook.setVisibility(View.GONE);
            btn_yahoo.setVisibility(View.GONE);
            btn_register.setVisibility(View.GONE);
            btn_faq.setVisibility(View.GONE);
            setToolbarTitle(getString(R.string.ipartapp_string00002237));
        }else {
            setToolbarTitle(getString(R.string.ipartapp_string00003028));
        }

        // A stored BOOLEAN_FB_LOGIN flag in the "PER_FB" preferences changes only the Facebook
        // button's label; the click still starts the same flow.
        SharedPreferences prefs = getSharedPreferences("PER_FB", MODE_PRIVATE);
        boolean boolean_FB_LOGIN = prefs.getBoolean("BOOLEAN_FB_LOGIN", false);
        if(boolean_FB_LOGIN){
            btn_facebook.setText(getString(R.string.ipartapp_string00003140));
        }

        // Applies in both modes, so the Yahoo button can be hidden even on the full screen.
        if(AppConfig.hideYahooLogin){
            btn_yahoo.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routed through onBackPressed so that the up arrow also returns 65536.
        onBackPressed();
        return true;
    }
}
