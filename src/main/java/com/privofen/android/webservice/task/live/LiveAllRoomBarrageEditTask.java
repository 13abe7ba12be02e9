package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveEndStarRankListResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Reuses LiveEndStarRankListResponseEntity only to read the return code and sysDesc; no rank data
 * is passed on.
 */
public class LiveAllRoomBarrageEditTask extends PostFormDataWebServiceTask<LiveEndStarRankListResponseEntity> {
  private final LiveAllRoomBarrageEditTaskListener listener;

  public interface LiveAllRoomBarrageEditTaskListener {
    void onLiveAllRoomBarrageEditTaskSuccess();

    void onLiveAllRoomBarrageEditTaskNetworkError(ErrorType errorType);

    void onLiveAllRoomBarrageEditTaskFailed(int returnCode, String sysDesc);
  }

  public LiveAllRoomBarrageEditTask(LiveAllRoomBarrageEditTaskListener listener, String roomId, String liveHostNo,
                                    String barrage) {
    this.listener = listener;

    addBody("channel_id", roomId);
    addBody("receiver_no", liveHostNo);
    addBody("msg", barrage);
    // The token is the MD5 of the login token followed by roomId, barrage and liveHostNo in that
    // order, which differs from the order the fields are added to the body. The server must hash
    // the same order.
    addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + roomId + barrage + liveHostNo));

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/gift/barrageGlobal.php");
  }

  @Override
  public Type getResultType() {
    return LiveEndStarRankListResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onLiveAllRoomBarrageEditTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(LiveEndStarRankListResponseEntity responseEntity) {
    // Codes 0 and 1 both mean success here.
    switch (responseEntity.getReturnCode()) {
      case 0: // 0:成功
      case 1:
        listener.onLiveAllRoomBarrageEditTaskSuccess();
        break;
      default:
        listener.onLiveAllRoomBarrageEditTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        break;
    }
  }
}
