package com.privofen.android.webservice.task.like;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

// 追蹤 直播中
public class LiveLikeTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
  /**
   * Fire-and-forget follow request: the result callbacks are empty, so callers get no success or
   * failure signal.
   */
  public LiveLikeTask(String liveUserNo) {
    addBody("user_no", liveUserNo);

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    // Uses the IPair host, unlike the IPart host used by some other tasks in this package.
    return WebServiceHostCenter.getIShowIPairHost("/user/attn.php");
  }

  @Override
  public Type getResultType() {
    return new TypeToken<ResponseEntity<Void>>() {
    }.getType();
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {

  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> responseEntity) {

  }
}
