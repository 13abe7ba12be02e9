package com.privofen.android.webservice.task.feed;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Deletes one reply, identified by its feed id "ot" and reply id "t".
 */
public class FeedDeleteReplyTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

  public interface FeedDeleteReplyTaskListener {
    void onFeedDeleteReplyTaskNetworkError(ErrorType errorType);

    void onFeedDeleteReplyTaskSuccess(String feedReplyId);

    void onFeedDeleteReplyTaskFailed(int returnCode, String sysDesc);
  }

  private final FeedDeleteReplyTaskListener listener;
  /**
   * Kept so the success callback can tell the caller which reply to remove.
   */
  private final String feedReplyId;

  public FeedDeleteReplyTask(FeedDeleteReplyTaskListener listener, String feedId, String feedReplyId) {
    this.listener = listener;
    this.feedReplyId = feedReplyId;


    addBody("ot", feedId);
    addBody("t", feedReplyId);

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/del_msg_reply.php");
  }

  @Override
  public Type getResultType() {
    return ResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onFeedDeleteReplyTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> result) {
    int resultCode = result.getReturnCode();
    // Return codes 0 and 1 both count as success, and the stored reply id is passed back.
    if (resultCode == 0 || resultCode == 1) {
      listener.onFeedDeleteReplyTaskSuccess(feedReplyId);
    } else {
      listener.onFeedDeleteReplyTaskFailed(result.getReturnCode(), result.getSysDesc());
    }

  }

}
