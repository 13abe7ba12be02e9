/*
 * Opened for a result with an FB_User extra. onCreate fills the form from that user, and the
 * birthday and gender rows edit the same user object directly. The send menu item copies the name
 * and invite code back, checks the fields, and posts the request. The handler is that request's
 * callback: it hides the loading dialog, then either returns the result and closes, or shows the
 * server's message and leaves the form open for another try.
 */
package v4.main.Account;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import com.privofen.account.FB_User;
import com.privofen.android.R;
import com.privofen.config.AppConfig;

import org.json.JSONObject;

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
 * v4 registration of a Facebook account that has no member yet (AccountLoginTask, mode 3): the
 * Facebook name, gender, birthday and picture are shown for checking, and the new member is sent
 * to the same call as the legacy FB_Register. On success the screen ends with RESULT_OK and the
 * "FBuuid" / "FBBusinessId" extras, which FacebookLoginActivity logs in with.
 */
public class FacebookRegisterActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_birthday) TextView tv_birthday;
    @BindView(R.id.tv_gender) TextView tv_gender;
    @BindView(R.id.tv_location) TextView tv_location;
    @BindView(R.id.tv_rule) TextView tv_rule;
    @BindView(R.id.edt_invite) EditText edt_invite;
    @BindView(R.id.rl_gender) RelativeLayout rl_gender;

    /**
     * The single record the form edits. It is never null after onCreate, because an empty FB_User
     * is created when the extra is missing.
     */
    private FB_User user;

    public static void start(Activity activity, FB_User user, int requestCode) {
        Intent i = new Intent(activity, FacebookRegisterActivity.class);
        i.putExtra("FB_user", user);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Built without a looper on the thread that creates the activity, so replies are handled on
     * that thread where views can be touched. Only what == 1, the value send gives to HttpRequest,
     * counts as a reply; any other value shows the generic error toast.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingHelper.hide(FacebookRegisterActivity.this);
            if (msg.what != 1) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
                return;
            }
            try {
                // The body arrives under result in the message data. A missing or invalid body
                // lands in the catch and shows the generic error toast.
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                // s equal to 1 marks success. optInt gives 0 when s is absent, which counts as
                // failure and shows sysDesc.
                if (json.optInt("s") == 1) {
                    Intent data = new Intent();
                    // The Facebook uid and business group are returned so the caller can log in
                    // right away as the new member.
                    data.putExtra("FBuuid", user.uid);
                    data.putExtra("FBBusinessId", user.business_group);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    AppUtils.showAlert(FacebookRegisterActivity.this, getString(R.string.ipartapp_string00001935), json.optString("sysDesc"));
                }
            } catch (Exception e) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_login_register_facebook);
        ButterKnife.bind(this);

        user = (FB_User) getIntent().getSerializableExtra("FB_user");
        if (user == null) {
            user = new FB_User();
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.ipartapp_string00000240));

        edt_name.setText(user.name);
        tv_birthday.setText(user.birthday_date);
        showGender();
        // city must be non-null here. An empty city shows only the country, otherwise the result
        // is "country city", e.g. X and Y give "X Y".
        tv_location.setText(user.city.isEmpty() ? user.country : user.country + " " + user.city);
        edt_invite.setText(user.inviteCode);
        if (user.pic_big != null && !user.pic_big.isEmpty()) {
            Glide.with(this).load(user.pic_big).into(iv_photo);
        }
        rl_birthday.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
    }

    private void showGender() {
        // Only male and female, in any case, get a symbol; a null or other value shows blank text.
        tv_gender.setText("male".equalsIgnoreCase(user.sex) ? "\u2642" : "female".equalsIgnoreCase(user.sex) ? "\u2640" : "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_birthday) {
            // The picker opens eighteen years before today. This is only its starting position,
            // and any chosen date is accepted.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, -18);
            new DatePickerDialog(this, (view, year, month, day) -> {
                // The picker's month is zero-based, hence the +1. For example, month index 0 and
                // day 5 give the form yyyy/01/05.
                user.birthday_date = String.format(Locale.US, "%04d/%02d/%02d", year, month + 1, day);
                tv_birthday.setText(user.birthday_date);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.rl_gender) {
            // Toggles between male and female; a null or unknown value becomes male on the first
            // tap.
            user.sex = "male".equalsIgnoreCase(user.sex) ? "female" : "male";
            showGender();
        } else if (id == R.id.tv_rule) {
            // Opens the rules page in an outside browser, with the app language as the LANG query.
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
        // The name and invite code are read from the fields only here, so text edits reach the
        // user object just before sending.
        user.name = edt_name.getText().toString().trim();
        user.inviteCode = edt_invite.getText().toString().trim();
        // birthday_date must be non-null here, or isEmpty throws. A missing name, birthday or
        // gender stops with a toast and sends nothing.
        if (user.name.isEmpty() || user.birthday_date.isEmpty() || user.sex == null || user.sex.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000133));
            return;
        }
        // The loading dialog stays up until the handler hides it, on success and on failure alike.
        LoadingHelper.show(this, getString(R.string.ipartapp_string00000155));
        // gender is sent as M for male and F for anything else. The birthday loses its slashes, so
        // 2001/02/03 becomes 20010203, and a null zone is sent as an empty string.
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_reg_FBv2.php?", handler, 1, -1)
                .addParam("fid", user.uid)
                .addParam("fb_business_id", user.business_group)
                .addParam("secret", CommonUtils.md5(user.uid + "SECRET_SALT_PLACEHOLDER"))
                .addParam("fb_reg_email", user.email)
                .addParam("fb_reg_accesstoken", user.accessToken)
                .addParam("fb_buddy", user.pic_big)
                .addParam("AGW", "G")
                .addParam("nick", user.name)
                .addParam("gender", "male".equalsIgnoreCase(user.sex) ? "M" : "F")
                .addParam("country", user.country)
                .addParam("city", user.city)
                .addParam("zone", user.zone == null ? "" : user.zone)
                .addParam("birth", user.birthday_date.replaceAll("/", ""))
                .addParam("lang", AppUtils.getLanguage(this))
                .addParam("fcnt", user.friend_count)
                .addParam("invitecode", user.inviteCode)
                .addParam("invitetoken", user.inviteToken)
                .usePost().start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back, so the screen ends without setting a result and the caller gets
        // RESULT_CANCELED.
        onBackPressed();
        return true;
    }
}
