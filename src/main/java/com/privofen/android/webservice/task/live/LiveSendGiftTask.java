package com.privofen.android.webservice.task.live;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.live.entity.LiveSendGiftResponseEntity;

import app.helper.CommonUtils;

import java.lang.reflect.Type;

/**
 * Posts a gift to the server, either into a live channel or to a message thread, and routes the
 * reply to one listener callback per outcome.
 */
public class LiveSendGiftTask extends PostFormDataWebServiceTask<LiveSendGiftResponseEntity> {
    private final LiveSendGiftTaskListener listener;
    private final String giftId;
    private final int giftCount;
    private final LiveGiftListActivity.GiftListType giftListType;
    private final LiveGiftListActivity.LiveGiftListType liveGiftListType;

    private final boolean isBackpack;

    /**
     * Live-channel variant: always sends exactly one gift and tags the task as GiftListType.LIVE.
     */
    public LiveSendGiftTask(LiveSendGiftTaskListener listener, String channelId, String receiverNo, String giftId, boolean isCombo, LiveGiftListActivity.LiveGiftListType liveGiftListType) {
        this.listener = listener;
        this.giftId = giftId;
        this.giftCount = 1;
        this.giftListType = LiveGiftListActivity.GiftListType.LIVE;
        this.liveGiftListType = liveGiftListType;
        // Backpack sends go to a different endpoint, so the type is fixed here and read later by
        // generateServiceUrl.
        this.isBackpack = liveGiftListType == LiveGiftListActivity.LiveGiftListType.BACKPACK;
        addBody("channel_id", channelId);
        addBody("receiver_no", receiverNo);
        addBody("gift_id", giftId);
        addBody("isCombo", isCombo ? "1" :  "0");
        // The token hashes the login token followed by channelId, giftId, the combo flag and
        // receiverNo, in that order. The combo flag must be the same "1"/"0" posted as isCombo, or
        // the two will not match.
        addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + channelId + giftId + (isCombo ?  "1" :  "0") + receiverNo));
        setDebug(false);
    }

    /**
     * Message variant: the caller picks giftCount, no channel is sent, and the category is fixed
     * to "msg".
     */
    public LiveSendGiftTask(LiveSendGiftTaskListener listener, String receiverNo, String giftId, int giftCount, LiveGiftListActivity.LiveGiftListType liveGiftListType) {
        this.listener = listener;
        this.giftId = giftId;
        this.giftCount = giftCount;
        this.giftListType = LiveGiftListActivity.GiftListType.MSG;
        this.liveGiftListType = liveGiftListType;
        this.isBackpack = liveGiftListType == LiveGiftListActivity.LiveGiftListType.BACKPACK;
        addBody("receiver_no", receiverNo);
        addBody("gift_id", giftId);
        addBody("gift_count", String.valueOf(giftCount));
        addBody("category", "msg");
        // Here the token order is login token, the literal "msg", giftCount, giftId, receiverNo.
        // This differs from the live variant, so each variant must keep its own order.
        addBody("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + "msg" + giftCount + giftId + receiverNo));
        setDebug(false);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public String generateServiceUrl() {
        if (isBackpack) {
            return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/backpack/give.php");
        } else {
            return WebServiceHostCenter.getIShowIPartHost("/api/apps/ishow/gift/give.php");
        }
    }

    @Override
    public Type getResultType() {
        return new TypeToken<LiveSendGiftResponseEntity>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        listener.onLiveSendGiftTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(LiveSendGiftResponseEntity entity) {
        // A null entity returns without calling any listener method, so the caller gets no
        // callback at all.
        if (entity == null) {
            return;
        }

        switch (entity.getReturnCode()) {
            case 1:
                listener.onLiveSendGiftTaskSuccess(giftId, giftListType, liveGiftListType, giftCount, entity);
                break;
            // -1002 gets its own callback instead of the generic failure path.
            case -1002:
                listener.onLiveSendGiftTaskICoinNotEnough();
                break;
            default:
                listener.onLiveSendGiftTaskFailed(entity.getReturnCode(), entity.getSysDesc());
                break;
        }
    }

    public interface LiveSendGiftTaskListener {

        void onLiveSendGiftTaskNetworkError(ErrorType errorType);

        void onLiveSendGiftTaskFailed(int returnCode, String sysDesc);

        void onLiveSendGiftTaskSuccess(String giftId, LiveGiftListActivity.GiftListType giftListType, LiveGiftListActivity.LiveGiftListType liveGiftListType, int giftCount, LiveSendGiftResponseEntity entity);

        void onLiveSendGiftTaskICoinNotEnough();
    }
}
