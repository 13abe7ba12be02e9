package com.privofen.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.AndroidUniqueCode;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Two-step phone check: the first request sends a code to the number, and the second verifies the
 * code the user types in. It returns 771 with setResult on success, -771 on back, and -998 when
 * the first request gets status -5.
 */
public class MobileAuth extends Activity {
    private static final String TAG = MobileAuth.class.getSimpleName();
    private Context m_context;
    private String token;
    private HashMap<String, String> m_params = new HashMap<String, String>();
    private ProgressDialog m_progress = null;
    /**
     * Stops a second tap from sending a request while one is still running. handleMessage clears
     * the flag when the reply arrives.
     */
    private boolean inProcessing = false;
    private String[] m_country_name;
    private String[] m_country_code;
    /**
     * The default country code applies when UserConfig.countryCode is null or matches no entry in the code
     * array.
     */
    private String code = "886";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        showNumberPage();

    }

    public void showNumberPage() {
        setContentView(R.layout.mobile_auth);

        Button btn_send = (Button) findViewById(R.id.btn_send);
        Button btn_code = (Button) findViewById(R.id.btn_code);
        m_country_code = getResources().getStringArray(R.array.country_code);
        m_country_name = getResources().getStringArray(R.array.country_name);
        if (UserConfig.countryCode != null) {
            btn_code.setText(UserConfig.countryCode);
            // The two resource arrays are read as parallel, with the same index in each. A later
            // match in the loop overwrites an earlier one.
            for (int i = 0; i < m_country_code.length; i++) {
                if (m_country_code[i].equals(UserConfig.countryCode)) {
                    btn_code.setText(m_country_name[i]);
                    code = m_country_code[i];
                }

            }
        }

        btn_send.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (inProcessing)
                    return;

                EditText edt_phone = (EditText) findViewById(R.id.edt_phone);
                phoneNumber = edt_phone.getText().toString();

                // An empty number sends nothing and leaves inProcessing false.
                if (phoneNumber.equals("")) {
                    return;
                }
                inProcessing = true;

                if (m_progress == null)
                    m_progress = new ProgressDialog(m_context);

                m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
                m_progress.show();

                String url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_mobile_auth.php?";
                // The what values 1 and 2 passed to the loaders pick parseAuth or parseCheckAuth
                // in the handler.
                HttpLoader loader = new HttpLoader(url, handler, 1, -1)
                        .set_paraData("t", "get")
                        .set_paraData("CountryCode", code)
                        .set_paraData("mobile", phoneNumber)
                        .set_paraData("code", "")
                        .set_paraData("AGW", "G")
                        .setGet();
                loader.start();

                SharedPreferences settings = getSharedPreferences("ipart", MODE_PRIVATE);
                // The token falls back to the device UUID when no regToken is stored. It is not
                // used in the requests shown.
                token = settings.getString("regToken", AndroidUniqueCode.getDeviceUuid(m_context));
            }
        });

        btn_code.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (inProcessing)
                    return;
                // The flag is set and cleared in the same call, because dialog.show() does not
                // wait for a choice.
                inProcessing = true;
                final Button b = (Button) v;

                final AlertDialog.Builder dialog = new AlertDialog.Builder(m_context);
                dialog.setItems(m_country_name, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Button edt_code = (Button) findViewById(R.id.btn_code);
                        // The button is first set to the code and then, being the same view as b,
                        // overwritten with the name. code holds the chosen value.
                        edt_code.setText(m_country_code[which]);
                        b.setText(m_country_name[which]);
                        code = m_country_code[which];
                    }
                });
                dialog.show();
                inProcessing = false;
            }
        });
    }

    public void showAuthPage() {
        setContentView(R.layout.mobile_auth_complete);
        TextView edt_phone = (TextView) findViewById(R.id.edt_phone);
        edt_phone.setText(phoneNumber);

        findViewById(R.id.btn_resend).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The resend and verify buttons set inProcessing but do not check it, so repeated
                // taps send repeated requests.
                inProcessing = true;

                if (m_progress == null)
                    m_progress = new ProgressDialog(m_context);

                m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
                m_progress.show();

                String url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_mobile_auth.php?";
                HttpLoader loader = new HttpLoader(url, handler, 1, -1)
                        .set_paraData("t", "get")
                        .set_paraData("CountryCode", "")
                        .set_paraData("mobile", phoneNumber)
                        .set_paraData("code", ((TextView) findViewById(R.id.edt_phone)).getText().toString())
                        .set_paraData("AGW", "G")
                        .setGet();
                loader.start();
            }
        });

        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                inProcessing = true;

                if (m_progress == null)
                    m_progress = new ProgressDialog(m_context);

                m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
                m_progress.show();

                String url = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_mobile_auth.php?";
                HttpLoader loader = new HttpLoader(url, handler, 2, -2)
                        .set_paraData("t", "check")
                        .set_paraData("CountryCode", "")
                        .set_paraData("mobile", phoneNumber)
                        .set_paraData("code", ((EditText) findViewById(R.id.edt_code)).getText().toString())
                        .set_paraData("AGW", "G")
                        .setGet();
                loader.start();
            }
        });
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // The spinner is dismissed and set to null, so the next request builds a fresh one.
            inProcessing = false;
            if (msg.what == 1)
                parseAuth(msg.getData().getString("result"));
            else if (msg.what == 2)
                parseCheckAuth(msg.getData().getString("result"));

            if (m_progress != null) {
                m_progress.dismiss();
                m_progress = null;
            }

            inProcessing = false;
        }
    };

    String phoneNumber;

    private void parseAuth(String jsonstr) {
        try {
            JSONObject jsonRet = new JSONObject(jsonstr);
            int ret = jsonRet.getInt("s");

            switch (ret) {
                case 1: {

                    // The number is read from the first page again before that page is replaced by
                    // showAuthPage.
                    phoneNumber = ((EditText) findViewById(R.id.edt_phone)).getText().toString();

                    showAuthPage();
                    break;
                }
                case -8:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000174), Toast.LENGTH_LONG).show();
                    break;
                case -7:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000173), Toast.LENGTH_LONG).show();
                    break;
                case -6:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00001957), Toast.LENGTH_LONG).show();
                    break;
                case -5:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000171), Toast.LENGTH_LONG).show();
                    this.setResult(-998);
                    finish();
                    break;
                case -4:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000170), Toast.LENGTH_LONG).show();
                    break;
                case -3:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000169), Toast.LENGTH_LONG).show();
                    break;
                case -2:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000168), Toast.LENGTH_LONG).show();
                    break;
                case -1:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000167), Toast.LENGTH_LONG).show();
                    break;
            }
        } catch (Exception e) {
            Error_log.ipart_ErrProcess(e, jsonstr);
        }
    }

    private void parseCheckAuth(String jsonstr) {
        try {
            JSONObject jsonRet = new JSONObject(jsonstr);
            int ret = jsonRet.getInt("s");

            switch (ret) {
                case 1: {
                    // Bit 0 of auth_state marks the phone as verified. The other bits are kept.
                    UserConfig.auth_state |= 0x01;
                    // A Facebook user given at launch is passed back so LoginPage can resume the
                    // Facebook login.
                    if (getIntent().hasExtra("fb_user"))
                        setResult(771, new Intent().putExtra("fb_user", getIntent().getSerializableExtra("fb_user")));
                    else
                        setResult(771);
                    finish();

                    break;
                }
                case -8:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000174), Toast.LENGTH_LONG).show();
                    break;
                case -7:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000173), Toast.LENGTH_LONG).show();
                    break;
                case -6:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00001957), Toast.LENGTH_LONG).show();
                    break;
                case -5:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000171), Toast.LENGTH_LONG).show();
                    break;
                case -4:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000170), Toast.LENGTH_LONG).show();
                    break;
                case -3:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000169), Toast.LENGTH_LONG).show();
                    break;
                case -2:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000168), Toast.LENGTH_LONG).show();
                    break;
                case -1:
                    Toast.makeText(m_context, m_context.getResources().getString(R.string.ipartapp_string00000167), Toast.LENGTH_LONG).show();
                    break;
            }
        } catch (Exception e) {
            Error_log.ipart_ErrProcess(e, jsonstr);
        }
    }

    /**
     * Backing out logs the user out: the login cache, all "ipart" preferences, the user number and
     * the cookies are cleared before returning -771.
     */
    public void onBackPressed() {
        SharedPreferences settings = getSharedPreferences("ipart", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        //登出狀態
        UserConfig.clearLoginCache();
        //clear login data
        editor.clear().commit();
        UserConfig.UNO = 0;
        UserConfig.m_cookieStore = null;
        setResult(-771);
        finish();
    }
}
