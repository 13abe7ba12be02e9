/*
 * Saves privacy settings by posting the message type and the age range to the status endpoint,
 * where the query t=set selects the write action. It takes the same GetPrivacySettingEntity type
 * that GetPrivacySettingTask returns, so one object can be read, edited and written back. Numbers
 * are sent as decimal strings. Success is return code 1 with no data. Other codes go to the
 * failure callback with the server's description, and transport errors go to the network-error
 * callback.
 */
package com.privofen.android.webservice.task.setting;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.setting.entity.GetPrivacySettingEntity;

import java.lang.reflect.Type;

/**
 * 设置页面 设置隐私信息 (骚扰等级，年龄)
 *
 */
public class SetPrivacySettingTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    private final SetPrivacySettingTaskListener listener;

    public SetPrivacySettingTask(SetPrivacySettingTaskListener listener, GetPrivacySettingEntity entity) {
        this.listener = listener;
        // Both channels are used: the action selector t travels in the URL, while the settings go
        // in the form body.
        addUrlQuery("t", "set");
        addBody("user_show_msg", String.valueOf(entity.getMessageType()));
        addBody("agef", String.valueOf(entity.getMinAge()));
        // a maximum age of 65 is sent to the server as 99
        int age = entity.getMaxAge() == 65 ? 99 : entity.getMaxAge();
        // Worked case: a getMaxAge() of 40 goes out as "40", and 65 goes out as "99". The minimum
        // age above is sent without any remapping.
        addBody("aget", String.valueOf(age));
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_user_mod_status.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onSetPrivacySettingTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (result.getReturnCode() == 1) {
            listener.onSetPrivacySettingTaskSuccess();
        } else {
            listener.onSetPrivacySettingTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface SetPrivacySettingTaskListener {
        void onSetPrivacySettingTaskSuccess();

        void onSetPrivacySettingTaskFailed(int result, String sysDesc);

        void onSetPrivacySettingTaskNetworkError(ErrorType errorType);
    }
}
