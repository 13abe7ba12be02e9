// Stand-in for the Supersonic mediation SDK (ads): not the real SDK. There is no ad network here:
// initialising reports a failed init, and asking to show an offerwall or a video reports a failed show.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class Supersonic {
    private static final int NO_AD_NETWORK = 508;

    private OfferwallListener offerwallListener;
    private RewardedVideoListener rewardedVideoListener;

    Supersonic() {
    }

    private static SupersonicError noAds() {
        return new SupersonicError(NO_AD_NETWORK, "no ad network (stand-in)");
    }

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
        if (offerwallListener != null) offerwallListener.onOfferwallInitFail(noAds());
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoInitFail(noAds());
    }

    public void showOfferwall() {
        if (offerwallListener != null) offerwallListener.onOfferwallShowFail(noAds());
    }

    public void showRewardedVideo() {
        if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoShowFail(noAds());
    }
}
