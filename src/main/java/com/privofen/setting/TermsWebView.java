package com.privofen.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.function.RareFunction;

/**
 * Shows one of three terms pages in a WebView. The "terms" extra holds the view id of the item the
 * user tapped.
 */
public class TermsWebView extends IpartActivity {
	TextView tv_title;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.termswebview);
        
        tv_title = (TextView)findViewById(R.id.tv_title);

        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				
				finish();
			}
        });
        WebView myBrowser = (WebView)findViewById(R.id.wv_terms);
		
		
		// 取得 WebSettings
		WebSettings websettings = myBrowser.getSettings();
		// 設置 WebSettings 的 building in zoom control 為 支援縮放
		websettings.setSupportZoom(true);
		// 設置 WebSettings 的 building in zoom control 為 顯示縮放按鈕
		websettings.setBuiltInZoomControls(true);
		// 允許使用 JavaScript 語法
		websettings.setJavaScriptEnabled(true);
		// 在此行指定給 myBrowser 使用此WebViewClient來取代預設系統Browser.
		myBrowser.setWebViewClient(new WebViewClient());
		
		
		Intent intent = getIntent();
		// An unknown or missing "terms" value loads nothing and leaves the title unset.
		switch (intent.getIntExtra("terms", -1)) {
		case R.id.user_terms:
			tv_title.setText(R.string.ipartapp_string00002084);
			// Each page is requested in the user's login language through the LANG parameter.
			myBrowser.loadUrl("https://m.datingapp.example/rules_all.php?LANG="+RareFunction.getLoginLang(self));
			break;
		case R.id.service_terms:
			tv_title.setText(R.string.ipartapp_string00000266);
			myBrowser.loadUrl("https://m.datingapp.example/rules_clause.php?LANG="+RareFunction.getLoginLang(self));
			break;
		case R.id.personal_data_terms:
			tv_title.setText(R.string.ipartapp_string00000585);
			myBrowser.loadUrl("https://m.datingapp.example/rules_protect.php?LANG="+RareFunction.getLoginLang(self));
			break;
		}
	}
}
