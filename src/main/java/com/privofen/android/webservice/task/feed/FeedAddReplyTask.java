package com.privofen.android.webservice.task.feed;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Posts a reply to a feed entry, addressed to the target user.
 */
public class FeedAddReplyTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

  public interface FeedAddReplyTaskListener {
    void onFeedAddReplyTaskNetworkError(ErrorType errorType);

    void onFeedAddReplyTaskSuccess();

    void onFeedAddReplyTaskFailed(int returnCode, String sysDesc);
  }

  private final FeedAddReplyTaskListener listener;

  public FeedAddReplyTask(FeedAddReplyTaskListener listener, String feedId, String targetUserNo, String replyUserNo, String message) {
    this.listener = listener;

    addBody("ot", feedId);
    addBody("o_uno", targetUserNo);
    addBody("lat", UserSession.getInstance().getGpsLatitude());
    addBody("lng", UserSession.getInstance().getGpsLongitude());
    // The post type is always "0" for replies sent by this task.
    addBody("p_type", "0");
    addBody("msg", message);
    // The replied-to user is sent only when given. Leaving it empty or null omits "r_uno"
    // entirely.
    if (!StringUtils.isEmpty(replyUserNo)) {
      addBody("r_uno", replyUserNo);
    }

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/add_msg_reply.php");
  }

  @Override
  public Type getResultType() {
    // A TypeToken is used here, while the other Void tasks pass the raw ResponseEntity class.
    return new TypeToken<ResponseEntity<Void>>() {
    }.getType();
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onFeedAddReplyTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> result) {
    // Only code 1 counts as success. Code 0 is reported as a failure, unlike the delete and edit
    // tasks.
    if(result.getReturnCode() == 1) {
      listener.onFeedAddReplyTaskSuccess();
    } else {
      listener.onFeedAddReplyTaskFailed(result.getReturnCode(), result.getSysDesc());
    }
  }

}
