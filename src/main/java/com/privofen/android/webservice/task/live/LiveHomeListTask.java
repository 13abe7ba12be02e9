package com.privofen.android.webservice.task.live;

import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveHomeListResponseEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads one page of the live lobby for a given list type; a null or empty nextPage means the first
 * page.
 */
public class LiveHomeListTask extends GetWebServiceTask<LiveHomeListResponseEntity> {

    public interface LiveHomeListTaskListener {
        void onLiveHomeListTaskEmpty(String nextPage);

        void onLiveHomeListTaskNetworkError(ErrorType errorType, boolean isFirstPage);

        void onLiveHomeListTaskFailed(int returnCode, String sysDesc, boolean isFirstPage);

        void onLiveHomeListTaskFirstPageSuccess(LiveHomeListResponseEntity response, String nextPage);

        void onLiveHomeListTaskNextPageSuccess(List<LiveHomeDataEntity> data, String nextPage);
    }

    public enum LiveHomeListType {
        /**
         * The string codes are what the server receives as the type query, so they must not be
         * renamed; HOT_NEW sends "tuijian".
         */
        RECOMMEND("recommend"), NEARBY("nearby"), NEW("new"),HOT_NEW("tuijian");

        private final String type;

        LiveHomeListType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private final LiveHomeListTaskListener listener;

    private final String nextPage;


    public LiveHomeListTask(LiveHomeListTaskListener listener, LiveHomeListType type, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;
        // The type parameter is sent only on the first page; follow-up pages rely on the next URI
        // already carrying it.
        if (StringUtils.isEmpty(nextPage)) {
            addUrlQuery("type", type.getType());
        } else {
            useNextUri(nextPage);
        }
        setDebug(false);
    }

    private boolean isFirstPage() {
        return StringUtils.isEmpty(nextPage);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/lobby/index.php");
    }

    @Override
    public Type getResultType() {
        return LiveHomeListResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onLiveHomeListTaskNetworkError(type, isFirstPage());
    }

    @Override
    public void onTaskSucceed(LiveHomeListResponseEntity entity) {
        if (entity.getReturnCode() == 1) {
            if (entity.getData() != null && !entity.getData().isEmpty()) {
                if (isFirstPage()) {
                    // The first page gets the whole response, not just the list, so the caller can
                    // read more than the items.
                    listener.onLiveHomeListTaskFirstPageSuccess(entity, entity.getNextPage());
                } else {
                    // Raw cast from the response data list, so the element type is not checked
                    // here.
                    listener.onLiveHomeListTaskNextPageSuccess((List) entity.getData(), entity.getNextPage());
                }
            } else {
                // Unlike the gift book tasks, an empty page still passes on the server's next page
                // value.
                listener.onLiveHomeListTaskEmpty(entity.getNextPage());
            }
        } else {
            listener.onLiveHomeListTaskFailed(entity.getReturnCode(), entity.getSysDesc(), isFirstPage());
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}
