package com.privofen.action;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.moudle.IpartWebView;
import com.privofen.obj_class.IF_FragmentWebView;
import com.privofen.record.Error_log;

/**
 * Fragment showing a page in a web view, with an optional title bar and a home button that closes
 * the fragment.
 */
public class Action20140708 extends IpartFragment implements IF_FragmentWebView {

	/**
	 * Fields are set directly on the new instance, not through arguments, so they are not restored
	 * when the fragment is recreated.
	 */
	public static Action20140708 newInstance(String url, String title,
			boolean isNeedTitle) {
		Action20140708 a = new Action20140708();
		a.url = url;
		a.title = title;
		a.isNeedTitle = isNeedTitle;
		return a;
	}

	View html;
	public String title, url;
	public IpartWebView webview;
	public Uri Uri = null;
	boolean isNeedTitle = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).setNowScreenName("活動內頁");
		html = inflater.inflate(R.layout.action_20140708, null);
		self.CloseTag();
		Error_log.SaveTrack("活動內頁:" + title);
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面",
				"活動內頁" + title, 0);
		html.findViewById(R.id.btn_home).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						self.ClosedisplayFragmentForce();
					}
				});
		if (!isNeedTitle)
			html.findViewById(R.id.div_title).setVisibility(View.GONE);
		// A failure while building the web view is logged and the view is still returned, possibly
		// without the page.
		try {
			((TextView) html.findViewById(R.id.tv_title)).setText(title);
			webview = new IpartWebView((WebView) html
					.findViewById(R.id.webview), self, url, this);
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e);
		}

		return html;
	}

	@Override
	public void setUri(Uri Uri) {
		this.Uri = Uri;
	}

}
