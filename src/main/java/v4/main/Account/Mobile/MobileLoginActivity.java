/*
 * Runs a phone-number login screen. The user picks a country from a spinner filled by
 * CountryCodeAdapter, types an account and password, and the login button passes the dial code and
 * both values to IpairLoginActivity.startLoginByMobile with code 1. When that login returns to
 * onActivityResult with code 1, RESULT_OK is passed up to the caller and the screen closes; other
 * result codes pick an alert. The spinner gets its adapter only when the adapter calls onComplete,
 * so no country can be selected before loading finishes. Two links open a password-recovery web
 * page or start mobile registration.
 */
package v4.main.Account.Mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.config.AppConfig;

import app.common.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import v4.android.BaseActivity;
import v4.main.Account.IpairLoginActivity;
import com.privofen.android.activity.login.mobile.MobileAuthActivity;

public class MobileLoginActivity extends BaseActivity  implements CountryCodeAdapter.LoadCallback {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView title;
    @BindView(R.id.spinner) Spinner spinner;
    @BindView(R.id.ac) EditText ac;
    @BindView(R.id.pw) EditText pw;
    @BindView(R.id.btn_login) Button btn_login;
    @BindView(R.id.tv_forgotpw) View tv_forgotpw;
    @BindView(R.id.tv_register) View tv_register;

    /**
     * Created in onCreate with this activity as its callback; its countries array is read by
     * spinner position, so the spinner's order must match that array.
     */
    CountryCodeAdapter countryAdapter;

    /**
     * The caller later receives RESULT_OK after a successful login, or 65536 when the user backs
     * out.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MobileLoginActivity.class), requestCode);
    }

    /**
     * Alias of launchForResult that still expects a result under the given requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        launchForResult(activity, requestCode);
    }

    /**
     * The action bar title is hidden and the layout's own TextView shows the text instead; the up
     * arrow stays and onSupportNavigateUp sends it to onBackPressed.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00004170));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_login_phone);

        // Binding has to happen before setupToolbar and the listeners below, because they all use
        // the bound fields.
        ButterKnife.bind(this);

        setupToolbar();

        // Passing this registers the activity for onComplete, which is the only place the spinner
        // receives this adapter.
        countryAdapter = new CountryCodeAdapter(getApplicationContext(), this);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the spinner has no adapter yet or the array lookup fails, the exception
                    // is caught and printed and no login starts.
                    JSONObject country = countryAdapter.countries.getJSONObject(spinner.getSelectedItemPosition());
                    // The trailing 1 is the same request code that onActivityResult checks before
                    // handling the outcome.
                    IpairLoginActivity.startLoginByMobile(
                            MobileLoginActivity.this
                            , country.getString("dialCode")
                            , ac.getText().toString()
                            , pw.getText().toString()
                            , 1);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        tv_forgotpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // info stays null when the package lookup fails; then appVer is left empty and the
                // link still opens.
                PackageInfo info = null;
                try {
                    info = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                StringBuffer sb = new StringBuffer();
                try{
                    // The model and OS release are URL-encoded because they can contain spaces or
                    // other characters not allowed in a query, e.g. a model "Pixel 7" becomes
                    // "Pixel+7".
                    sb.append("phoneType=" + URLEncoder.encode(android.os.Build.MODEL, "UTF-8")
                            + "&os=" + URLEncoder.encode(android.os.Build.VERSION.RELEASE, "UTF-8")
                            + "&appVer=");
                    // Appends only when package info was found, although the value itself comes
                    // from AppConfig.appVersion, not from info.
                    if(info!=null) sb.append(URLEncoder.encode(AppConfig.appVersion, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                }

                Uri uri;
                // The page is picked by the clicked view's id; both URLs carry the same device
                // query plus version, language and client parameters.
                if(view.getId()==R.id.tv_forgotac) {
                    uri = Uri.parse(AppConfig.urlScheme + AppConfig.webHost + "/api/apps/htdocs/forget_id_1.php?"
                            + sb + "&version="+AppConfig.appVersion+"&lang=" + AppUtils.getLanguage(getApplicationContext())+"&client=Android");
                }else{
                    uri = Uri.parse(AppConfig.urlScheme + AppConfig.webHost + "/api/apps/htdocs/forget_pw_1.php?"
                            + sb + "&version="+AppConfig.appVersion+"&lang=" + AppUtils.getLanguage(getApplicationContext())+"&client=Android");
                }

                // Opens in whichever app handles ACTION_VIEW for this URI.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is started with the application context rather than this activity.
                MobileAuthActivity.startRegister(MobileLoginActivity.this.getApplicationContext());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set before the default back handling finishes the activity, so the caller sees 65536 and
        // not the default cancelled result.
        setResult(65536);
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like back, including the 65536 result.
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 1 are handled, and a result of -999 is ignored; any other
        // request code, such as 117 from the rules page, falls through untouched.
        if (requestCode == 1 && resultCode != -999) {
            // Success passes RESULT_OK on to whoever launched this screen and closes it.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }else if (resultCode == 65536) {
                // no message for this result
            }
            else if (resultCode == 3) {
                // Result 3 shows an alert with a fixed message.
                AppUtils.showAlert(MobileLoginActivity.this, getString(R.string.ipartapp_string00001935), getString(R.string.ipartapp_string00000184));
            }
            else if (resultCode == -4) {
                try {
                    // The message is the result's sysDesc extra; if data is null the call throws,
                    // and the exception is logged instead of crashing.
                    AppUtils.showAlert(MobileLoginActivity.this, getString(R.string.ipartapp_string00001935), data.getStringExtra("sysDesc"));
                }catch(Exception e){
                    logError("", e);
                }
            }
            else if (resultCode == -5) {
                // Result -5 shows a dialog whose positive button opens a rules page; the negative
                // button only closes the dialog.
                AlertDialog.Builder ab = new AlertDialog.Builder(MobileLoginActivity.this, R.style.IpairDialogStyle);
                ab.setTitle(getString(R.string.ipartapp_string00001935));

                ab.setMessage(getString(R.string.ipartapp_string00001936));
                ab.setPositiveButton(R.string.ipartapp_string00000506, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Uri uri = Uri.parse("http://m.dating-app.example/announce/rules_sc.php");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        // Started with code 117, which the requestCode check in this method skips.
                        startActivityForResult(it, 117);
                    }
                });
                ab.setNegativeButton(getString(R.string.ipartapp_string00003130), null);
                ab.show();
            }
            else if (resultCode<=-10000) {
                // Any code at or below -10000 shows the result extra as the message, e.g. -10002
                // lands here while -9999 gets the generic message.
                AppUtils.showAlert(MobileLoginActivity.this, getString(R.string.ipartapp_string00001935), data.getStringExtra("result"));
            }else {
                // Every remaining code, e.g. 0 or -1, shows a generic alert.
                AppUtils.showAlert(MobileLoginActivity.this, getString(R.string.ipartapp_string00001935), getString(R.string.ipartapp_string00000150));
            }
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onComplete() {
        // Attaching the adapter and selecting index 0 makes spinner position 0 match countries
        // index 0 before the user can press login.
        spinner.setAdapter(countryAdapter);
        spinner.setSelection(0);
    }

    @Override
    public void onDataChanged() {
    }
}
