package com.privofen.android;

import android.app.Application;
import android.content.Context;
import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.flurry.android.FlurryAgent;
import com.privofen.config.AppConfig;

import io.fabric.sdk.android.Fabric;

public class IpartApp extends Application {

	@Override
	public void onCreate () {
		super.onCreate ();
		
		Fabric.with (this, new Crashlytics ());
		Fabric.with (this, new Answers ());
		CustomException customException = CustomException.getInstance();
		customException.init(this.getApplicationContext());
		
		Analytics_Sender.getInstance(getApplicationContext());
		
		initFlurry();
	}

	@Override
	protected void attachBaseContext (Context base) {
	   	// MultiDex.install has to run here, before onCreate loads classes from secondary dex
	   	// files. AppConfig.context is also set early, so it is available during onCreate.
	   	super.attachBaseContext (base);
		MultiDex.install (this);
		
		AppConfig.context = this;
	}

	private void initFlurry(){
		// init Flurry
		new FlurryAgent.Builder().withLogEnabled(false).build(this, "YOUR_FLURRY_API_KEY");
	}
}
