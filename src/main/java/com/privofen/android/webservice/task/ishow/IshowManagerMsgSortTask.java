package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class IshowManagerMsgSortTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowManagerMsgSortTaskListener {
        void onIshowManagerMsgSortTaskSucceed();

        void onIshowManagerMsgSortTaskFailed(int returnCode, String sysDesc);

        void onIshowManagerMsgSortTaskNetworkError(ErrorType error);
    }

    private final IshowManagerMsgSortTaskListener listener;

    /**
     * Each sortMap entry becomes its own form field, so the keys must be the field names the
     * endpoint expects.
     */
    public IshowManagerMsgSortTask(String userNo, HashMap<String, String> sortMap, IshowManagerMsgSortTaskListener listener) {
        this.listener = listener;
        addBody("user_no", userNo);
        addBody("action", "sort");

        // The token covers only "sort" and userNo. It is added before the sortMap fields, which
        // are not part of it.
        addTokenBody("token", AppManager.getInstance().getLoginToken(), "sort", userNo);

        // HashMap iteration order is not fixed, so the sort fields may be sent in any order.
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            addBody(entry.getKey(), entry.getValue());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/live/managerMsgSet.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> voidResponseEntity) {
        if (null != listener) {
            if (1 == voidResponseEntity.getReturnCode()) {
                listener.onIshowManagerMsgSortTaskSucceed();
            } else {
                listener.onIshowManagerMsgSortTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Used for transport or parse failures, not server-side refusals.
        if (null != listener) {
            listener.onIshowManagerMsgSortTaskNetworkError(error);
        }
    }

}
