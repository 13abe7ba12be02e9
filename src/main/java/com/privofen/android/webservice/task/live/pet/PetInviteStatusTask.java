package com.privofen.android.webservice.task.live.pet;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;

/**
 * Sends an accept, reject or cancel answer to a pet invite and reports the outcome to the
 * listener.
 */
public class PetInviteStatusTask extends GetWebServiceTask<ResponseEntity<Void>> {
    public enum PetInviteStatusType {
        /**
         * REJECT and CANCEL both send "-1", so the server cannot tell them apart; only the
         * listener sees which one was used.
         */
        REJECT("-1"),
        CANCEL("-1"),
        ACCEPT("1");

        private final String statusType;

        PetInviteStatusType(String statusType) {
            this.statusType = statusType;
        }

        public String getStatusType() {
            return statusType;
        }
    }

    public interface PetInviteStatusTaskListener {
        void onPetInviteStatusTaskSuccess(PetInviteStatusType type, final String inviteId);

        void onPetInviteStatusTaskFailed(int returnCode, String errorMessage);

        void onPetInviteStatusTaskNetworkError(ErrorType errorType);
    }

    private final PetInviteStatusTaskListener listener;
    private final PetInviteStatusType        petInviteStatusType;
    private final String                     inviteId;

    public PetInviteStatusTask(final PetInviteStatusTaskListener listener,
                               final PetInviteStatusType petInviteStatusType,
                               final String inviteId) {
        this.listener = listener;
        this.petInviteStatusType = petInviteStatusType;
        this.inviteId = inviteId;

        addUrlQuery("invite_id", inviteId);
        addUrlQuery("status", petInviteStatusType.getStatusType());

        // The token is the MD5 of login token, invite id and status string concatenated in that
        // order; changing the order or the values sent breaks the match with the query fields.
        String token = StringUtils.md5(UserSession.getInstance()
                                                  .getLoginToken()
                                       + inviteId
                                       + petInviteStatusType.getStatusType());
        addUrlQuery("token", token);

        setDebug(false);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/PetRoom/invite_upd.php");
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        this.listener.onPetInviteStatusTaskNetworkError(errorType);
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {
        // Only return code 1 counts as success; any other code goes to the failure callback with
        // the server description.
        if (result.getReturnCode() == 1) {
            // The original type is passed back so a caller can distinguish a reject from a cancel
            // despite the shared status value.
            listener.onPetInviteStatusTaskSuccess(petInviteStatusType, inviteId);
        } else {
            this.listener.onPetInviteStatusTaskFailed(result.getReturnCode(), result.getSysDesc());
        }
    }
}
