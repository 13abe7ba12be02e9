package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.AppManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveBelriTraItemEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetches one page of the classic-style gift book; a null or empty nextPage means the first page,
 * anything else is a follow-up page.
 */
public class LiveBelriTraClassicStyleTask extends GetWebServiceTask<ResponseEntity<List<LiveBelriTraItemEntity>>> {

    private final LiveBelriTraClassicStyleTaskListener listener;
    private final String nextPage;

    public LiveBelriTraClassicStyleTask(LiveBelriTraClassicStyleTaskListener listener, String userNo, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;
        // The first page builds its own query; later pages reuse the server-supplied next URI as
        // is, so user_no and token are added only on the first request.
        if (StringUtils.isEmpty(nextPage)) {
            addUrlQuery("user_no", userNo);
            // The token is the MD5 of the login token followed by userNo, so both must be the same
            // values the server joins in that order.
            addUrlQuery("token", CommonUtils.md5((AppManager.getInstance().getLoginToken() + userNo)));
        } else {
            useNextUri(nextPage);
        }
        setDebug(false);
    }

    /**
     * Decides which listener callback runs and is passed back on failures, so the caller can tell
     * whether to reset or append.
     */
    private boolean isFirstPage() {
        return StringUtils.isEmpty(nextPage);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/belritra/main.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<LiveBelriTraItemEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onLiveBelriTraClassicStyleTaskNetworkError(type, isFirstPage());
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<LiveBelriTraItemEntity>> entity) {
        // Both 0 and 1 count as success here, unlike tasks that accept only 1.
        if (entity.getReturnCode() == 0 || entity.getReturnCode() == 1) {
            if (entity.getData() != null && !entity.getData().isEmpty()) {
                String nextPage = entity.getNextPage();
                if (isFirstPage()) {
                    listener.onLiveBelriTraClassicStyleTaskFirstPageSuccess(entity.getData(), nextPage);
                } else {
                    listener.onLiveBelriTraClassicStyleTaskNextPageSuccess(entity.getData(), nextPage);
                }
            } else {
                // An empty page reports an empty string rather than the server's next page, so
                // paging stops after an empty result.
                listener.onLiveBelriTraClassicStyleTaskEmpty("");
            }
        } else {
            listener.onLiveBelriTraClassicStyleTaskFailed(entity.getReturnCode(), entity.getSysDesc(), isFirstPage());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    public interface LiveBelriTraClassicStyleTaskListener {
        void onLiveBelriTraClassicStyleTaskEmpty(String nextPage);

        void onLiveBelriTraClassicStyleTaskNetworkError(ErrorType errorType, boolean isFirstPage);

        void onLiveBelriTraClassicStyleTaskFailed(int returnCode, String sysDesc, boolean isFirstPage);

        void onLiveBelriTraClassicStyleTaskFirstPageSuccess(List<LiveBelriTraItemEntity> liveBelriTraItemEntityList, String nextPage);

        void onLiveBelriTraClassicStyleTaskNextPageSuccess(List<LiveBelriTraItemEntity> liveBelriTraItemEntityList, String nextPage);
    }
}
