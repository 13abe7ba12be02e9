package ipart.ad_supersonic;

import android.app.Activity;
import android.app.ProgressDialog;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

/**
 * Process-wide singleton tying the Supersonic SDK to one Activity and user id, with a progress
 * dialog shown until an offerwall or video opens.
 */
public class AdSuperSonic {

    public Supersonic mMediationAgent;
    public static AdSuperSonic instance = null;
    private Activity self;
    private String Msg = "";
    ProgressDialog pd = null;

    public AdSuperSonic(Activity self, String UNO, String msg)
    {
        this.self = self;
        Msg = msg;
        mMediationAgent = SupersonicFactory.getInstance();
        mMediationAgent.setOfferwallListener(listener);
        mMediationAgent.setRewardedVideoListener(rewardListener);
        mMediationAgent.initOfferwall(self, "YOUR_SUPERSONIC_APP_KEY", UNO);
        mMediationAgent.initRewardedVideo(self, "YOUR_SUPERSONIC_APP_KEY", UNO);
    }

    /**
     * UNO and message count only on the first call; later calls return the old instance, rebound
     * to the given Activity but still using the first UNO and message.
     */
    public static AdSuperSonic getInstance(Activity self, String UNO, String msg)
    {
        if(instance==null)
        {
            instance = new AdSuperSonic(self, UNO, msg);
        }
        else if(instance.self != self)
        {
            instance.self = self;
            instance.pd = new ProgressDialog(self);
        }
        return instance;
    }
    /**
     * The dialog is skipped if the activity is finishing, since showing a dialog on a dying window
     * throws, but the offerwall is requested anyway.
     */
    public void showOfferWall()
    {
        if(pd==null)
        {
            pd = new ProgressDialog(self);
        }
        pd.setMessage(Msg);
        if(!self.isFinishing()){
            pd.show();
        }
        mMediationAgent.showOfferwall();
    }
    public void showRewardedVideo()
    {
        if(pd==null)
        {
            pd = new ProgressDialog(self);
        }
        pd.setMessage(Msg);
        if(!self.isFinishing()){
            pd.show();
        }
        mMediationAgent.showRewardedVideo();
    }

    /**
     * The opened and show-failure callbacks close the dialog.
     */
    private OfferwallListener listener = new OfferwallListener() {
        /**
         * Invoked when the initialization process has succeeded.
         */
        @Override
        public void onOfferwallInitSuccess() {
        }

        /**
         * @param error - A SupersonicError object that represents the failure
         *              This is reported on an initialization failure.
         */
        @Override
        public void onOfferwallInitFail(SupersonicError error) {
        }

        /**
         * Invoked when the Offerwall successfully loads for the user, after calling the 'showOfferwall' API method
         */
        @Override
        public void onOfferwallOpened() {
            // pd is set by the show methods before the SDK is asked to show, so it is non-null
            // here.
            pd.dismiss();
        }

        /**
         * Invoked when the method 'showOfferwall' is called and the Offerwall fails to load
         *
         * @param error - A SupersonicError object which represents the reason of 'showOfferwall' failure.
         */
        @Override
        public void onOfferwallShowFail(SupersonicError error) {
            pd.dismiss();
        }

        /**
         * Invoked each time the user completes an Offerwall offer
         *
         * @param credits - The number of credits the user has earned
         * @param totalCredits - The total number of credits ever earned by the user
         * @return boolean  -   true if you received the callback and rewarded the user,
         *              otherwise false.
         */
        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean b) {
            // Returning false tells the SDK the credit was not accepted by the app.
            return false;
        }

        /**
         * Invoked when the method 'getOfferwallCredits' fails to retrieve
         * the user's credit balance info from the SDK
         *
         * @param error - A SupersonicError object which represents the reason of 'getOfferwallCredits' failure.
         */
        @Override
        public void onGetOfferwallCreditsFail(SupersonicError error) {
        }

        /**
         * Invoked when the user is about to return to the application after closing the Offerwall.
         */
        @Override
        public void onOfferwallClosed() {
        }
    };

    private RewardedVideoListener rewardListener = new RewardedVideoListener(){

        @Override
        public void onRewardedVideoInitSuccess() {

        }

        @Override
        public void onRewardedVideoInitFail(SupersonicError supersonicError) {

        }

        @Override
        public void onRewardedVideoAdOpened() {
            // Closes the loading dialog once the video is on screen.
            pd.dismiss();
        }

        @Override
        public void onRewardedVideoAdClosed() {

        }

        @Override
        public void onVideoAvailabilityChanged(boolean b) {

        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoEnd() {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {

        }

        @Override
        public void onRewardedVideoShowFail(SupersonicError supersonicError) {
            pd.dismiss();
        }
    };


}
