/*
 * Holds the InterestRequester that does the sending and hears back from it. canPass and canLike
 * ask the requester, and its two prompts are passed to the callback, which shows the say-hi or
 * count-down screen. InterestAction reaches the requester through the package-private field to
 * send likes.
 */
package v4.main.Interest;

import android.content.Context;

import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.task.init.entity.LikeQuotaEntity;

/**
 * The quota gate of the interest deck: a pass is sent at once when the account may act; a like
 * waits on the like quota (InterestCDActivity counts down) and on the say-hi prompt.
 */
public class InterestDialog implements InterestRequester.InterestRequestListener {

    public interface InterestCallback {
        void onDialogCancel();

        /** The say-hi prompt is due before the next like. */
        void showPushSayHi();

        /** The like quota is used up: the count-down screen offers to pay for the like. */
        void showInterestCD();
    }

    private final InterestCallback callback;
    final InterestRequester requester;

    public InterestDialog(Context context, InterestCallback callback) {
        this.callback = callback;
        this.requester = new InterestRequester(context, this);
    }

    /** Sends the pass; false when the account may not act now (a dialog or toast says why). */
    public boolean canPass(String no) {
        return requester.sendInterestNo(no);
    }

    public boolean canLike() {
        return requester.canSendInterest();
    }

    /** True when the member's coins don't cover a paid like. */
    public boolean isPushLimited() {
        // No quota entity means not limited; for example, 5 coins against a pay price of 10 gives
        // true, and 10 against 10 gives false.
        LikeQuotaEntity quota = UserSession.getInstance().getInitEntity().getLikeQuotaEntity();
        return quota != null && quota.getICoin() < quota.getPayICoin();
    }

    @Override
    public void onSayHiNeeded() {
        // Both prompts go straight to the callback; this class keeps no state of its own about
        // them.
        callback.showPushSayHi();
    }

    @Override
    public void onQuotaWait() {
        callback.showInterestCD();
    }
}
