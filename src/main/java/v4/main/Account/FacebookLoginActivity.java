/*
 * Runs a Facebook sign-in and hands the result to a server login. onCreate shows a loading dialog
 * and initializes the SDK. If the "PER_FB" preferences record an earlier login and no pending
 * registration, it goes straight to the server with the stored ids. Otherwise it tracks tokens and
 * asks for read permissions. A token with the needed permissions triggers a profile request, then
 * a business-id request, which saves the ids and calls the server. The handler receives the
 * server's answer. The shared user object collects fields across these asynchronous callbacks.
 */
package v4.main.Account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.privofen.account.AccountLoginTask;
import com.privofen.account.FB_User;
import com.privofen.android.R;
import com.privofen.config.UserConfig;

import app.common.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import org.json.JSONObject;

import v4.android.BaseActivity;
import v4.main.Helper.LoadingHelper;

public class FacebookLoginActivity extends BaseActivity {

    /**
     * Created only on the fresh-login path, so it stays null when the stored-login shortcut is
     * taken; onActivityResult checks for that.
     */
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    /**
     * Filled in steps by fetchUserData and fetchBusinessId, then passed to AccountLoginTask on
     * success.
     */
    private FB_User user = new FB_User();
    SharedPreferences prefs;


    /**
     * Launched for a result because onActivityResult may report codes such as 65536 or -998 back
     * to the caller.
     */
    public static void start(Activity activityContext, int requestCode) {
        activityContext.startActivityForResult(
                new Intent(activityContext, FacebookLoginActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoadingHelper.show(this,getString(R.string.ipartapp_string00000155));
        prefs = getSharedPreferences("PER_FB", MODE_PRIVATE);
        // All SDK-dependent setup, including building the tracker, runs in this callback, after
        // initialization has completed.
        FacebookSdk.sdkInitialize(getApplicationContext(), new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                accessTokenTracker = new AccessTokenTracker() {
                    @Override
                    protected void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken) {
                        AppUtils.log("FB_Login", "accessTokenTracker");
                        // A null new token, as on logout, is ignored.
                        if (newToken == null) return;
                        Set<String> set = newToken.getPermissions();
                        AppUtils.log("FB_Login", "set.size:" + set.size());
                        // Needs user_birthday plus either email permission; if any is missing, it
                        // shows a message and asks again, so the permission dialog repeats until
                        // they are granted.
                        if (set.contains("user_birthday") &&
                                (set.contains("contact_email") || set.contains("email"))) {
                            fetchUserData(AccessToken.getCurrentAccessToken());
                        } else {
                            AppUtils.log("FB_Login", "授權失敗");
                            AppUtils.showMessage(getApplicationContext(), getString(R.string.ipartapp_string00002219));
                            logInWithFacebook();
                        }
                    }
                };

                // Shortcut path: no tracker is started and no callbackManager is created, so the
                // SDK login flow is skipped entirely.
                if (prefs.getBoolean("BOOLEAN_FB_LOGIN", false) && !prefs.getBoolean("BOOLEAN_FB_REGISTER", false)) {
                    loginWithServer(prefs.getString("STRING_FB_ID", ""), prefs.getString("STRING_FB_BUSID", ""));
                } else {
                    callbackManager = CallbackManager.Factory.create();
                    startTokenTracking();
                    logInWithFacebook();
                }
            }
        });
    }

    /**
     * Does nothing before the init callback has built the tracker, and does not start it twice.
     */
    private void startTokenTracking() {
        if (null != accessTokenTracker) {
            if (accessTokenTracker.isTracking()) {
                AppUtils.log("FB_Login", "accessTokenTracker isTracking");
                return;
            }
            accessTokenTracker.startTracking();
        }
    }

    private void stopTokenTracking() {
        // finish can run before SDK initialization completes, so stopping is skipped in that case.
        if (!FacebookSdk.isInitialized()) return;
        if (null != accessTokenTracker) {
            accessTokenTracker.stopTracking();
        }
    }

    /**
     * Every exit path goes through here, so the loading dialog and token tracking are always
     * cleaned up.
     */
    @Override
    public void finish() {
        LoadingHelper.dismiss(this);
        stopTokenTracking();
        super.finish();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void logInWithFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("public_profile", "user_birthday", "email"));
    }

    private void fetchUserData(final AccessToken accessToken) {
        AppUtils.log("FB_Login", "getUserData");
        try {
            // id and name use getString and throw if absent; the other fields are optional. On any
            // exception the flow still continues to fetchBusinessId with whatever uid was set,
            // possibly null.
            GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    try {
                        AppUtils.log("FB_Login", "getUserData object:" + object.toString());

                        user.uid = object.getString("id");
                        user.sex = object.optString("gender", "");
                        user.name = object.getString("name");

                        Profile profile = Profile.getCurrentProfile();
                        if (profile != null) {
                            user.pic_big = profile.getProfilePictureUri(500, 500).toString();
                        }

                        if (!object.isNull("email")) {
                            user.email = object.getString("email");
                        }
                        if (!object.isNull("friends")) {
                            // The friend total is read from friends.summary.total_count and kept
                            // as a string.
                            user.friend_count = object.getJSONObject("friends").getJSONObject("summary").getString("total_count");
                        }

                        AppUtils.log("FB_Login", "fb_user.pic_big" + user.pic_big);
                        if (!object.isNull("birthday")) {
                            // Reformats the birthday, e.g. "03/15/1990" parses and is written as
                            // "1990/03/15".
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd");
                            Date date = sdf.parse(object.getString("birthday"));
                            user.birthday_date = sdfDate.format(date);
                            AppUtils.log("FB_Login", "fb_user.birthday_date:" + user.birthday_date);
                        }

                        fetchBusinessId(accessToken, user.uid);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fetchBusinessId(accessToken, user.uid);
                    }
                }
            });

            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email,gender,friends,birthday");
            parameters.putString("locale", "en_US");
            request.setParameters(parameters);
            request.executeAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request continues only if a uid was already stored in
            // user from an earlier run.
            if (null != user.uid) {
                fetchBusinessId(accessToken, user.uid);
            }
        }
    }

    private void fetchBusinessId(final AccessToken accessToken, final String fbId) {
        AppUtils.log("FB_Login", "getBusinessId");
        // Requests /{fbId}/ids_for_business; the "data" value is kept in its string form as
        // business_group.
        GraphRequest request = new GraphRequest(accessToken, "/" + fbId + "/ids_for_business", null, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                try {
                    AppUtils.log("FB_Login", "getBusinessId:" + response.getJSONObject().getString("data").toString());
                    user.uid = fbId;
                    user.business_group = response.getJSONObject().getString("data").toString();
                    user.accessToken = AccessToken.getCurrentAccessToken().getToken();
                    // commit writes synchronously. Setting BOOLEAN_FB_LOGIN makes the next
                    // onCreate take the stored-login shortcut with these saved ids.
                    prefs.edit()
                            .putBoolean("BOOLEAN_FB_LOGIN", true)
                            .putString("STRING_Token", user.accessToken)
                            .putString("STRING_ApplicationId", AccessToken.getCurrentAccessToken().getApplicationId())
                            .putString("STRING_UserId", AccessToken.getCurrentAccessToken().getUserId())
                            .putString("STRING_FB_ID", fbId)
                            .putString("STRING_FB_BUSID", response.getJSONObject().getString("data").toString())
                            .commit();

                    loginWithServer(fbId, user.business_group);
                } catch (Exception e) {
                    e.printStackTrace();
                    // No http_status is put in this message, so getInt returns 0 and the handler
                    // shows the general error rather than the 503 one.
                    handler.sendEmptyMessage(-1);
                }
            }
        });
        request.executeAsync();
    }

    /**
     * Receives the outcome of UserConfig.facebookLogin; the 1 and -1 passed in loginWithServer
     * correspond to the cases handled here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            AppUtils.log("FB_Login", "handler");
            switch (msg.what) {
                case 1:
                    AppUtils.log("FB_Login", "SUCCESS");
                    // The raw server result, the collected user and the value 3 go to
                    // AccountLoginTask, which carries on from here.
                    new AccountLoginTask(FacebookLoginActivity.this, msg.getData().getString("result"), user, 3);
                    break;
                case -1:
                    LoadingHelper.dismiss(FacebookLoginActivity.this);
                    // Only status 503 gets its own message; every other failure, including a
                    // missing status (0), gets the general one.
                    if (msg.getData().getInt("http_status") != 503) {
                        AppUtils.showMessage(getApplicationContext(), getString(R.string.ipartapp_string00001139));
                    } else {
                        AppUtils.showMessage(getApplicationContext(), getString(R.string.ipartapp_string00000123));
                    }
                    break;
            }
        }
    };

    public void loginWithServer(String uid, String bid) {
        AppUtils.log("FB_Login", "loginFB");
        try {
            // If this throws, the exception is only printed and no message reaches the handler.
            UserConfig.facebookLogin(getApplicationContext(), handler, uid, bid, 1, -1, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result so the SDK can finish its login flow; skipped on the stored-login
        // path where no manager exists.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            // On OK, logs in with the ids returned in the intent and clears the
            // pending-registration flag. On any other result, it reports 65536 to the caller and
            // closes.
            case 123:
                if (resultCode == RESULT_OK) {
                    LoadingHelper.show(this, getString(R.string.ipartapp_string00000155));
                    loginWithServer(data.getStringExtra("FBuuid"), data.getStringExtra("FBBusinessId"));
                    prefs.edit().putBoolean("BOOLEAN_FB_REGISTER", false).commit();
                } else {
                    setResult(65536);
                    finish();
                }
                break;
            // OK restarts the Facebook login. A -998 is passed back to the caller. Any other
            // result code is ignored.
            case 997:
                if (resultCode == RESULT_OK) {
                    LoadingHelper.show(this, getString(R.string.ipartapp_string00000155));
                    logInWithFacebook();
                } else if (resultCode == -998) {
                    setResult(-998);
                    finish();
                }
                break;
        }
    }
}
