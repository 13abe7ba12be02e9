/*
 * Changes the login password by posting the old and new passwords together with a token that
 * hashes both. The new password is kept in a field only so that the success callback can hand the
 * accepted value back to the caller. Return code 1 counts as success. Any other code goes to the
 * failure callback with the server's description, and transport errors reach the network-error
 * callback.
 */
package com.privofen.android.webservice.task.setting;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * 设置页面 修改登录密码
 *
 */
public class ChangeLoginPasswordTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    private final ChangeLoginPasswordTaskListener listener;
    private final String newPassword;

    public ChangeLoginPasswordTask(ChangeLoginPasswordTaskListener listener, String oldPassword, String newPassword) {
        this.listener = listener;
        this.newPassword = newPassword;
        addBody("o_pwd", oldPassword);
        addBody("pwd", newPassword);
        // The token is the MD5 of the old password, then the new password, then a fixed suffix.
        // Its inputs are the same strings sent as o_pwd and pwd, so the three fields stay
        // consistent.
        addBody("token", StringUtils.md5(oldPassword + newPassword + "TOKEN_SALT_PLACEHOLDER"));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_user_mod_pwd.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onChangeLoginPasswordTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (result.getReturnCode() == 1) {
            listener.onChangeLoginPasswordTaskSuccess(newPassword);
        } else {
            listener.onChangeLoginPasswordTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface ChangeLoginPasswordTaskListener {
        void onChangeLoginPasswordTaskSuccess(String newPassword);

        void onChangeLoginPasswordTaskFailed(int result, String sysDesc);

        void onChangeLoginPasswordTaskNetworkError(ErrorType errorType);
    }
}
