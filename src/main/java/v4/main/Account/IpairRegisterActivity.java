/*
 * Opened for a result in one of two modes, chosen by the newProfile extra. onCreate reads the mode
 * and the RegisterInfoObject (an empty one when none is passed), fills the form, and shows the
 * password fields only for a new profile. The birthday and gender rows edit info directly, and
 * send copies the text fields back, checks them, and posts a request whose e-mail and secret
 * depend on the mode. The handler gets the reply, hides the loading dialog, and either saves the
 * credentials and returns, or shows the server's sysDesc.
 */
package v4.main.Account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.config.AppConfig;

import org.json.JSONObject;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import app.common.util.AppUtils;
import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.thread.HttpRequest;
import butterknife.BindView;
import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;
import v4.android.BaseActivity;
import v4.main.Helper.LoadingHelper;

/**
 * v4 registration form: nickname, birthday, gender and an invite code, with the e-mail and password
 * of RegisterEmailActivity ({@link #startWithInfo}), or a new profile of the signed-in member
 * (live settings, {@link #startForNewProfile}) for which a password is asked here. On success the
 * e-mail and password are kept in the "ipart" preferences (the login page reads them back to log
 * in) and the screen ends with RESULT_OK.
 */
public class IpairRegisterActivity extends BaseActivity implements View.OnClickListener {

    /** Salt of the register call's secret (the same as the phone registration's). */
    private static final String REGISTER_SALT = "REPLACE_WITH_SECRET_SALT";
    /**
     * Item id of the only menu action; onOptionsItemSelected matches on it.
     */
    private static final int MENU_SEND = 1;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_background) ImageView iv_background;
    @BindView(R.id.iv_photo) CircleImageView iv_photo;
    @BindView(R.id.edt_name) EditText edt_name;
    @BindView(R.id.rl_birthday) RelativeLayout rl_birthday;
    @BindView(R.id.rl_location) RelativeLayout rl_location;
    @BindView(R.id.rl_gender) RelativeLayout rl_gender;
    @BindView(R.id.tv_birthday) TextView tv_birthday;
    @BindView(R.id.tv_gender) TextView tv_gender;
    @BindView(R.id.tv_message) TextView tv_message;
    @BindView(R.id.tv_location) TextView tv_location;
    @BindView(R.id.tv_rule) TextView tv_rule;
    @BindView(R.id.edt_invite) EditText edt_invite;
    @BindView(R.id.ll_password) View ll_password;
    @BindView(R.id.ed_password) EditText ed_password;
    @BindView(R.id.ed_confirm_password) EditText ed_confirm_password;

    /**
     * Holds every value sent. The isEmpty calls in onCreate and send assume its name, city, photo,
     * birthday and gender are non-null.
     */
    private RegisterInfoObject info;
    /**
     * Picks the mode: it shows the password fields, changes the e-mail and secret sent, and skips
     * saving credentials.
     */
    private boolean newProfile;

    public static void startWithInfo(Activity activity, RegisterInfoObject info, int requestCode) {
        Intent i = new Intent(activity, IpairRegisterActivity.class);
        i.putExtra("info", info);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startForNewProfile(Activity activity, int requestCode) {
        Intent i = new Intent(activity, IpairRegisterActivity.class);
        i.putExtra("newProfile", true);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Created on the activity's thread. Only what == 1, the value send gives to HttpRequest,
     * counts as a reply; any other value or an unreadable body shows the generic error toast.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingHelper.hide(IpairRegisterActivity.this);
            if (msg.what != 1) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
                return;
            }
            try {
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                if (json.optInt("s") == 1) {
                    // Only the e-mail mode saves credentials. commit writes synchronously, so they
                    // are stored before the screen returns to the login page.
                    if (!newProfile) {
                        getSharedPreferences("ipart", Context.MODE_PRIVATE).edit()
                                .putString("user", info.email).putString("password", info.password).commit();
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    AppUtils.showAlert(IpairRegisterActivity.this, getString(R.string.ipartapp_string00001935), json.optString("sysDesc"));
                }
            } catch (Exception e) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_login_register_info);
        ButterKnife.bind(this);

        newProfile = getIntent().getBooleanExtra("newProfile", false);
        info = (RegisterInfoObject) getIntent().getSerializableExtra("info");
        if (info == null) {
            info = new RegisterInfoObject();
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.ipartapp_string00000240));

        // The password was chosen on the e-mail screen; a new profile asks for its own.
        ll_password.setVisibility(newProfile ? View.VISIBLE : View.GONE);
        // The message line is always hidden on this screen.
        tv_message.setVisibility(View.GONE);
        edt_name.setText(info.name);
        tv_birthday.setText(info.birthday);
        showGender();
        // city must be non-null. An empty city shows only the country, otherwise "country city" is
        // shown.
        tv_location.setText(info.city.isEmpty() ? info.country : info.country + " " + info.city);
        edt_invite.setText(info.invitecode);
        // photo is a local file path. An empty path keeps the default picture here and, in send,
        // attaches no file.
        if (!info.photo.isEmpty()) {
            Glide.with(this).load(new File(info.photo)).into(iv_photo);
        }

        rl_birthday.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
    }

    private void showGender() {
        // Gender codes are exactly M or F, case-sensitive; anything else shows blank text.
        tv_gender.setText("M".equals(info.gender) ? "\u2642" : "F".equals(info.gender) ? "\u2640" : "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_birthday) {
            Calendar c = Calendar.getInstance();
            // The picker starts eighteen years back; month is zero-based, so index 0 and day 5
            // give yyyy/01/05.
            c.add(Calendar.YEAR, -18);
            new DatePickerDialog(this, (view, year, month, day) -> {
                info.birthday = String.format(Locale.US, "%04d/%02d/%02d", year, month + 1, day);
                tv_birthday.setText(info.birthday);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.rl_gender) {
            // Toggles between M and F; an empty or unknown value becomes M on the first tap.
            info.gender = "M".equals(info.gender) ? "F" : "M";
            showGender();
        } else if (id == R.id.tv_rule) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.urlPrefix + AppConfig.webDomain
                    + "/rules_clause.php?LANG=" + AppUtils.getLanguage(this))));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_SEND, 0, getString(R.string.ipartapp_string00000240)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SEND) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void send() {
        info.name = edt_name.getText().toString().trim();
        info.invitecode = edt_invite.getText().toString().trim();
        if (newProfile) {
            // The password and confirmation are compared after trimming. An empty or mismatched
            // pair stops with a toast before the other fields are checked.
            String pw = ed_password.getText().toString().trim();
            if (pw.isEmpty() || !pw.equals(ed_confirm_password.getText().toString().trim())) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000131));
                return;
            }
            // Only a new profile takes its password from this form; in the e-mail mode,
            // info.password is the one set on the e-mail screen.
            info.password = pw;
        }
        // A missing name, birthday or gender stops with a toast and sends nothing.
        if (info.name.isEmpty() || info.birthday.isEmpty() || info.gender.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000133));
            return;
        }
        LoadingHelper.show(this, getString(R.string.ipartapp_string00000155));
        // Both modes send the same profile fields plus newProfile as 1 or 0. The birthday loses
        // its slashes, so 2001/02/03 is sent as 20010203.
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_reg.php?", handler, 1, -1)
                .addParam("nick", info.name)
                .addParam("birth", info.birthday.replaceAll("/", ""))
                .addParam("gender", info.gender)
                .addParam("country", info.country)
                .addParam("city", info.city)
                .addParam("zone", info.zone)
                .addParam("invitecode", info.invitecode)
                .addParam("password", info.password)
                .addParam("lang", AppUtils.getLanguage(this))
                .addParam("newProfile", newProfile ? "1" : "0");
        // In the e-mail mode, the e-mail is sent and the secret is the md5 of e-mail, password and
        // REGISTER_SALT joined in that order. A new profile sends no e-mail and hashes only the
        // password and salt.
        if (!newProfile) {
            request.addParam("email", info.email)
                    .addParam("secret", CommonUtils.md5(info.email + info.password + REGISTER_SALT));
        } else {
            request.addParam("secret", CommonUtils.md5(info.password + REGISTER_SALT));
        }
        if (!info.photo.isEmpty()) {
            // The picture is attached under buddy only when a path is set.
            request.addFile("buddy", new File(info.photo));
        }
        request.usePost().start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back, so the screen ends without setting a result and the caller gets
        // RESULT_CANCELED.
        onBackPressed();
        return true;
    }
}
