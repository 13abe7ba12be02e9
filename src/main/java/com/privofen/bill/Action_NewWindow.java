package com.privofen.bill;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.moudle.IpartWebView;

import java.util.HashMap;

import app.text.UriReceiver;

import v4.android.BaseActivity;

/**
 * The legacy in-app window for a page of an event, an offer or an ad: the "url" extra in the app's
 * web view (with the member's login token), the optional "title" extra as the window's title.
 * Closed with its home button or the page's finish call; the caller gets no result data.
 */
public class Action_NewWindow extends BaseActivity implements UriReceiver {

	public Uri uri;

	public static Intent createIntent(Context context, String url, String title) {
		Intent intent = new Intent(context, Action_NewWindow.class);
		intent.putExtra("url", url);
		if (title != null) {
			intent.putExtra("title", title);
		}
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invitecode2013);

		String url = getIntent().getStringExtra("url");
		if (url == null || url.length() == 0) {
			finish();
			return;
		}
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			setTitle(title);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
		new IpartWebView((WebView) findViewById(R.id.webview), this, url, params, this, false);

		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setUri(Uri uri) {
		this.uri = uri;
	}
}
