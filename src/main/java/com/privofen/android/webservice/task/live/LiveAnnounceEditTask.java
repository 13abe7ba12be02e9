package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveEndStarRankListResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Reuses the rank-list entity type only for its return code and sysDesc.
 */
public class LiveAnnounceEditTask extends PostFormDataWebServiceTask<LiveEndStarRankListResponseEntity> {
  private final LiveAnnounceEditTaskListener listener;

  public interface LiveAnnounceEditTaskListener {
    void onLiveAnnounceEditTaskSuccess();

    void onLiveAnnounceEditTaskNetworkError(ErrorType errorType);

    void onLiveAnnounceEditTaskFailed(int returnCode, String sysDesc);
  }

  public LiveAnnounceEditTask(LiveAnnounceEditTaskListener listener, String roomId, String announceContent) {
    this.listener = listener;

    addBody("channel_id", roomId);
    addBody("bulletin", announceContent);
    // The hash order is login token, announceContent, roomId. The content comes before the room
    // id, unlike the body order.
    addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + announceContent + roomId));

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getIShowIPairHost("/live/roomBulletin.php");
  }

  @Override
  public Type getResultType() {
    return LiveEndStarRankListResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onLiveAnnounceEditTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(LiveEndStarRankListResponseEntity responseEntity) {
    // Codes 0 and 1 are both treated as success.
    switch (responseEntity.getReturnCode()) {
      case 0: // 0:成功
      case 1:
        listener.onLiveAnnounceEditTaskSuccess();
        break;
      default:
        listener.onLiveAnnounceEditTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        break;
    }
  }
}
