/*
 * Handles an install-referrer broadcast. It logs the referrer and hands it to Analytics, then
 * passes the same intent on to Google's CampaignTrackingReceiver. After that it records an install
 * event, a custom install event and an AnalyticsHelper report.
 */
package com.privofen.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.common.util.AppUtils;

import java.util.HashMap;

import v4.android.Analytics;
import v4.main.AnalyticsHelper;

public class GA_recevier extends BroadcastReceiver {

	public GA_recevier() {
		HashMap<String, String> m = new HashMap<String, String>();

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppUtils.log("GA", "onReceive");
		if (intent != null && intent.hasExtra("referrer")){
		AppUtils.log("GA", "intent:"+intent.getStringExtra("referrer"));
		Analytics.getInstance(context)
		.setReferrer(intent.getStringExtra("referrer"));
		}
		// Runs even when the intent has no referrer, so the campaign receiver always sees the
		// broadcast.
		new com.google.android.gms.analytics.CampaignTrackingReceiver()
				.onReceive(context, intent);
		// Any exception from the reporting calls is caught and ignored, so onReceive returns
		// normally.
		try {
			Analytics.getInstance(context)
					.sendEvent("App Install");
			Analytics.getInstance(context)
					.sendCustomEvent("IP_App_Install");
			AnalyticsHelper.getInstance(
					context, null).report();
		} catch (Exception e) {
		}
	}
}
