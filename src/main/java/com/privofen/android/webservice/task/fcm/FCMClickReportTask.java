package com.privofen.android.webservice.task.fcm;

import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;

import java.lang.reflect.Type;

/**
 * Reports a push notification click. The task has no listener, and results and failures are
 * ignored.
 */
public class FCMClickReportTask extends PostFormDataWebServiceTask<ResponseEntity<Void>>{

  public FCMClickReportTask(String trackId) {
    addBody("trackId", trackId);
    // The token is the MD5 of the login token followed by the track id, so it changes whenever
    // either value changes.
    addBody("token", StringUtils.md5(UserSession.getInstance().getLoginToken() + trackId));

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/error_report/PushCallBackV2.php");
  }

  @Override
  public Type getResultType() {
    return ResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {

  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> result) {

  }
}
