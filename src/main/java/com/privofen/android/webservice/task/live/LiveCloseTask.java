package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveCloseResponseEntity;

import java.lang.reflect.Type;

// 結束直播間
public class LiveCloseTask extends PostFormDataWebServiceTask<LiveCloseResponseEntity> {
  private final LiveCloseTaskListener listener;
  /**
   * roomId and isLiveHost are only kept so they can be echoed back in the success callback.
   */
  private final String roomId;
  private final boolean isLiveHost;

  public interface LiveCloseTaskListener {
    void onLiveCloseTaskSuccess(LiveCloseResponseEntity closeResponseEntity, String roomId, boolean isLiveHost);

    void onLiveCloseTaskNetworkError(ErrorType errorType);

    void onLiveCloseTaskFailed(int returnCode, String sysDesc);
  }

  public LiveCloseTask(LiveCloseTaskListener listener, String roomId, boolean isLiveHost) {
    this.listener = listener;
    this.roomId = roomId;
    this.isLiveHost = isLiveHost;

    addBody("channel_id", roomId);
    // Uses addTokenBody rather than the inline md5 concatenation used by sibling tasks.
    addTokenBody("token", UserSession.getInstance().getLoginToken(), roomId);

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getIShowIPairHost("/live/roomend.php");
  }

  @Override
  public Type getResultType() {
    return LiveCloseResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onLiveCloseTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(LiveCloseResponseEntity liveCloseResponseEntity) {
    // Only code 1 is success here; code 0 falls into the failure branch, unlike several sibling
    // tasks.
    switch (liveCloseResponseEntity.getReturnCode()) {
      case 1: // 成功
        listener.onLiveCloseTaskSuccess(liveCloseResponseEntity, roomId, isLiveHost);
        break;
      default:
        listener.onLiveCloseTaskFailed(liveCloseResponseEntity.getReturnCode(), liveCloseResponseEntity.getSysDesc());
        break;
    }
  }
}
