package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.AppManager;
import com.privofen.android.util.DeviceUtil;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import java.lang.reflect.Type;

/**
 * Requests a login as another account, identified by showUserNo, and returns a full LoginEntity.
 */
public class IdChangeLoginTask extends PostFormDataWebServiceTask<LoginEntity> {
  private final IdChangeLoginTaskListener listener;

  public interface IdChangeLoginTaskListener {
    void onIdChangeLoginTaskSuccess(LoginEntity loginEntity);

    void onIdChangeLoginTaskNetworkError(ErrorType errorType);

    void onIdChangeLoginTaskFailed(int returnCode, String sysDesc);
  }

  public IdChangeLoginTask(IdChangeLoginTaskListener listener, String showUserNo) {
    this.listener = listener;

    // The pt value and device IMEI are read at construction time, not when the request is sent.
    addBody("pt", AppManager.getInstance().getPt());
    addBody("imei", DeviceUtil.getImei());
    addBody("avatar_uno", showUserNo);

    setDebug(false);
  }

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
    return LoginEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onIdChangeLoginTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(LoginEntity loginEntity) {
    // Both 0 and 1 count as success; every other code goes to the failure callback with the
    // server's sysDesc.
    switch (loginEntity.getReturnCode()) {
      case 0: // 0:成功
      case 1:
        listener.onIdChangeLoginTaskSuccess(loginEntity);
        break;
      default:
        listener.onIdChangeLoginTaskFailed(loginEntity.getReturnCode(), loginEntity.getSysDesc());
        break;
    }
  }
}
