/*
 * Displays one promoted game, received as a serialized ActionPhoneGameRes under the res extra, and
 * launches or fetches that game when its button is tapped. onCreate reads the extras, then fills
 * the banner, the name and the description. It fills the title fields only when the fromgetFree
 * extra is true. The button launches the installed package with the user's id and email, and
 * otherwise opens gp_uri in a viewer.
 */
package com.privofen.action;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.PicText;
import com.privofen.record.Error_log;

public class Action_PhoneGameDetail  extends IpartActivity{
	ActionPhoneGameRes r;
	/**
	 * Defaults to false when the caller leaves the extra out; it picks the tracking label and
	 * decides whether tv_title and tv_s_statement are filled.
	 */
	boolean fromgetFree=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_gamebase_main);
		
		try {
			r = (ActionPhoneGameRes) getIntent()
					.getSerializableExtra("res");
			fromgetFree=getIntent().getBooleanExtra("fromgetFree", false);
			
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e);
			finish();
		}
		
		IpartImageCenterV2.LoaderByCache_Rect(r.pic,(ImageView)findViewById(R.id.tv_gamebanner));
		
		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				finish();
			}
		});	
		
		if(fromgetFree)
		{
			((TextView)findViewById(R.id.tv_title)).setText(r.title);
			((TextView)findViewById(R.id.tv_s_statement)).setText(r.s_statement);
		}
		((TextView)findViewById(R.id.tv_gamename)).setText(r.title);
		((TextView)findViewById(R.id.tv_gameinfo)).setText( new PicText(self, r.statement).getText() );	
		findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(fromgetFree)
				{
					Error_log.SaveTrack("公寓手游特開(立刻玩)=>"+r.title+" Click");
				}
				else
				{
					Error_log.SaveTrack("立刻玩=>"+r.title+" Click");
				}
				Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面",  "立刻玩=>"+r.title+" Click", 0);
				
				// An installed game is launched directly; a missing launch intent or a missing
				// activity falls back to opening gp_uri, the same target used when the package is
				// absent.
				if(RareFunction.CheckPackageExist(self, r.package_name))
				{
					try {
					Intent it = getPackageManager().getLaunchIntentForPackage(r.package_name);
						it.putExtra("uid", String.valueOf(UserConfig.UNO));
						
						it.putExtra("email", UserConfig.user_email);
					// NEW_TASK starts the game in its own task instead of on top of this screen's
					// stack.
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(it);
					} catch (NullPointerException e) {// no launch intent for the package
						Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(r.gp_uri));
						startActivity(it);

					} catch (ActivityNotFoundException e) {
						Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(r.gp_uri));
						startActivity(it);
					}
				}
				else
				{
					Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(r.gp_uri));
					// Only this path asks for a result, using request code 8877.
					startActivityForResult(it,8877);
				}
			}
		});
		
	}

	
	
}
