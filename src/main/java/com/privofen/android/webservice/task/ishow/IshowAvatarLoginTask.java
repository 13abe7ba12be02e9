package com.privofen.android.webservice.task.ishow;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import java.lang.reflect.Type;

/**
 * Posts pt, imei and avatar_uno as form fields and parses the reply as a LoginEntity. This is the
 * only task here that sends no token field.
 */
public class IshowAvatarLoginTask extends PostFormDataWebServiceTask<LoginEntity> {
    private final IshowAvatarLoginTaskListener listener;

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/apply/rich_avatar_login.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<LoginEntity>() {
        }.getType();
    }

    /**
     * Fields go into the body in the order given. Null arguments go to addBody unchecked.
     */
    public IshowAvatarLoginTask(String pt, String imei, String avatarUno, IshowAvatarLoginTaskListener listener) {
        this.addBody("pt", pt);
        this.addBody("imei", imei);
        this.addBody("avatar_uno", avatarUno);
        this.listener = listener;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        if (listener != null) {
            listener.onIshowAvatarLoginTaskNetworkError(type);
        }
    }

    @Override
    public void onTaskSucceed(LoginEntity result) {
        if (listener != null) {
            if (result.getReturnCode() == 1) {
                listener.onIshowAvatarLoginTaskSucceed(result);
            } else {
                listener.onIshowAvatarLoginTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface IshowAvatarLoginTaskListener {

        void onIshowAvatarLoginTaskNetworkError(ErrorType type);

        void onIshowAvatarLoginTaskSucceed(LoginEntity result);

        void onIshowAvatarLoginTaskFailed(int returnCode, String sysDesc);

    }

}
