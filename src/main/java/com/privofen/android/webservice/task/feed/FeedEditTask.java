package com.privofen.android.webservice.task.feed;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Updates an existing feed entry's message and its visibility, share and reply settings.
 */
public class FeedEditTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

  public interface FeedEditTaskListener {
    void onFeedEditTaskNetworkError(ErrorType errorType);

    void onFeedEditTaskSuccess();

    void onFeedEditTaskFailed(int returnCode, String sysDesc);
  }

  private final FeedEditTaskListener listener;

  public FeedEditTask(FeedEditTaskListener listener, String feedId, String message, int visibilityType, int shareType, int replyType) {
    this.listener = listener;

    addBody("t", feedId);
    // Newlines are sent as "<br>", so "a\nb" is posted as "a<br>b". A null message throws here.
    addBody("msg", message.replaceAll("\n", "<br>"));
    addBody("type", String.valueOf(visibilityType));
    addBody("share_status", String.valueOf(shareType));
    addBody("open", String.valueOf(replyType));

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/mod_msg.php");
  }

  @Override
  public Type getResultType() {
    return ResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onFeedEditTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> result) {
    int resultCode = result.getReturnCode();
    // Codes 0 and 1 both count as success.
    if (resultCode == 0 || resultCode == 1) {
      listener.onFeedEditTaskSuccess();
    } else {
      listener.onFeedEditTaskFailed(result.getReturnCode(), result.getSysDesc());
    }

  }

}
