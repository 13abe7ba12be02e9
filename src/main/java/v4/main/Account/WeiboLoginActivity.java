/*
 * Signs in through the Weibo SDK as soon as the screen is created, then turns the Weibo identity
 * into an app login. onCreate installs the SDK and starts SSO authorization. onActivityResult must
 * forward every result to the SsoHandler so that authListener is called. On success, the token and
 * uid are stored in user and the Weibo profile is requested. The reply reaches resultHandler,
 * which copies the avatar, queries the app's user by uid, and finally hands that result to
 * AccountLoginTask. Failures hide the loading indicator and show a toast.
 */
package v4.main.Account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.common.util.AppUtils;

import com.privofen.account.AccountLoginTask;
import com.privofen.account.FB_User;
import com.privofen.android.R;
import com.privofen.config.UserConfig;
import com.privofen.moudle.ApiRequest;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import v4.android.BaseActivity;
import v4.main.Helper.LoadingHelper;

public class WeiboLoginActivity extends BaseActivity {
    private SsoHandler ssoHandler;
    private Oauth2AccessToken accessToken;
    /**
     * Built up across the steps: uid and token on authorization, pic_big and business_group from
     * the profile, then passed to AccountLoginTask.
     */
    private FB_User user = new FB_User();
    SharedPreferences prefs;
    /**
     * Holds the activity itself for use inside the anonymous handler and listener, where this
     * would refer to the inner object.
     */
    private Activity activity = this;

    public static void launch(Activity activity, int requestCode) {
        Intent i = new Intent(activity, WeiboLoginActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Every network reply comes here, chosen by msg.what. Both failure codes, -1 and -2, hide the
     * loading indicator.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int request_code = msg.what;
            switch (request_code) {
                case -2: {
                    LoadingHelper.hide(activity);
                    AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
                    break;
                }
                case -1: {
                    LoadingHelper.hide(activity);
                    // An HTTP status of 503 gets its own message; any other status, or a missing
                    // one (read as 0), gets the generic failure toast.
                    switch (msg.getData().getInt("http_status")) {
                        case 503:
                            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000123));
                            break;
                        default:
                            AppUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
                            break;
                    }
                    break;
                }
                case 1: {
                    // The last step: the user query's result string and the filled-in user are
                    // handed to AccountLoginTask.
                    new AccountLoginTask(activity, msg.getData().getString("result"), user, 1);


                    break;
                }
                case 2: {
                    String result = msg.getData().getString("result");
                    // If the profile is not valid JSON or has no "avatar_hd", pic_big keeps its
                    // previous value, and the flow still goes on to fetchUser.
                    try {
                        JSONObject json = new JSONObject(result);
                        user.pic_big = json.getString("avatar_hd");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The whole raw profile text is kept, not only the parsed fields.
                    user.business_group = result;
                    fetchUser(user.weibo_uid);

                    break;
                }
            }

        }
    };

    /**
     * 根据 uid 抓取 user 信息
     */
    public void fetchUser(String user_uid) {
        try {
            // Its replies arrive at resultHandler; the 1 and -1 passed here are the same values as
            // the handler's login branch and its failure branch.
            UserConfig.queryUser(getApplicationContext(),
                    resultHandler,
                    user_uid,
                    1,
                    -1,
                    true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public void fetchWeiboProfile(String access_token, String uid) {
        // The 2 and -2 are the same values as the handler's branches that read the profile and
        // show the network-failure toast.
        ApiRequest api = new ApiRequest("https://api.weibo.com/2/users/show.json", resultHandler,
                2,
                -2);
        api.addParam("access_token", access_token);
        api.addParam("uid", uid);
        api.setGetMethod();

        api.execute();
    }

    @Override
    public void finish() {
        // Hides the loading indicator on every exit path, so it cannot outlive the screen.
        LoadingHelper.hide(this);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (ssoHandler != null) {
            // This must run for any result so that the SDK can finish SSO and call authListener.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        switch (requestCode) {
            // On RESULT_OK, request 321 looks up the user by the returned "Weibouuid" and clears
            // the BOOLEAN_WEIBO_REGISTER flag; any other result returns 65536 and closes.
            case 321: {
                if (resultCode == RESULT_OK) {
                    LoadingHelper.show(this, getString(R.string.ipartapp_string00000155));
                    fetchUser(data.getStringExtra("Weibouuid"));
                    prefs.edit().putBoolean("BOOLEAN_WEIBO_REGISTER", false).commit();
                } else {
                    setResult(65536);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before authorization starts, because onActivityResult writes to it.
        prefs = getSharedPreferences("PER_WEIBO", MODE_PRIVATE);
        // The scope string lists the Weibo permissions requested; the SDK must be installed with
        // this AuthInfo before the SsoHandler is created.
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(this, authInfo);
        ssoHandler = new SsoHandler(this);
        ssoHandler.authorize(authListener);
    }


    private WbAuthListener authListener = new WbAuthListener() {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessToken = token;
                    // An invalid session does nothing more: no toast, no result, and the screen
                    // stays open.
                    if (accessToken.isSessionValid()) {
                        // 保存 Token 到 SharedPreferences
                        AccessTokenKeeper.writeAccessToken(activity, accessToken);
                        AppUtils.log("weibo", "token : <hidden>");
                        AppUtils.log("weibo", "uid :" + accessToken.getUid());
                        AppUtils.log("weibo", "bundle : <hidden>");
                        LoadingHelper.show(activity, getString(R.string.ipartapp_string00000155));
                        user.weibo_uid = accessToken.getUid();
                        user.accessToken = accessToken.getToken();
                        fetchWeiboProfile(accessToken.getToken(), accessToken.getUid());
                    }
                }
            });
        }

        @Override
        public void cancel() {
        }

        // Shows the SDK's error text but leaves the screen open, as cancel does.
        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Toast.makeText(activity, errorMessage.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPrepare() {

    }


}
