package com.privofen.android.webservice.task.contact;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.contact.entity.FAQDataEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetches the FAQ list with a GET request; each outcome is delivered to the listener supplied at
 * construction.
 */
public class FAQListTask extends GetWebServiceTask<ResponseEntity<List<FAQDataEntity>>> {

  public interface FAQListTaskListener {
    void onFAQListTaskNetworkError(ErrorType errorType);

    void onFAQListTaskSuccess(List<FAQDataEntity> faqDataEntityList);

    void onFAQListTaskFailed(int returnCode, String sysDesc);
  }

  private final FAQListTaskListener listener;

  public FAQListTask(FAQListTaskListener listener) {
    this.listener = listener;
    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/announce/faq.php");
  }

  @Override
  public Type getResultType() {
    // The anonymous TypeToken subclass keeps the generic list type, so the data is parsed as
    // FAQDataEntity items and not as raw maps.
    return new TypeToken<ResponseEntity<List<FAQDataEntity>>>() {
    }.getType();
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onFAQListTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(ResponseEntity<List<FAQDataEntity>> result) {
    // Only return code 1 counts as success here, unlike the feed tasks, which also accept 0. The
    // data passed on may be null.
    if(result.getReturnCode() == 1) {
      listener.onFAQListTaskSuccess(result.getData());
    } else {
      listener.onFAQListTaskFailed(result.getReturnCode(), result.getSysDesc());
    }
  }

}
