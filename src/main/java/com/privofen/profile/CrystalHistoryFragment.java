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
 * Shows the crystal usage history page inside a web view, loaded from the server page named in
 * onCreateView.
 */
public class CrystalHistoryFragment extends IpartFragment implements IF_FragmentWebView {
	private View html;
	public Uri Uri=null;
	@Override
	public void setUri(Uri Uri) {
		this.Uri=Uri;
	}
	public static IpartFragment newInstance() {
		return new CrystalHistoryFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a parent container there is nothing to attach to, so no view is built and no
		// screen name is reported.
		if (container==null) {
			return null;
		}
		
		Analytics_Sender.getInstance(self).setNowScreenName("水晶使用記錄");
		html = inflater.inflate(R.layout.crystal_history, container, false);
		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				self.ClosedisplayALLFragment();
			}
		});
		// Unlike the coin history page, this address already carries vn and client parameters, so
		// anything appended must begin with "&".
		new IpartWebView((WebView)html.findViewById(R.id.webview), self, AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_crystal_acc.new.php?&vn=430&client=Android", this);
		refreshCount();
		return html;
	}
	/**
	 * Safe to call before onCreateView because the body only runs when the layout exists, and it
	 * changes nothing even then.
	 */
	public void refreshCount(){
		 if (html != null){
		 }
		
	}

}
