/*
 * Saves notification and do-not-disturb settings by posting them as form fields to the same
 * endpoint GetSettingDataTask reads from, where type=setting selects the settings action. The
 * constructor copies the fields of the given GetSettingDataEntity into the body, so later edits to
 * that entity do not change this task. Success is return code 1 with no data. Other codes go to
 * the failure callback with the server's description, and transport errors go to the network-error
 * callback.
 */
package com.privofen.android.webservice.task.setting;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.setting.entity.GetSettingDataEntity;

import java.lang.reflect.Type;

/**
 * 设置页面 设置数据
 */
public class SetSettingDataTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
    private final SetSettingDataTaskListener listener;

    public SetSettingDataTask(SetSettingDataTaskListener listener, GetSettingDataEntity entity) {
        this.listener = listener;
        addBody("type", "setting");
        addBody("notification_type", String.valueOf(entity.getNotificationType()));
        addBody("notifications", String.valueOf(entity.getNotifications()));
        addBody("no_bother", String.valueOf(entity.getNoBotherType()));
        // The no-bother window bounds are passed as the entity's own strings without conversion,
        // so their format is whatever the entity holds. The numeric fields above go through
        // String.valueOf instead.
        addBody("no_bother_from", entity.getNoBotherFrom());
        addBody("no_bother_to", entity.getNoBotherTo());
        // The device locale is sent under the name charset here, while BindMobileTask sends it as
        // lang.
        addBody("charset", DeviceInfo2.getLocale());
        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/me/index.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onSetSettingDataTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        if (result.getReturnCode() == 1) {
            listener.onSetSettingDataTaskSuccess();
        } else {
            listener.onSetSettingDataTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface SetSettingDataTaskListener {
        void onSetSettingDataTaskSuccess();

        void onSetSettingDataTaskFailed(int result, String sysDesc);

        void onSetSettingDataTaskNetworkError(ErrorType errorType);
    }
}
