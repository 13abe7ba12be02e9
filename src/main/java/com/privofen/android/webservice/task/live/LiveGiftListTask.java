package com.privofen.android.webservice.task.live;

import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveGiftListResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Loads a gift list whose endpoint and parameters depend on the list type.
 */
public class LiveGiftListTask extends PostFormDataWebServiceTask<LiveGiftListResponseEntity> {

    public interface LiveGiftListTaskListener {
        void onLiveGiftListTaskSuccess(LiveGiftListResponseEntity response, LiveGiftListActivity.LiveGiftListType listType);

        void onLiveGiftListTaskNetworkError(ErrorType errorType);

        void onLiveGiftListTaskFailed(int returnCode, String sysDesc);
    }

    private final LiveGiftListTaskListener listener;
    private final LiveGiftListActivity.LiveGiftListType liveGiftListType;


    public LiveGiftListTask(LiveGiftListTaskListener listener, LiveGiftListActivity.LiveGiftListType liveGiftListType, String userNo, LiveGiftListActivity.GiftListType giftListType) {
        this.listener = listener;
        this.liveGiftListType = liveGiftListType;

        // Only FANS sends user_no and a token in the form body; every other type sends anchor_no
        // as a URL query.
        switch (liveGiftListType) {
            case FANS:
                addBody("user_no", userNo);
                // The token is the MD5 of the login token followed by userNo.
                addBody("token", CommonUtils.md5((AppManager.getInstance().getLoginToken() + userNo)));
                break;
            default:
                addUrlQuery("anchor_no", userNo);
                // The msg category filter applies only to types other than FANS.
                if (giftListType == LiveGiftListActivity.GiftListType.MSG) {
                    addUrlQuery("category", "msg");
                }
                break;
        }

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        switch (liveGiftListType) {
            case FANS:
                return WebServiceHostCenter.getIShowIPairHost("/fanclub/gift_list.php");
            case BACKPACK:
                return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/backpack/list.php");
            case HIDE_GIFT:
                // HIDE_GIFT takes its URL from the init data instead of a fixed host path, so that
                // data must be loaded before this task runs.
                return AppManager.getInstance().getInitEntity().getGiftListHideTagUrl();
            default:
                return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/gift/list.php");
        }
    }

    @Override
    public Type getResultType() {
        return LiveGiftListResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType type) {
        listener.onLiveGiftListTaskNetworkError(type);
    }

    @Override
    public void onTaskSucceed(LiveGiftListResponseEntity entity) {
        // Only return code 1 counts as success; 0 goes to the failure callback.
        if (entity.getReturnCode() != 1) {
            listener.onLiveGiftListTaskFailed(entity.getReturnCode(), entity.getSysDesc());
        } else {
            listener.onLiveGiftListTaskSuccess(entity, liveGiftListType);
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }
}
