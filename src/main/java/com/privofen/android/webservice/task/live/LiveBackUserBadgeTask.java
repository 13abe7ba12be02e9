package com.privofen.android.webservice.task.live;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveBadgeResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

// 獲取回流
public class LiveBackUserBadgeTask extends PostFormDataWebServiceTask<LiveBadgeResponseEntity> {
  private final LiveBackUserBadgeTaskListener listener;

  public interface LiveBackUserBadgeTaskListener {
    void onLiveBackUserBadgeTaskSuccess(LiveBadgeResponseEntity liveBadgeResponseEntity);

    void onLiveBackUserBadgeTaskNetworkError(ErrorType errorType);

    void onLiveBackUserBadgeTaskFailed(int returnCode, String sysDesc);
  }

  /**
   * Takes no arguments and always queries the current session's member.
   */
  public LiveBackUserBadgeTask(LiveBackUserBadgeTaskListener listener) {
    this.listener = listener;

    // The literal "refluxAnchor" is sent as the type and is also hashed into the token, so both
    // must change together.
    addBody("type", "refluxAnchor");
    addBody("user_no", UserSession.getInstance().getMemberId());
    // Token = md5(loginToken + "refluxAnchor" + memberId).
    addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + "refluxAnchor" + UserSession.getInstance().getMemberId()));

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getIShowIPairHost("/lobby/billboard.php");
  }

  @Override
  public Type getResultType() {
    return LiveBadgeResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onLiveBackUserBadgeTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(LiveBadgeResponseEntity liveBadgeResponseEntity) {
    // Codes 0 and 1 both count as success.
    switch (liveBadgeResponseEntity.getReturnCode()) {
      case 0: // 0:成功
      case 1:
        listener.onLiveBackUserBadgeTaskSuccess(liveBadgeResponseEntity);
        break;
      default:
        listener.onLiveBackUserBadgeTaskFailed(liveBadgeResponseEntity.getReturnCode(), liveBadgeResponseEntity.getSysDesc());
        break;
    }
  }
}
