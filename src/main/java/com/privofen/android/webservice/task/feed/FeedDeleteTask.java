package com.privofen.android.webservice.task.feed;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Deletes a whole feed entry. Here the feed id goes under "t", whereas reply tasks send it as
 * "ot".
 */
public class FeedDeleteTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

  public interface FeedDeleteTaskListener {
    void onFeedDeleteTaskNetworkError(ErrorType errorType);

    void onFeedDeleteTaskSuccess();

    void onFeedDeleteTaskFailed(int returnCode, String sysDesc);
  }

  private final FeedDeleteTaskListener listener;

  public FeedDeleteTask(FeedDeleteTaskListener listener, String feedId) {
    this.listener = listener;

    addBody("t", feedId);

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/del_msg.php");
  }

  @Override
  public Type getResultType() {
    return ResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onFeedDeleteTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> result) {
    int resultCode = result.getReturnCode();
    // Codes 0 and 1 count as success. Every other code is passed on with the server description.
    if (resultCode == 0 || resultCode == 1) {
      listener.onFeedDeleteTaskSuccess();
    } else {
      listener.onFeedDeleteTaskFailed(result.getReturnCode(), result.getSysDesc());
    }
  }

}
