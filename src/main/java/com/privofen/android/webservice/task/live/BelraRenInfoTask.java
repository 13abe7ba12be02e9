package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.BelraRenInfoDataEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads trailer notices for a given anchor.
 */
public class BelraRenInfoTask extends PostFormDataWebServiceTask<ResponseEntity<List<BelraRenInfoDataEntity>>> {

    public interface BelraRenInfoTaskListener {
        void onBelraRenInfoTaskNetworkError(ErrorType errorType);

        void onBelraRenInfoTaskFailed(int returnCode, String sysDesc);

        void onBelraRenInfoTaskSuccess(List<BelraRenInfoDataEntity> data);
    }

    private final BelraRenInfoTaskListener listener;

    public BelraRenInfoTask(BelraRenInfoTaskListener listener, String anchorUno) {
        this.listener = listener;

        addBody("anchor_uno", anchorUno);
        // The token is the MD5 of the login token followed by anchorUno, the same value sent as
        // anchor_uno.
        addBody("token", CommonUtils.md5(AppManager.getInstance().getLoginToken() + anchorUno));

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/trailer_info.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<BelraRenInfoDataEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onBelraRenInfoTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<BelraRenInfoDataEntity>> entity) {
        // Only return code 1 is success; on success the data list is passed on even when it is
        // null.
        if (entity.getReturnCode() != 1) {
            listener.onBelraRenInfoTaskFailed(entity.getReturnCode(), entity.getSysDesc());
        } else {
            listener.onBelraRenInfoTaskSuccess(entity.getData());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}
