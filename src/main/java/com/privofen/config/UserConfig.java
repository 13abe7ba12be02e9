package com.privofen.config;

import android.os.Build;
import android.os.Handler;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.thread.HttpRequest;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.TimeZone;

public class UserConfig implements Serializable
{

    public static void requestGetBack(Handler handle, String mId, String uId, int requestType, int vn) throws UnsupportedEncodingException {

        UserSession.getInstance().setLoginAccount(mId);
        UserSession.getInstance().setLoginPassword(uId);
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + ("/api/apps/user/app_user_get_back.php?"), handle, requestType, vn)
                .addParam("mId", DeviceInfo2.getDeviceId())
                .addParam("uId",mId)
                .addParam("nonce", "0806449")
                .addParam("token", CommonUtils.hash(mId.trim()+ CommonUtils.hash(uId.trim())+"0806449"))
                .addParam("x", UserSession.getInstance().getLongitude())
                .addParam("y", UserSession.getInstance().getLatitude())
                .addParam("push_token", AppPreferences.getInstance().getPushToken())
                .addParam("push_token_fcm", AppPreferences.getInstance().getPushToken())
                .addParam("mname", URLEncoder.encode(Build.MODEL,"UTF-8"))
                .addIntParam("version", 1359).addParam("AGW","G")
                .addParam("timezone",String.valueOf((TimeZone.getDefault().getRawOffset())/3600000))
                .addParam("useDaylightTime",TimeZone.getDefault().useDaylightTime()? "1":"0")
                .addParam("lang",DeviceInfo2.getLanguage())
                .prepare().configure().start();
    }


    public static void requestGetBackByMobile(Handler handler, String countryCode, String mobile, String newPassword, int requestType, int vn) throws UnsupportedEncodingException {


        UserSession.getInstance().setCountryCode(countryCode);
        UserSession.getInstance().setMobile(mobile);
        UserSession.getInstance().setNewPassword(newPassword);
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + ("/api/apps/user/app_user_get_back.php?"), handler, requestType, vn)

                .addParam("mId", DeviceInfo2.getDeviceId())
                .addParam("push_token", AppPreferences.getInstance().getPushToken())
                .addParam("mname", URLEncoder.encode(Build.MODEL,"UTF-8")).addIntParam("version", 1359)
                .addParam("timezone",String.valueOf((TimeZone.getDefault().getRawOffset())/3600000))
                .addParam("lang",DeviceInfo2.getLanguage())
                .addParam("CountryCode", countryCode)
                .addParam("lng", UserSession.getInstance().getLongitude())
                .addParam("lat", UserSession.getInstance().getLatitude())
                .addParam("mobile", mobile)
                .addParam("token", CommonUtils.hash(CommonUtils.hash(newPassword.trim()) + "9i8p,5,a,8,r,5,t,1I5P,7,A,4R5T0"))
                .prepare().configure().start();
    }

}
