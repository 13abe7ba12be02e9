/*
 * Collects an e-mail address and a password twice, validates them, then passes them in a
 * RegisterInfoObject to IpairRegisterActivity under request 1. When that returns RESULT_OK, this
 * screen reports RESULT_OK to its caller and closes. Its Facebook button instead returns 65535
 * straight away, which lets the caller start its own Facebook sign-in.
 */
package v4.main.Account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.util.AppUtils;

import com.privofen.android.R;

import v4.android.BaseActivity;

public class RegisterEmailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ac)
    EditText ac;
    @BindView(R.id.pw)
    EditText pw;
    @BindView(R.id.pw_comfire)
    EditText pw_comfire;
    @BindView(R.id.btn_next) Button btn_next;
    @BindView(R.id.btn_facebook) Button btn_facebook;

    /**
     * A single instance is kept for the activity's life; each press of Next overwrites its email
     * and password before it is sent on.
     */
    RegisterInfoObject registerInfo = new RegisterInfoObject();

    private boolean validateInput() {
        String ac_str  = ac.getText().toString().trim();
        String pw_str  = pw.getText().toString().trim();
        String pwc_str = pw_comfire.getText().toString().trim();
        if("".equals(ac_str)) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000128));
            return false;
        }
        // The e-mail check only needs an '@' and a '.' anywhere in the text, so "a.b@c" passes.
        if((ac_str.indexOf("@") == -1) || (ac_str.indexOf(".") == -1)) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001689));
            return false;
        }
        if("".equals(pw_str)) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000156));
            return false;
        }
        if("".equals(pwc_str)) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000130));
            return false;
        }
        // The length limits apply to the trimmed password: 4 to 20 characters inclusive.
        if(pw_str.length() < 4 || pw_str.length() > 20) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000245));
            return false;
        }
        if(!pw_str.equals(pwc_str)) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000131));
            return false;
        }
        return true;
    }

    public static void launch(Activity activity, int requestCode){
        Intent i = new Intent(activity, RegisterEmailActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.ipartapp_string00000240));
    }

    @Override
    public void finish() {
        super.finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the IpairRegisterActivity started from onClick; only its RESULT_OK is
        // passed on, and any other result leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK){ //註冊成功
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:{
                if(validateInput()) {
                    // Trimmed again here so that the stored values match what validateInput
                    // checked.
                    registerInfo.email = ac.getText().toString().trim();
                    registerInfo.password = pw.getText().toString().trim();
                    IpairRegisterActivity.startWithInfo(this, registerInfo, 1);
                }
                break;
            }
            case R.id.btn_facebook:{
                // The caller maps 65535 to its Facebook sign-in flow.
                setResult(65535); //FB Login 回传
                finish();
                break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_login_register_email);
        ButterKnife.bind(this);

        setupToolbar();

        btn_next.setOnClickListener(this);
        btn_facebook.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPrepare() {

    }
}
