/*
 * Links a Google or Apple account to the current user by posting the provider type, the provider's
 * account id and token, and a signature over them. The chosen bind type is kept in a field so the
 * success callback can tell the listener which provider was linked. A reply with return code 1
 * means success, and other codes go to the failure callback with the server's description.
 * Transport errors go to the network-error callback.
 */
package com.privofen.android.webservice.task.setting;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

public class BindThirdPartyTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    private final BindThirdPartyTaskListener listener;
    private final ThirdPartyBindType bindType;

    public BindThirdPartyTask(BindThirdPartyTaskListener listener, ThirdPartyBindType bindType, String id, String token) {
        this.listener = listener;
        this.bindType = bindType;
        addBody("Type", bindType.getType());
        addBody("Id", id);
        addBody("Token", token);
        // The signature hashes type, then id, then the fixed suffix, then token. For GOOGLE with
        // id "42" and token "t", the input is "google42", then the suffix, then "t". Reordering
        // the parts changes the hash.
        addBody("secret", StringUtils.md5(bindType.getType() + id + "SIGN_SALT_PLACEHOLDER" + token));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_3Bind.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onBindThirdPartyTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (result.getReturnCode() == 1) {
            listener.onBindThirdPartyTaskSuccess(this.bindType);
        } else {
            listener.onBindThirdPartyTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface BindThirdPartyTaskListener {
        void onBindThirdPartyTaskSuccess(ThirdPartyBindType bindType);

        void onBindThirdPartyTaskFailed(int result, String sysDesc);

        void onBindThirdPartyTaskNetworkError(ErrorType errorType);
    }

    /**
     * Each provider maps to the lowercase string sent as the Type field and fed into the
     * signature.
     */
    public enum ThirdPartyBindType {
        GOOGLE("google"), APPLE("apple");

        private final String type;

        ThirdPartyBindType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
