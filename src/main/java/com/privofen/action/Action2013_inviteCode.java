/*
 * Shows a full-screen web page for an app event inside the invitecode2013 layout, with a home
 * button that closes the screen. The page address carries the OS API level, plus a vf parameter
 * when EnvUtil reports vf enabled. IpartWebView drives the WebView and can hand a Uri back through
 * setUri.
 */
package com.privofen.action;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.moudle.IpartWebView;
import app.text.UriReceiver;

import app.common.util.EnvUtil;

import v4.android.BaseActivity;

public class Action2013_inviteCode extends BaseActivity implements UriReceiver {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invitecode2013);
		
		int osVersion_Int = Build.VERSION.SDK_INT;
		String url;
		// For example, on API level 30 the query becomes ov=30, or ov=30&vf=360 when vf is
		// enabled.
		if(EnvUtil.isVfEnabled()){
			 url = AppConfig.urlPrefix + AppConfig.urlHost +
					"/api/apps/app_event.php?ov="+osVersion_Int+"&vf=360";
        }else{
        	 url = AppConfig.urlPrefix + AppConfig.urlHost +
					"/api/apps/app_event.php?ov="+osVersion_Int;
        	}
		// This activity is passed twice, once as host and once as the UriReceiver; the wrapper is
		// kept only in this local.
		IpartWebView mIWV = new IpartWebView((WebView)findViewById(R.id.webview),
				this,url,this);
		
		
		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	@Override
	
	public void onLoadFinished(){
	
	}

	@Override
	public void onRefresh() {


	}

	@Override
	public void setUri(Uri uri) {
		// Only stores the Uri in the public field; nothing in this class reads it.
		this.uri = uri;
	}
	public Uri uri;
}
