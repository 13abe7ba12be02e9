package com.privofen.android.webservice.task.like;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

// 喜歡
public class ProfileLikeTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {
  /**
   * Sends one request per toggle; isLike picks between the "interestYes" and "interestNo" type
   * values.
   */
  public ProfileLikeTask(String model_no, boolean isLike) {
    addBody("target_no", model_no);
    addBody("type", isLike ? "interestYes" : "interestNo");

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/gt/interest/index.php");
  }

  @Override
  public Type getResultType() {
    return new TypeToken<ResponseEntity<Void>>() {
    }.getType();
  }

  /**
   * Both callbacks are empty, so a failed like or unlike is silently dropped.
   */
  @Override
  public void onTaskFailed(ErrorType errorType) {

  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> responseEntity) {

  }
}
