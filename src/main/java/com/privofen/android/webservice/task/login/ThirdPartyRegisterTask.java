/*
 * Registers a new account for a Google or Apple user by posting a multipart form with nickname,
 * birthday, gender and an optional JPEG to the third-party register endpoint. The provider uid,
 * token and email are not passed in but read from RegisterSession, so that session must be filled
 * before the task is constructed. Return code 1 reports success with the provider type, uid and
 * token, and any other code reports the code and the server description. Transport failures go to
 * a separate callback.
 */
package com.privofen.android.webservice.task.login;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.RegisterSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostMultipartWebServiceTask;

import java.io.File;
import java.lang.reflect.Type;

public class ThirdPartyRegisterTask extends PostMultipartWebServiceTask<ResponseEntity<Void>> {
    private final ThirdPartyRegisterTaskListener listener;
    private final ThirdPartyRegisterType registerType;
    /**
     * Kept rather than read again from RegisterSession, so the success callback hands back exactly
     * the uid and token that were sent.
     */
    private final String uId;
    private final String token;

    public ThirdPartyRegisterTask(ThirdPartyRegisterTaskListener listener,
                                  ThirdPartyRegisterType registerType,
                                  String nickname,
                                  String birthday,
                                  String gender,
                                  File buddy) {
        this.listener = listener;
        this.registerType = registerType;
        this.uId = RegisterSession.getInstance().getUid();
        this.token = RegisterSession.getInstance().getToken();

        // setup form body
        addBody("lang",DeviceInfo2.getLocale());
        addBody("Type",registerType.getType());
        addBody("Id",uId);
        addBody("Token",token);
        // Uses the same signature scheme as ThirdPartyLoginTask: the MD5 of type + uid + a
        // constant string + token.
        addBody("secret", StringUtils.md5(registerType.getType() + uId + "TOKEN_SALT_PLACEHOLDER" + token));
        addBody("Email",RegisterSession.getInstance().getEmail());
        addBody("regIMEI",DeviceInfo2.getDeviceId());
        addBody("nick",nickname);
        addBody("birth",birthday);
        addBody("gender",gender);
        // When no file is given the photo part is left out entirely; otherwise it is sent as
        // image/jpeg whatever the file holds.
        if (buddy != null) {
            addBody("buddy", buddy, "image/jpeg");
        }

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_3Register.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>(){}.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onThirdPartyRegisterTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> entity) {
        // Only 1 counts as success; every other value, including 0, goes to the failed callback.
        if (entity.getReturnCode() == 1) {
            listener.onThirdPartyRegisterTaskSuccess(registerType,uId,token);
        } else {
            listener.onThirdPartyRegisterTaskFailed(entity.getReturnCode(),entity.getSysDesc());
        }
    }

    public interface ThirdPartyRegisterTaskListener {
        void onThirdPartyRegisterTaskNetworkError(ErrorType errorType);
        void onThirdPartyRegisterTaskSuccess(ThirdPartyRegisterType registerType,String uId,String token);
        void onThirdPartyRegisterTaskFailed(int returnCode,String sysDesc);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public enum ThirdPartyRegisterType {
        GOOGLE("google"),
        APPLE("apple");

        private final String type;

        ThirdPartyRegisterType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
