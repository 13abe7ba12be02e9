package com.privofen.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartWebView;

/**
 * Rules screen; the clause text opens in a dialog on tapping the rule link.
 */
public class TrueLove100_rules extends IpartActivity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.action_truelove100_rules);
        
        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				show_dialog();
			}
		});
        
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	
	public void show_dialog()
	{		
		String Uri = AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_clause.api.php?ct=LovePlan&lang="+RareFunction.getLoginLang(self);
		// The address is built just above by concatenation, so this check never fails.
		if(Uri!=null && !"".equals(Uri)){
			WebView webView = (WebView)getLayoutInflater().inflate(R.layout.ad_webview, null,false);
			IpartWebView Iweb = new IpartWebView(webView, this, Uri, null);
			AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(this);
    	
			// Fixed size of 500 dip each side, converted to pixels; the web view inside the dialog
			// needs an explicit width and height.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams( RareFunction.dip2px(this, 500), RareFunction.dip2px(this, 500));//需要指定高寬，不然無法⋯⋯
			FrameLayout f = new FrameLayout(this);
			f.addView(Iweb.getOriginWebview(),lp);
		
			MyAlertDialog.setView(f);
		
			MyAlertDialog.setIcon(R.drawable.ipart_24x24);
			MyAlertDialog.setTitle(R.string.ipartapp_string00001879);
			// Not cancellable, so the dialog closes only through the OK button.
			MyAlertDialog.setCancelable(false);
    	
			DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					dialog.dismiss();				
				}
			};
        

			MyAlertDialog.setPositiveButton(getResources().getString(R.string.ipartapp_string00000222), OkClick);

			MyAlertDialog.show();
		}     
	}
}
