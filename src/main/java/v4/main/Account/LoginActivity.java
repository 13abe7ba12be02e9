package v4.main.Account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.ApiRequest;
import app.text.NoUnderlineSpan;

import app.common.util.AppUtils;

import org.json.JSONObject;

import v4.android.Analytics;
import v4.android.BaseActivity;
import v4.main.Account.Mobile.MobileLoginActivity;
import v4.main.FAQ.FAQActivity;
import v4.main.IpairMainActivity;

/**
 * Login entry screen that offers phone, Facebook, Weibo and a sheet of other methods. Every login
 * screen it starts reports back through onActivityResult, keyed by the request code passed at
 * launch.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_phone)
    Button btn_phone;
    @BindView(R.id.btn_facebook)
    Button btn_facebook;
    @BindView(R.id.btn_weibo)
    Button btn_weibo;
    @BindView(R.id.btn_other)
    Button btn_other;
    private AlertDialog yahooDialog;
    private AlertDialog facebookDialog;
    /**
     * Set only from the launching intent. When true, a successful login is returned to the caller
     * instead of opening the main screen.
     */
    private boolean isThirdLogin = false;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    /**
     * Mirrors the init API flag, and 0 hides the Facebook button. The initial 0 is overwritten
     * only when the API answers.
     */
    private int facebookRegister = 0 ;
    /**
     * Defaults to 1 so the phone option stays visible if the init API never answers or omits the
     * field.
     */
    private int mobileRegister = 1 ;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Hands uid and email back to whoever started this screen with startThirdPartyLogin.
     */
    private void returnLoginResult(){
        Intent intent = new Intent();
        intent.putExtra("uid", String.valueOf(UserConfig.uid));
        intent.putExtra("email", UserConfig.email);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    public static void startLogin(Activity who,int who_call){
        Intent intent = new Intent(who, LoginActivity.class);
        who.startActivityForResult(intent, who_call);
    }

    public static void startThirdPartyLogin(Activity who,int who_call){
        Intent intent = new Intent(who, LoginActivity.class);
        intent.putExtra("isThirdLogin", true);
        who.startActivityForResult(intent, who_call);
    }
    /**
     * Without an alert from the init API this goes straight to Facebook login. With one, the
     * dialog's button decides whether login starts, depending on the "enable" flag.
     */
    private void showFacebookLogin(){
        if (facebookDialog == null) {
            FacebookLoginActivity.start(LoginActivity.this, 1);
        } else {
            facebookDialog.show();
        }
    }
    @Override
    public void initViews() {

    }
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
       // Request code 1 routes results to the shared result switch, 9979 to the Yahoo branch and
       // 65535 to the e-mail registration branch of onActivityResult.
       switch (view.getId()){
           case R.id.btn_facebook:
               showFacebookLogin();
               break;
           case R.id.btn_ipair:
               OtherLoginActivity.launch(this,1);
               break;
           case R.id.btn_yahoo:
               if (yahooDialog == null) {
                   YahooLoginActivity.start(this, 9979);
               } else {
                   yahooDialog.show();
               }
               break;
           case R.id.btn_phone:
               MobileLoginActivity.launch(this,1);
               break;
           case R.id.btn_faq:
               FAQActivity.start(this,3);
               break;
           case R.id.btn_register:
               RegisterEmailActivity.launch(this,65535);
               break;
           case R.id.btn_other:
               showOtherLoginSheet();
               break;
           case R.id.btn_weibo:
               WeiboLoginActivity.launch(this,1);
               break;
       }
        // Any click, including those coming from the bottom sheet's own buttons, closes the sheet
        // if one was ever shown.
        if(bottomSheetDialog!=null){
            bottomSheetDialog.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_login);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because btn_weibo is null until the views are bound.
        updateWeiboVisibility();
        Analytics.getInstance(this).trackScreen("登入頁");
        FacebookSdk.sdkInitialize(getApplicationContext());

        btn_facebook.setOnClickListener(this);
        btn_phone.setOnClickListener(this);
        btn_weibo.setOnClickListener(this);
        btn_other.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                showOtherLoginSheet();
            }
        });

        // In third-party mode the init API call and the rule text are skipped. The Facebook and
        // phone buttons then keep their layout visibility, and tv_rule keeps its layout text.
        if (getIntent().hasExtra("isThirdLogin")){
            isThirdLogin = getIntent().getBooleanExtra("isThirdLogin", false);
        }else{
            SharedPreferences fbPreferences = getSharedPreferences("PER_FB", MODE_PRIVATE);
            boolean fbLogin = fbPreferences.getBoolean("BOOLEAN_FB_LOGIN", false);
            if (fbLogin) {
                btn_facebook.setText(getString(R.string.ipartapp_string00003140));
            }
            // The answer comes back on messageHandler with what == 1 and the body in the "result"
            // string of the message data.
            ApiRequest request = new ApiRequest(AppConfig.urlPrefix + AppConfig.apiDomain + "/api/apps/forum/init.php?", messageHandler, 1, -2);
            request.addParam("lang", AppUtils.getLanguage(this));
            request.prepare();
            request.start();

            setupRuleText();
        }
    }
    // Applies the login options returned by the init API
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any parse error skips the remaining steps. The buttons keep their current
            // visibility, and dialogs already built in this call stay set.
            if (msg.what == 1) {
                try {
                    final JSONObject jsonObject = new JSONObject(msg.getData().getString("result"));
                    if(jsonObject.has("alert"))
                    {
                        final JSONObject alert = jsonObject.getJSONObject("alert");
                        if(alert.has("yahoo"))
                        {
                            // The "enable" flag is read only when the button is pressed. A missing
                            // or false value just closes the dialog without starting login.
                            yahooDialog = new AlertDialog.Builder(LoginActivity.this)
                                    .setTitle(alert.optJSONObject("yahoo").optString("title"))
                                    .setMessage(alert.optJSONObject("yahoo").optString("text"))
                                    .setPositiveButton(getString(R.string.ipartapp_string00003739), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(alert.optJSONObject("yahoo").optBoolean("enable",false)) {
                                                YahooLoginActivity.start(LoginActivity.this, 9979);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
                        }
                        if(alert.has("facebook"))
                        {
                            facebookDialog = new AlertDialog.Builder(LoginActivity.this)
                                    .setTitle(alert.optJSONObject("facebook").optString("title"))
                                    .setMessage(alert.optJSONObject("facebook").optString("text"))
                                    .setPositiveButton(getString(R.string.ipartapp_string00003739), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(alert.optJSONObject("facebook").optBoolean("enable",false)) {
                                                FacebookLoginActivity.start(LoginActivity.this, 1);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
                        }
                    }
                    // A missing field counts as 0, so the server must send a nonzero value for the
                    // Facebook button to appear.
                    facebookRegister = jsonObject.optInt("facebookRegister", 0);
                    if (facebookRegister == 0){
                        btn_facebook.setVisibility(View.GONE);
                    }else{
                        btn_facebook.setVisibility(View.VISIBLE);
                    }
                    // A missing field counts as 1, which keeps the phone button visible unless the
                    // server sends 0.
                    mobileRegister = jsonObject.optInt("mobileRegister",1);
                    if (mobileRegister == 0){
                        btn_phone.setVisibility(View.GONE);
                    }else{
                        btn_phone.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void setupRuleText() {
        try {
            // The two link texts are found again below with indexOf, so each must occur in this
            // joined string. If one were absent, indexOf would return -1, setSpan would throw, and
            // the catch would leave tv_rule without links.
            String ruleStr = getString(R.string.ipartapp_string00003989) + " " + getString(R.string.ipartapp_string00000266) + " " + getString(R.string.ipartapp_string00000585);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(ruleStr);
            
            // Clickable part 1
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    final WebView webView = new WebView(LoginActivity.this);
                    webView.loadUrl(AppConfig.urlPrefix + AppConfig.webDomain + "/rules_clause.php?LANG=" + AppUtils.getLanguage(LoginActivity.this));

                    new AlertDialog.Builder(LoginActivity.this, R.style.IpairDialogStyle)
                            .setIcon(R.drawable.ipart_24x24)
                            .setTitle(getString(R.string.ipartapp_string00000266))
                            .setPositiveButton(getString(R.string.ipartapp_string00000588), null)
                            .setView(webView)
                            .show();
                }
            }, ruleStr.indexOf(getString(R.string.ipartapp_string00000266)), ruleStr.indexOf(getString(R.string.ipartapp_string00000266)) + getString(R.string.ipartapp_string00000266).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The link and color spans cover exactly the same range as the clickable span, so the
            // three calls must use the same start and end.
            spannableStringBuilder.setSpan(new NoUnderlineSpan(), ruleStr.indexOf(getString(R.string.ipartapp_string00000266)), ruleStr.indexOf(getString(R.string.ipartapp_string00000266)) + getString(R.string.ipartapp_string00000266).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), ruleStr.indexOf(getString(R.string.ipartapp_string00000266)), ruleStr.indexOf(getString(R.string.ipartapp_string00000266)) + getString(R.string.ipartapp_string00000266).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Clickable part 2
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    final WebView webView = new WebView(LoginActivity.this);
                    webView.loadUrl(AppConfig.urlPrefix + AppConfig.webDomain + "/rules_protect.php?LANG=" + AppUtils.getLanguage(LoginActivity.this));

                    new AlertDialog.Builder(LoginActivity.this, R.style.IpairDialogStyle)
                            .setIcon(R.drawable.ipart_24x24)
                            .setTitle(getString(R.string.ipartapp_string00000585))
                            .setPositiveButton(getString(R.string.ipartapp_string00000588), null)
                            .setView(webView)
                            .show();
                }
            }, ruleStr.indexOf(getString(R.string.ipartapp_string00000585)), ruleStr.indexOf(getString(R.string.ipartapp_string00000585)) + getString(R.string.ipartapp_string00000585).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new NoUnderlineSpan(), ruleStr.indexOf(getString(R.string.ipartapp_string00000585)), ruleStr.indexOf(getString(R.string.ipartapp_string00000585)) + getString(R.string.ipartapp_string00000585).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), ruleStr.indexOf(getString(R.string.ipartapp_string00000585)), ruleStr.indexOf(getString(R.string.ipartapp_string00000585)) + getString(R.string.ipartapp_string00000585).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_rule.setText(spannableStringBuilder);
            // Without LinkMovementMethod the ClickableSpans draw but do not react to taps.
            tv_rule.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new sheet on every call and stores it in bottomSheetDialog, so onClick closes only
     * the latest one. Its buttons share this activity's onClick.
     */
    private void showOtherLoginSheet() {
        View contentView = View.inflate(this, R.layout.v4_login_other_bottomsheet_view, null);
        contentView.findViewById(R.id.btn_register).setOnClickListener(LoginActivity.this);
        contentView.findViewById(R.id.btn_facebook).setOnClickListener(LoginActivity.this);
        SharedPreferences preferences = getSharedPreferences("PER_FB", MODE_PRIVATE);
        boolean fbLogin = preferences.getBoolean("BOOLEAN_FB_LOGIN", false);
        if (fbLogin) {
            ((TextView) contentView.findViewById(R.id.btn_facebook)).setText(getString(R.string.ipartapp_string00003140));
        }
        if (AppConfig.hideYahooLogin) {
            contentView.findViewById(R.id.btn_yahoo).setVisibility(View.GONE);
        }
        if(AppConfig.registerEnabled == 0){
            contentView.findViewById(R.id.btn_register).setVisibility(View.GONE);
        }
        // Uses the last value from the init API, or the default of 1 before it answers.
        if(mobileRegister == 0) {
          contentView.findViewById(R.id.btn_phone).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.btn_phone).setOnClickListener(LoginActivity.this);
        contentView.findViewById(R.id.btn_yahoo).setOnClickListener(LoginActivity.this);
        contentView.findViewById(R.id.btn_ipair).setOnClickListener(LoginActivity.this);
        contentView.findViewById(R.id.btn_faq).setOnClickListener(LoginActivity.this);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(contentView);
        View parent = (View) contentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Measuring with unspecified specs gives the content's natural height, which becomes the
        // peek height so the whole sheet shows when it opens.
        contentView.measure(0, 0);
        behavior.setPeekHeight(contentView.getMeasuredHeight());
        // The cast holds because BottomSheetDialog places the content inside a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        parent.setLayoutParams(params);
        bottomSheetDialog.show();
    }
    private void updateWeiboVisibility() {
        if(AppConfig.showWeiboLogin) {
            btn_weibo.setVisibility(View.VISIBLE);
        }else{
            btn_weibo.setVisibility(View.GONE);
        }
    }


    /**
     * Shared success path for every login screen started with request code 1, not only Weibo.
     */
    public void onWeiboLoginSuccess() {
        AppUtils.log("weibo","loginSuccess");
        if (isThirdLogin) {
            returnLoginResult();
        } else {
            IpairMainActivity.start(this);
            // Result code 9 tells the caller that this screen has already opened the main screen.
            setResult(9);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.log("weibo", "onActivityResult requestCode :" + requestCode + " resultCode :" + resultCode);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // -999 and -998 are ignored with no alert shown.
                    case -999:
                    case -998:
                        break;
                    case -1:
                        onWeiboLoginSuccess();
                        break;
                    case -4:
                        try {
                            // The catch also covers a null data intent, which would throw here.
                            AppUtils.showAlert(this, getString(R.string.ipartapp_string00001935), data.getStringExtra("sysDesc"));
                        } catch (Exception e) {
                            logException("", e);
                        }
                        break;
                    case -5:
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.IpairDialogStyle);
                        builder.setTitle(getString(R.string.ipartapp_string00001935));
                        builder.setMessage(getString(R.string.ipartapp_string00001936));
                        builder.setPositiveButton(R.string.ipartapp_string00000506, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Uri uri = Uri.parse("http://m.site.example/announce/rules_sc.php");
                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                startActivityForResult(i, 117);
                            }
                        });
                        builder.setNegativeButton(getString(R.string.ipartapp_string00003130), null);
                        builder.show();
                        break;
                    case 3:
                        AppUtils.showAlert(this, getString(R.string.ipartapp_string00001935), getString(R.string.ipartapp_string00000184));
                        break;
                    case -7:
                        try {
                            JSONObject jsonObject = new JSONObject(data.getStringExtra("result"));
                            AppUtils.showAlert(this, getString(R.string.ipartapp_string00001935), jsonObject.optString("sysDesc"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 65536:
                        break;
                    default:
                        // Result codes at or below -10000 carry their message in the "result"
                        // extra. Any other unlisted code shows a generic message.
                        if (resultCode <= -10000) {
                            AppUtils.showAlert(this, this.getString(R.string.ipartapp_string00001935), data.getStringExtra("result"));
                        } else {
                            AppUtils.showAlert(this, this.getString(R.string.ipartapp_string00001935), this.getString(R.string.ipartapp_string00000150));


                        }
                        break;
                }
                break;
            case 9979://yahoo
                // The "nonce" and "uId" extras from the Yahoo screen are passed on to
                // IpairLoginActivity.
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    IpairLoginActivity.startLoginByAccountMode(this, bundle.getString("nonce"), bundle.getString("uId"), 1);
                }
                break;
            case 65535:// result of the e-mail registration screen
                switch (resultCode) {
                    case -1:
                        // On success the registration screen's credentials are read back from the
                        // "ipart" preferences, and empty strings are used if they are missing.
                        SharedPreferences ipart = getSharedPreferences("ipart", MODE_PRIVATE);
                        IpairLoginActivity.startLoginByAccount(this, ipart.getString("user", ""), ipart.getString("password", ""), 1);
                        break;

                    // A result of 65535 from registration moves on to Facebook login.
                    case 65535:
                        showFacebookLogin();
                        break;
                }
                break;
        }

    }
}
