package com.privofen.android.webservice.task.feed;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Gives a good to a feed entry, sent with the entry's author.
 */
public class FeedGoodTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

  public interface FeedGoodTaskListener {
    void onFeedGoodTaskNetworkError(ErrorType errorType);

    void onFeedGoodTaskSuccess(String feedId, boolean isRecycler);

    void onFeedGoodTaskFailed(int returnCode, String sysDesc);
  }

  private final FeedGoodTaskListener listener;
  private final String feedId;
  /**
   * Not sent to the server; it is only echoed back to the listener on success.
   */
  private final boolean isRecycler;

  public FeedGoodTask(FeedGoodTaskListener listener, String targetUserNo, String feedId, boolean isRecycler) {
    this.listener = listener;
    this.feedId = feedId;
    this.isRecycler = isRecycler;

    addBody("o_uno", targetUserNo);   //被表態對象
    addBody("ot", feedId);

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/add_msg_good.php");
  }

  @Override
  public Type getResultType() {
    return ResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onFeedGoodTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> result) {
    int resultCode = result.getReturnCode();
    // Codes 0 and 1 both count as success, and the stored feed id and flag are passed back.
    if (resultCode == 0 || resultCode == 1) {
      listener.onFeedGoodTaskSuccess(feedId, isRecycler);
    } else {
      listener.onFeedGoodTaskFailed(result.getReturnCode(), result.getSysDesc());
    }

  }

}
