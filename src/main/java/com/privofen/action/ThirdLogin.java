/*
 * Answers a caller's login request with a uid and email. It loads the stored user config and
 * replies at once when a user is already signed in. Otherwise it opens the third-party login
 * screen and relays that screen's result.
 */
package com.privofen.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;

import app.common.util.AppUtils;

import v4.main.Account.LoginActivity;

public class ThirdLogin extends Activity {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK finishes without calling setResult, so the caller gets
		// the activity's default result and no extras.
		if(resultCode!= Activity.RESULT_OK){	//登入失敗
			AppUtils.log("Login", "ThirdLogin: default");
			finish();
		}else{
			AppUtils.log("Login", "ThirdLogin: -1");
			Intent i= new Intent();
			i.putExtra("uid", data.getStringExtra("uid"));
			i.putExtra("email",	data.getStringExtra("email"));
			setResult(Activity.RESULT_OK, i);
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.log("Login", "ThirdLogin");
		
		// Falls back to the cache directory only when loading from the storage directory fails.
		if (!UserConfig.load(AppConfig.storageDir)){
			UserConfig.load(getCacheDir());		
		}
		// A uid of 0 or below counts as not signed in.
		if(UserConfig.uid > 0){
			Intent i= new Intent();
			i.putExtra("uid", String.valueOf(UserConfig.uid));
			i.putExtra("email",	UserConfig.email);
			setResult(Activity.RESULT_OK, i);
			finish();
		}else{
			LoginActivity.startThirdPartyLogin(this, 117);
		}
	    
	}
	

}
