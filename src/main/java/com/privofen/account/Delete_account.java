package com.privofen.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.DialogBuilder;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import org.json.JSONObject;

import app.navigation.BroadcastSender;

/**
 * Deleting an account takes two requests: "apply" fetches a confirmation code from the server, and
 * "block" sends that code to delete the account.
 */
public class Delete_account extends IpartActivity {

    ProgressDialog m_progress = null;
    /**
     * Placeholder value that the code from the "apply" response replaces.
     */
    String code = "jfaofjawiojawo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.delete_account);

        // The dialog stays open until the "apply" response arrives; the handler dismisses it and
        // sets it to null.
        if (m_progress == null)
            m_progress = new ProgressDialog(self);
        m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
        m_progress.show();

        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        new HttpLoader(
                AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_user_blockdata.php?",
                handler, 1, -1)
                .set_paraData("t", "apply")
                .setPost()
                .start();

        findViewById(com.facebook.R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uno = ((EditText)findViewById(R.id.edt_uno)).getText().toString();
                String captcha = ((EditText)findViewById(R.id.edt_code)).getText().toString();

                // The typed id must equal the logged-in user's, so only one's own account can be
                // deleted.
                if(!String.valueOf(UserConfig.UNO).equals(uno)){
                    RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001848));
                } else if(code.equals(captcha)){
                    final DialogBuilder talk = new DialogBuilder(self, 0);
                    talk.setMessage(getString(R.string.ipartapp_string00001847))
                            .setYesClick(getString(R.string.ipartapp_string00000222), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A new dialog is needed because the handler set the field to
                                    // null when it dismissed the first one.
                                    if (m_progress == null)
                                        m_progress = new ProgressDialog(self);
                                    m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
                                    m_progress.show();
                                    new HttpLoader(
                                            AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_user_blockdata.php?",
                                            handler, 2, -2)
                                            .set_paraData("t", "block")
                                            .set_paraData("code", code)
                                            .setPost()
                                            .start();
                                }
                            })
                            .setNoClick(getString(R.string.ipartapp_string00000223), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    talk.dismiss();
                                }
                            })
                            .show();
                } else {
                    RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001850));
                }

            }
        });

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses the dialog for any reply, success or failure, before branching.
            if (m_progress != null) {
                m_progress.dismiss();
                m_progress = null;
            }
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObj = new JSONObject(msg.getData().getString("result"));
                        if (jsonObj.getInt("s") == 1) {
                            // Stores the server code so the check in onClick compares against it.
                            code = jsonObj.getString("code");
                            ((TextView)findViewById(R.id.tv_authcode)).setText(code);

                            // 將 uno 與 code 自動填入
                            if(AppConfig.DEBUG_MODE) {
                                ((EditText) findViewById(R.id.edt_uno)).setText(String.valueOf(UserConfig.UNO));
                                ((EditText) findViewById(R.id.edt_code)).setText(code);
                            }
                        } else if (jsonObj.getInt("s") == -7) {
                            RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001850));
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                        finish();
                        Error_log.ipart_ErrProcess(e, msg);
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObj = new JSONObject(msg.getData().getString("result"));
                        if (jsonObj.getInt("s") == 1) {
                            // After deletion the screen closes and the app logs out (as the settings'
                            // logout does: the program's main screen opens the login screen).
                            finish();
                            UserSession.getInstance().clearSessionAndRegistration();
                            BroadcastSender.logoutSuccess(self);
                        } else if (jsonObj.getInt("s") == -7) {
                            RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001850));
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                        finish();
                        Error_log.ipart_ErrProcess(e, msg);
                    }
                    break;
                // Only the "apply" failure code is handled; the "block" request's failure code,
                // -2, is ignored, leaving the screen open.
                case -1:
                    finish();
                    break;
            }
        }
    };
}
