package com.privofen.android.webservice.task.card;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.CardPromptPreferences;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.card.entity.LikeDislikeResponseEntity;
import com.privofen.android.webservice.task.card.entity.AldeTorDataEntity;

import java.lang.reflect.Type;

/**
 * Sends a like or dislike for one card and reports the outcome to the listener, passing the same
 * card back so the caller can tell which card it was.
 */
public class LikeDislikeTask extends PostFormDataWebServiceTask<LikeDislikeResponseEntity> {

    private final LikeTaskListener listener;
    private final AldeTorDataEntity aldeTorDataEntity;

    public LikeDislikeTask(LikeTaskListener listener, AldeTorDataEntity aldeTorDataEntity) {
        this.listener = listener;
        this.aldeTorDataEntity = aldeTorDataEntity;

        // The liked flag decides the request type: true sends "interestYes", false sends
        // "interestNo".
        addBody("type", aldeTorDataEntity.isLike() ? "interestYes" : "interestNo");
        addBody("target_no", aldeTorDataEntity.getMemberId());
        // "statement_custom" is sent only when a say-hi message id is stored, so an empty or
        // missing id leaves the field out.
        if (!StringUtils.isEmpty(CardPromptPreferences.getInstance().getSayHiMessageId())) {
            addBody("statement_custom", CardPromptPreferences.getInstance().getSayHiMessageId());
        }

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/interest/index.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<LikeDislikeResponseEntity>() {
        }.getType();
    }

    @Override
    public void onTaskSucceed(LikeDislikeResponseEntity resultEntity) {
        final int returnCode = resultEntity.getReturnCode();
        // Return codes 0 and 1 both count as success; any other code goes to onLikeTaskFailed with
        // the server's description.
        if (returnCode == 0 || returnCode == 1) {
            listener.onLikeTaskSuccess(aldeTorDataEntity, resultEntity);
        } else {
            listener.onLikeTaskFailed(resultEntity.getReturnCode(), resultEntity.getSysDesc());
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        // Transport failures also carry the card, unlike server-side failures, which carry only a
        // code and a message.
        listener.onLikeTaskNetworkError(errorType, aldeTorDataEntity);
    }

    public interface LikeTaskListener {
        void onLikeTaskNetworkError(ErrorType errorType, AldeTorDataEntity aldeTorDataEntity);

        void onLikeTaskFailed(int errorCode, String message);

        void onLikeTaskSuccess(AldeTorDataEntity aldeTorDataEntity, LikeDislikeResponseEntity resultEntity);
    }
}
