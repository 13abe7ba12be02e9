package com.privofen.action;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.moudle.IpartWebView;
import com.privofen.obj_class.IF_FragmentWebView;
import com.privofen.record.Error_log;

/**
 * Full-screen web page whose address comes from the "uri" extra.
 */
public class GameWebView extends IpartActivity implements IF_FragmentWebView{
	public IpartWebView webview;
	public Uri Uri = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Must run before setContentView, or the window feature request throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.invitecode2013);	    
	    
	    Error_log.SaveTrack("GameWebView");
	    Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "GameWebView", 0);
	    // Throws if the intent has no extras at all.
	    webview = new IpartWebView((WebView)this.findViewById(R.id.webview), self, getIntent().getExtras().getString("uri"), this);
	    
	    findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GameWebView.this.finish();
			}
		});
	}

	@Override
	public void setUri(Uri Uri) {
		this.Uri = Uri;
	}
	
	
}
