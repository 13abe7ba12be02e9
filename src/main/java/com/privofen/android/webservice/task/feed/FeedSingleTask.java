package com.privofen.android.webservice.task.feed;

import android.content.res.Resources;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;

import java.lang.reflect.Type;

/**
 * 取得單一/指定動態
 */
public class FeedSingleTask extends PostFormDataWebServiceTask<ResponseEntity<FeedListDataEntity>> {

    /**
     * Fetches one feed message by its id and owner.
     */
    private final FeedSingleTaskListener listener;

    public FeedSingleTask(FeedSingleTaskListener listener, String messageId, String ownerUno) {
        this.listener = listener;

        addBody("t", messageId);
        addBody("o_uno", ownerUno);
        // The screen width in pixels goes in as "mobile_width", taken from the system display
        // rather than from a context.
        addBody("mobile_width", String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels));

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/get_msg_one.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<FeedListDataEntity>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onFeedSingleTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<FeedListDataEntity> entity) {

        // Codes 0 and 1 count as success; the data is passed on even when it is null.
        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {

            listener.onFeedSingleTaskSuccess(entity.getData());

        } else {

            listener.onFeedSingleTaskFailed(entity.getReturnCode(), entity.getSysDesc());

        }

    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface FeedSingleTaskListener {

        void onFeedSingleTaskSuccess(FeedListDataEntity data);

        void onFeedSingleTaskFailed(int code, String error);

        void onFeedSingleTaskNetworkError(ErrorType taskError);
    }

}
