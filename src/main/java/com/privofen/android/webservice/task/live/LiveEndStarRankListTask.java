package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveEndStarRankListResponseEntity;
import com.privofen.android.webservice.task.live.entity.StarRankItemEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;
import java.util.List;

// 取得直播間排行榜
public class LiveEndStarRankListTask extends PostFormDataWebServiceTask<LiveEndStarRankListResponseEntity> {
  private final LiveEndStarRankListTaskListener listener;
  private final String channelId;

  public interface LiveEndStarRankListTaskListener {
    void onLiveEndStarRankListTaskSuccess(String channelId, List<StarRankItemEntity> starRankItemEntityList);

    void onLiveEndStarRankListTaskNetworkError(ErrorType errorType);

    void onLiveEndStarRankListTaskFailed(int returnCode, String sysDesc);
  }

  public LiveEndStarRankListTask(LiveEndStarRankListTaskListener listener, String channelId) {
    this.listener = listener;
    this.channelId = channelId;

    addBody("channel_id", channelId);
    // alwaysShow is fixed at "1", and that same "1" is part of the token hash.
    addBody("alwaysShow", "1");
    // Token = md5(loginToken + "1" + channelId); changing alwaysShow requires changing the hash
    // too.
    addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + "1" + channelId));

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getIShowIPairHost("/live/room.php");
  }

  @Override
  public Type getResultType() {
    return LiveEndStarRankListResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onLiveEndStarRankListTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(LiveEndStarRankListResponseEntity responseEntity) {
    // Codes 0 and 1 both count as success. The channelId is passed back so the caller can match
    // the response to its room.
    switch (responseEntity.getReturnCode()) {
      case 0: // 0:成功
      case 1:
        // The list is passed on as returned and may be null.
        listener.onLiveEndStarRankListTaskSuccess(channelId, responseEntity.getStarRankItemEntityList());
        break;
      default:
        listener.onLiveEndStarRankListTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc());
        break;
    }
  }
}
