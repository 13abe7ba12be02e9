/*
 * Fetches the settings-page data with a GET request carrying type=setting. Unlike the other tasks
 * here, the result type is GetSettingDataEntity itself rather than a ResponseEntity wrapper, so
 * that entity exposes getReturnCode and getSysDesc directly. On return code 1 the whole entity
 * goes to the listener. Other codes go to the failure callback, and transport errors go to the
 * network-error callback.
 */
package com.privofen.android.webservice.task.setting;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.setting.entity.GetSettingDataEntity;

import java.lang.reflect.Type;

/**
 * 设置页面 获取设置数据
 */
public class GetSettingDataTask extends GetWebServiceTask<GetSettingDataEntity> {
    private final GetSettingDataTaskListener listener;

    public GetSettingDataTask(GetSettingDataTaskListener listener) {
        this.listener = listener;
        addUrlQuery("type", "setting");
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/me/index.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<GetSettingDataEntity>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onGetSettingDataTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(GetSettingDataEntity result) {
        if (result.getReturnCode() == 1) {
            // The full entity is passed on, including its return code. SetSettingDataTask reads
            // its notification and no-bother fields from an entity of this same type and posts
            // them to the same endpoint.
            listener.onGetSettingDataTaskSuccess(result);
        } else {
            listener.onGetSettingDataTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface GetSettingDataTaskListener {
        void onGetSettingDataTaskSuccess(GetSettingDataEntity setting);

        void onGetSettingDataTaskFailed(int result, String sysDesc);

        void onGetSettingDataTaskNetworkError(ErrorType errorType);
    }
}
