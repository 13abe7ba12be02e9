/*
 * Fetches the user's current privacy settings with a GET request to the status endpoint, where the
 * query t=get selects the read action. The reply is parsed as a ResponseEntity wrapping a
 * GetPrivacySettingEntity. On return code 1 only the data part goes to the listener. Other codes
 * go to the failure callback with the server's description, and transport errors go to the
 * network-error callback. SetPrivacySettingTask writes the same kind of entity back through the
 * same endpoint with t=set.
 */
package com.privofen.android.webservice.task.setting;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.setting.entity.GetPrivacySettingEntity;

import java.lang.reflect.Type;

/**
 * 设置页面 获取当前设置的隐私信息 (骚扰等级，年龄)
 *
 */
public class GetPrivacySettingTask extends GetWebServiceTask<ResponseEntity<GetPrivacySettingEntity>> {
    private final GetPrivacySettingTaskListener listener;

    public GetPrivacySettingTask(GetPrivacySettingTaskListener listener) {
        this.listener = listener;
        addUrlQuery("t", "get");
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/user/app_user_mod_status.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<GetPrivacySettingEntity>>() {
        }.getType();
    }


    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onGetPrivacySettingTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<GetPrivacySettingEntity> result) {
        if (result.getReturnCode() == 1) {
            // The wrapper is dropped here, so the listener sees only the settings object, not the
            // return code or description.
            listener.onGetPrivacySettingTaskSuccess(result.getData());
        } else {
            listener.onGetPrivacySettingTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface GetPrivacySettingTaskListener {
        void onGetPrivacySettingTaskSuccess(GetPrivacySettingEntity setting);

        void onGetPrivacySettingTaskFailed(int result, String sysDesc);

        void onGetPrivacySettingTaskNetworkError(ErrorType errorType);
    }
}
