package com.privofen.profile;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.moudle.IpartWebView;
import com.privofen.obj_class.IF_FragmentWebView;

/**
 * Shows the coin usage history page inside a web view; the list itself comes from the server page,
 * not from native code.
 */
public class CoinHistoryFragment extends IpartFragment implements IF_FragmentWebView {
	private static final String	TAG	= CoinHistoryFragment.class.getSimpleName();
	private View html;
	private boolean inProcessing=false;
	public Uri Uri=null;
	@Override
	public void setUri(Uri Uri) {
		this.Uri=Uri;
	}
	
	public static IpartFragment newInstance() {
		return new CoinHistoryFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent container the fragment has no visible layout, so no view is created and
		// no analytics screen name is set.
		if (container==null) {
			return null;
		}
		
		Analytics_Sender.getInstance(self).setNowScreenName("i幣使用記錄");
		html = inflater.inflate(R.layout.coin_history, container, false);
		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				self.ClosedisplayALLFragment();
			}
		});
		// The trailing "?" lets query parameters be appended to this address; this instance is
		// passed so the web view can call back through the fragment interface.
		new IpartWebView((WebView)html.findViewById(R.id.webview), self, AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_ipoint_acc.new.php?", this);
		refreshCount();
		return html;
	}
	public void refreshCount(){
	}
}
