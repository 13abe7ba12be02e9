package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.util.StringUtil;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveFeedListDataEntity;

import java.lang.reflect.Type;
import java.util.List;

// 頭號飯圈-追蹤摘要
public class LiveFeedListTask extends GetWebServiceTask<ResponseEntity<List<LiveFeedListDataEntity>>> {
  private final LiveFeedListTaskListener listener;
  private final String nextPage;

  public interface LiveFeedListTaskListener {
    void onLiveFeedListTaskEmpty(String nextPage);

    void onLiveFeedListTaskFirstPageSuccess(List<LiveFeedListDataEntity> liveFeedListDataEntityList, String nextPage);

    void onLiveFeedListTaskNextPageSuccess(List<LiveFeedListDataEntity> liveFeedListDataEntityList, String nextPage);

    void onLiveFeedListTaskNetworkError(ErrorType errorType, boolean isFirstPage);

    void onLiveFeedListTaskFailed(int returnCode, String sysDesc, boolean isFirstPage);
  }

  public LiveFeedListTask(LiveFeedListTaskListener listener, String nextPage) {
    this.listener = listener;
    this.nextPage = nextPage;

    // An empty or null nextPage means first page, so the default URL is used; otherwise the
    // server-supplied next URI replaces it.
    if (!StringUtil.isEmpty(nextPage)) {
      useNextUri(nextPage);
    }

    setDebug(false);
  }

  /**
   * The first-page flag comes from the same nextPage field that was used to choose the URL, so it
   * cannot disagree with it.
   */
  private boolean isFirstPage() {
    return StringUtil.isEmpty(nextPage);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getIShowIPairHost("/user/attn_anchornews.php");
  }

  @Override
  public Type getResultType() {
    return new TypeToken<ResponseEntity<List<LiveFeedListDataEntity>>>() {
    }.getType();
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onLiveFeedListTaskNetworkError(errorType, isFirstPage());
  }

  @Override
  public void onTaskSucceed(ResponseEntity<List<LiveFeedListDataEntity>> responseEntity) {
    // Only code 1 is success; code 0 goes to the failure callback.
    switch (responseEntity.getReturnCode()) {
      case 1: // 成功
        // A null or empty list is reported as empty on any page and still forwards nextPage. The
        // first-page and next-page callbacks therefore always receive a non-empty list.
        if (responseEntity.getData() == null || responseEntity.getData().isEmpty()) {
          listener.onLiveFeedListTaskEmpty(responseEntity.getNextPage());
        } else {
          if (isFirstPage()) {
            listener.onLiveFeedListTaskFirstPageSuccess(responseEntity.getData(), responseEntity.getNextPage());
          } else {
            listener.onLiveFeedListTaskNextPageSuccess(responseEntity.getData(), responseEntity.getNextPage());
          }
        }
        break;
      default:
        listener.onLiveFeedListTaskFailed(responseEntity.getReturnCode(), responseEntity.getSysDesc(), isFirstPage());
        break;
    }
  }
}
