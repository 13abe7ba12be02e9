package com.privofen.android.webservice.task.feed;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.feed.entity.FeedReplyItemEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads one page of replies to a feed message, five per request, using a zero-based page counter.
 */
public class FeedReplyListTask extends PostFormDataWebServiceTask<ResponseEntity<List<FeedReplyItemEntity>>> {

    private final FeedReplyListTaskListener listener;
    private final int nextPage;

    public FeedReplyListTask(FeedReplyListTaskListener listener, String msgId, int nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;

        // The message id travels as "t", and "page_data" fixes the page size at five.
        addBody("t", msgId);
        addBody("page_data", "5");
        addBody("page", String.valueOf(nextPage));

        setDebug(false);
    }


    /**
     * Page 0 is the first page; listeners use this to pick between a full reload and an append.
     */
    private boolean isFirstPage() {
        return nextPage == 0;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/moodpost/get_msg_reply_all.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<FeedReplyItemEntity>>>() {}.getType();
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onFeedReplyListTaskNetworkError(type, isFirstPage());
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<FeedReplyItemEntity>> entity) {

        // Return codes 0 and 1 both count as success; any other code goes to the failure callback.
        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {

            // A null or empty list reports empty, so the page counter does not advance and no
            // next-page value is given.
            if (entity.getData() != null && !entity.getData().isEmpty()) {

                if (isFirstPage()) {
                    // The listener receives the page to ask for next, for example page 0 hands
                    // back 1.
                    listener.onFeedReplyListTaskFirstPageSuccess(entity.getData(), nextPage + 1);
                } else {
                    listener.onFeedReplyListTaskNextPageSuccess(entity.getData(), nextPage + 1);
                }

            } else {
                listener.onFeedReplyListTaskEmpty();
            }

        } else {

            listener.onFeedReplyListTaskFailed(entity.getReturnCode(), entity.getSysDesc(), isFirstPage());

        }

    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface FeedReplyListTaskListener {

        void onFeedReplyListTaskFirstPageSuccess(List<FeedReplyItemEntity> list, int nextPage);

        void onFeedReplyListTaskFailed(int code, String error, boolean isFirstPage);

        void onFeedReplyListTaskNetworkError(ErrorType taskError, boolean isFirstPage);

        void onFeedReplyListTaskNextPageSuccess(List<FeedReplyItemEntity> list, int nextPage);

        void onFeedReplyListTaskEmpty();

    }


}
