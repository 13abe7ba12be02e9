package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveGardenWaterFlowerItemEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

// 花園：為主播花朵澆水
public class LiveGardenWaterTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
  private final LiveGardenWaterTaskListener listener;
  /**
   * The flower item is kept so the success callback can report which item was watered.
   */
  private final LiveGardenWaterFlowerItemEntity liveGardenWaterFlowerItemEntity;

  public interface LiveGardenWaterTaskListener {
    void onLiveGardenWaterTaskSuccess(LiveGardenWaterFlowerItemEntity liveGardenWaterFlowerItemEntity);

    void onLiveGardenWaterTaskNetworkError(ErrorType errorType);

    void onLiveGardenWaterTaskFailed(int returnCode, String sysDesc);

    void onLiveGardenWaterTaskNeedPurchase();
  }

  public LiveGardenWaterTask(LiveGardenWaterTaskListener listener, String liveUserNo, LiveGardenWaterFlowerItemEntity liveGardenWaterFlowerItemEntity) {
    this.listener = listener;
    this.liveGardenWaterFlowerItemEntity = liveGardenWaterFlowerItemEntity;

    addBody("anchor_uno", liveUserNo);
    // The category is read from the item when the task is built; a null item throws here.
    addBody("category", liveGardenWaterFlowerItemEntity.getCategory());
    // Token = md5(loginToken + liveUserNo + category).
    addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + liveUserNo +
        liveGardenWaterFlowerItemEntity.getCategory()));

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getIShowIPairHost("/garden/water.php");
  }

  @Override
  public Type getResultType() {
    return new TypeToken<ResponseEntity<Void>>() {
    }.getType();
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onLiveGardenWaterTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> responseEntity) {
    // Only code 1 is success; any other code except -1002 goes to onLiveGardenWaterTaskFailed.
    switch (responseEntity.getReturnCode()) {
      case 1: // 成功
        listener.onLiveGardenWaterTaskSuccess(liveGardenWaterFlowerItemEntity);
        break;
      // -1002 is split out from generic failures so the caller can prompt a top-up instead of
      // showing sysDesc.
      case -1002: // 提示需要去充值
        listener.onLiveGardenWaterTaskNeedPurchase();
        break;
      default:
        listener.onLiveGardenWaterTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        break;
    }
  }
}
