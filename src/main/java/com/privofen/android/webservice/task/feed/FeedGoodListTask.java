package com.privofen.android.webservice.task.feed;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.feed.entity.FeedGoodItemEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Pages through the users who gave a feed entry a good, 15 per page, with page numbers starting at
 * 0.
 */
public class FeedGoodListTask extends GetWebServiceTask<ResponseEntity<List<FeedGoodItemEntity>>> {

  public interface FeedGoodListTaskListener {
    void onFeedGoodListTaskNetworkError(ErrorType errorType, boolean isFirstPage);

    void onFeedGoodListTaskFirstPageSuccess(List<FeedGoodItemEntity> feedGoodItemEntityList, int nextPageValue);

    void onFeedGoodListTaskNextPageSuccess(List<FeedGoodItemEntity> feedGoodItemEntityList, int nextPageValue);

    void onFeedGoodListTaskFailed(int returnCode, String sysDesc, boolean isFirstPage);

    void onFeedGoodListTaskEmpty();
  }

  private final FeedGoodListTaskListener listener;
  /**
   * The page requested. Page 0 marks the first page, and the value plus one is handed back as the
   * next page to ask for.
   */
  private final int nextPage;

  public FeedGoodListTask(FeedGoodListTaskListener listener, String feedId, int nextPage) {
    this.listener = listener;
    this.nextPage = nextPage;

    addUrlQuery("t", feedId);
    // The page size is fixed at 15 and is not checked against the number of items returned.
    addUrlQuery("page_data", "15");
    addUrlQuery("page", String.valueOf(nextPage));

    setDebug(false);
  }

  private boolean isFirstPage() {
    return nextPage == 0;
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/get_good_all.php");
  }

  @Override
  public Type getResultType() {
    return new TypeToken<ResponseEntity<List<FeedGoodItemEntity>>>() {
    }.getType();
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onFeedGoodListTaskNetworkError(errorType, isFirstPage());
  }

  @Override
  public void onTaskSucceed(ResponseEntity<List<FeedGoodItemEntity>> result) {
    if (result.getReturnCode() == 0 || result.getReturnCode() == 1) {
      // A null or empty list on success goes to the empty callback, which carries no page flag, so
      // callers cannot tell a first page with no entries from the end of the list.
      if (result.getData() == null || result.getData().isEmpty()) {
        listener.onFeedGoodListTaskEmpty();
      } else {
        // For example, a request for page 0 reports the first-page callback with next page 1. Page
        // 2 reports the next-page callback with next page 3.
        if (isFirstPage())
          listener.onFeedGoodListTaskFirstPageSuccess(result.getData(), nextPage + 1);
        else
          listener.onFeedGoodListTaskNextPageSuccess(result.getData(), nextPage + 1);
      }
    } else {
      listener.onFeedGoodListTaskFailed(result.getReturnCode(), result.getSysDesc(), isFirstPage());
    }
  }

}
