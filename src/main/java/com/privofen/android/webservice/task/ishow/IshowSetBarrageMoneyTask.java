package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

public class IshowSetBarrageMoneyTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    public interface IshowSetBarrageMoneyTaskListener {
        void onIshowSetBarrageMoneyTaskSucceed();

        void onIshowSetBarrageMoneyTaskFailed(int returnCode, String sysDesc);

        void onIshowSetBarrageMoneyTaskNetworkError(ErrorType error);
    }

    private final IshowSetBarrageMoneyTaskListener listener;

    /**
     * barrageMoney arrives as a string and is sent unchanged. The same text feeds the token, so it
     * must match the body value exactly.
     */
    public IshowSetBarrageMoneyTask(String barrageMoney, IshowSetBarrageMoneyTaskListener listener) {
        this.listener = listener;
        addBody("barrage_money", barrageMoney);
        addTokenBody("token", AppManager.getInstance().getLoginToken(), barrageMoney);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/user/setBarrageMoney.php");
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
                listener.onIshowSetBarrageMoneyTaskSucceed();
            } else {
                listener.onIshowSetBarrageMoneyTaskFailed(voidResponseEntity.getReturnCode(), voidResponseEntity.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(final ErrorType error) {
        // Used for network or parse failures, not for non-1 return codes.
        if (null != listener) {
            listener.onIshowSetBarrageMoneyTaskNetworkError(error);
        }
    }
}
