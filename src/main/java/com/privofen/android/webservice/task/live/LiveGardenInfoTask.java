package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveGardenInfoResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

// 花園：獲取主播花朵資訊
public class LiveGardenInfoTask extends PostFormDataWebServiceTask<LiveGardenInfoResponseEntity> {
  private final LiveGardenInfoTaskListener listener;

  public interface LiveGardenInfoTaskListener {
    void onLiveGardenInfoTaskSuccess(LiveGardenInfoResponseEntity liveGardenInfoResponseEntity);

    void onLiveGardenInfoTaskNetworkError(ErrorType errorType);

    void onLiveGardenInfoTaskFailed(int returnCode, String sysDesc);
  }

  public LiveGardenInfoTask(LiveGardenInfoTaskListener listener, String liveUserNo) {
    this.listener = listener;

    // liveUserNo is both the body field and the only value hashed with the login token:
    // md5(loginToken + liveUserNo).
    addBody("anchor_uno", liveUserNo);
    addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + liveUserNo));

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getIShowIPairHost("/garden/info.php");
  }

  @Override
  public Type getResultType() {
    return LiveGardenInfoResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onLiveGardenInfoTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(LiveGardenInfoResponseEntity liveGardenInfoResponseEntity) {
    // Only code 1 counts as success.
    switch (liveGardenInfoResponseEntity.getReturnCode()) {
      case 1: // 成功
        listener.onLiveGardenInfoTaskSuccess(liveGardenInfoResponseEntity);
        break;
      default:
        listener.onLiveGardenInfoTaskFailed(liveGardenInfoResponseEntity.getReturnCode(), liveGardenInfoResponseEntity.getSysDesc());
        break;
    }
  }
}
