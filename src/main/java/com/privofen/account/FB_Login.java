package com.privofen.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.privofen.android.R;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONObject;

/**
 * Facebook login flow: log in, read the profile, look up the business ids, then sign in to the
 * app's server.
 */
public class FB_Login {

    FB_User fb_user = new FB_User();
    LoginPage self;
    private LoginListener listener;

    public CallbackManager callbackManager;

    public FB_Login(LoginPage loginPage) {
        self = loginPage;
        listener = loginPage;
        callbackManager = CallbackManager.Factory.create();

        // Tracking starts at construction so a token change after login triggers getUserData.
        startTracking();
    }


    public void Login() {
        LoginManager.getInstance().logInWithReadPermissions(self, Arrays.asList("public_profile", "email", "user_friends"));
    }

    public void Logout() {
        LoginManager.getInstance().logOut();
    }


    public void startTracking() {
        accessTokenTracker.startTracking();
    }

    public void stopTracking() {
        accessTokenTracker.stopTracking();
    }

    /**
     * Set after the first retry so a repeat denial cannot loop through Login forever.
     */
    private boolean checkPermission = false;
    /**
     * Allows one retry when fewer than the three requested permissions are granted; after that it
     * goes ahead with whatever was granted.
     */
    AccessTokenTracker accessTokenTracker = new AccessTokenTracker() {
        @Override
        protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            RareFunction.debug("FB_Login", "accessTokenTracker");
            if (currentAccessToken != null) {
                // 授權數不足時重新要求授權一次
                Set<String> set = currentAccessToken.getPermissions();
                RareFunction.debug("FB_Login", "set.size:" + set.size());
                if (set.size() < 3 && !checkPermission) {
                    RareFunction.debug("loginPage", "授權失敗");
                    RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00002219));
                    checkPermission = true;
                    Login();
                } else {
                    getUserData(); // 呼叫getUserData
                }
            }
        }
    };


    private void getUserData() {
        RareFunction.debug("FB_Login", "getUserData");
        try {
            //fb的資料
            GraphRequest graphRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    try {
                        fb_user.uid = object.getString("id");
                        if (!object.isNull("gender")) {
                            fb_user.sex = object.getString("gender");
                        }
                        fb_user.name = object.getString("name");
                        // Left unset if there is no current Profile yet.
                        Profile profile = Profile.getCurrentProfile();
                        if (profile != null) {
                            fb_user.pic_big = profile.getProfilePictureUri(500, 500).toString();
                        }
                        if (!object.isNull("email")) {
                            fb_user.email = object.getString("email");
                        }
                        // Email and friend count are optional; a missing one is left unset.
                        if (!object.isNull("friends")) {
                            fb_user.friend_count = object.getJSONObject("friends").getJSONObject("summary").getString("total_count");
                        }
                        RareFunction.debug("FB_Login", "fb_user.pic_big" + fb_user.pic_big);
                        //再取得businessId
                        getBusinessId(fb_user.uid);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Continues even on a parse failure, using whatever uid was already set,
                        // which may be null.
                        getBusinessId(fb_user.uid);//再取得businessId
                    }
                }
            });

            Bundle paramenters = new Bundle();
            paramenters.putString("fields", "id,name,email,gender,friends,birthday");
            graphRequest.setParameters(paramenters);

            graphRequest.executeAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Skips the business id lookup when no uid was obtained.
            if (fb_user.uid != null)
                getBusinessId(fb_user.uid);
        }

    }

    private void getBusinessId(final String userId) { //取得businessId
        RareFunction.debug("FB_Login", "getBusinessId");
        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                "/" + userId + "/ids_for_business",
                null, HttpMethod.GET
                , new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                try {
                    RareFunction.debug("FB_Login", "getBusinessId:" + response.getJSONObject().getString("data").toString());
                    // The server login starts before uid and business_group are set on fb_user;
                    // those fields are filled only after the request is sent.
                    loginFB(userId, response.getJSONObject().getString("data").toString());
                    fb_user.uid = userId;
                    fb_user.business_group = response.getJSONObject().getString("data").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.noNetWork(); //顯示連不上網路dialog
                }
            }
        });

        graphRequest.executeAsync();
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            RareFunction.debug("FB_Login", "handler");
            switch (msg.what) {
                case 1:
                    RareFunction.debug("FB_Login", "SUCCESS");
                    // paserLoginData is constructed for its side effects; the returned object is
                    // not used.
                    paserLoginData _paserLoginData = new paserLoginData(listener, self, msg.getData().getString("result"),fb_user);

                    break;
                case -1:
                    RareFunction.debug("FB_Login", "FAILURE");
                    // Only status 999 is reported to the user; other failures only hide the
                    // progress dialog.
                    switch (msg.getData().getInt("http_status")) {
                        case 999:
                            listener.noNetWork(); //顯示連不上網路dialog
                            break;
                        default:
                            self.hideProgressDialog();
                            break;
                    }
                    break;
            }
        }
    };

    public void loginFB(String userid, String businessid) {
        RareFunction.debug("FB_Login", "loginFB");
        try {
            self.showProgressDialog();
            UserConfig.CallFBLoginV2(self, handler, userid, businessid, 1, -1, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
