package com.privofen.android.webservice.task.feed;

import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;

import java.lang.reflect.Type;

import org.json.JSONArray;

/**
 * Posts a new feed entry built from the entity's message, its visibility, share and reply
 * settings, and the session GPS position.
 */
public class AddNewFeedTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

  public interface AddNewFeedTaskListener {
    void onAddNewFeedTaskNetworkError(ErrorType errorType);

    void onAddNewFeedTaskSuccess();

    void onAddNewFeedTaskFailed(int returnCode, String sysDesc);
  }

  private final AddNewFeedTaskListener listener;

  public AddNewFeedTask(AddNewFeedTaskListener listener, FeedListDataEntity feedListItemEntity,
                        JSONArray imgUrl) {
    this.listener = listener;

    addBody("msg", feedListItemEntity.getMessage());
    addBody("type", String.valueOf(feedListItemEntity.getVisibilityType()));
    addBody("share_status", String.valueOf(feedListItemEntity.getShareOpenType()));
    addBody("open", String.valueOf(feedListItemEntity.getReplyOpenType()));
    addBody("lat", UserSession.getInstance().getGpsLatitude());
    addBody("lng", UserSession.getInstance().getGpsLongitude());
    // Always sent as an empty value.
    addBody("image_bucket_id", "");
    // A JSONArray's string form is never empty, since even an empty array gives "[]". So the image
    // field is always sent, and a null array throws here.
    if (!StringUtils.isEmpty(imgUrl.toString())) {
      addBody("image", imgUrl.toString());
    }

    setDebug(false);
  }

  @Override
  protected boolean isOldApi() {
    return true;
  }

  @Override
  public String generateServiceUrl() {
    return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/add_msg.php");
  }

  @Override
  public Type getResultType() {
    return ResponseEntity.class;
  }

  @Override
  public void onTaskFailed(ErrorType errorType) {
    listener.onAddNewFeedTaskNetworkError(errorType);
  }

  @Override
  public void onTaskSucceed(ResponseEntity<Void> result) {
    int resultCode = result.getReturnCode();
    // Return codes 0 and 1 both count as success. Any other code goes to the failure callback with
    // the server description.
    if (resultCode == 0 || resultCode == 1) {
      listener.onAddNewFeedTaskSuccess();
    } else {
      listener.onAddNewFeedTaskFailed(result.getReturnCode(), result.getSysDesc());
    }
  }

}
