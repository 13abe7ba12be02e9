package com.privofen.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.config.AppConfig;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;

import org.json.JSONObject;

/**
 * Shows server bulletins and the five-star rating prompt, either as dialogs from other screens or
 * as this full-screen activity fed a JSON string in the "data" extra.
 */
public class SystemNotice extends IpartActivity {
	Button button;
	long ts;
	String url = null;
	JSONObject json=null ;
	/**
	 * Any JSON error aborts the whole dialog before show(), and the timestamp is then not saved
	 * either. Missing title, content or link keys are skipped; "bulletin_ts" is required.
	 */
	public static void SysDialog(final Context context,JSONObject json){

        try {
            AlertDialog.Builder Dialog=new AlertDialog.Builder(context);
            if(!json.isNull("bulletin_title")){
            	Dialog.setTitle(json.getString("bulletin_title"));
            }
            if(!json.isNull("bulletin_content")){
            	
            	// The image view is only attached when bulletin_content is also present; an image
            	// without content is never shown.
            	if(!json.isNull("bulletin_image")){
            		ImageView iv =new ImageView(context);
            		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            		RelativeLayout rl=new RelativeLayout(context);
            		iv.setLayoutParams(params);
            		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            		rl.addView(iv);
            		rl.setLayoutParams(params);
            		IpartImageCenterV2.LoaderByCache_Rect(json.getString("bulletin_image"), iv);
            		Dialog.setView(rl);
            	}
            	// An empty content string leaves no message, so only the image (if any) fills the
            	// dialog.
            	if(!json.getString("bulletin_content").equals(""))
        		Dialog.setMessage(Html.fromHtml(json.getString("bulletin_content")));
            }
            
            
            
            // With no link the positive button only closes the dialog; an empty link gives no
            // positive button at all.
            if(json.isNull("bulletin_link"))
            	Dialog.setPositiveButton(R.string.ipartapp_string00000222, null);
            else{
            	
            final	String url=json.getString("bulletin_link");
            if(!url.equals("")){
            	Dialog.setPositiveButton(R.string.ipartapp_string00002190, new DialogInterface.OnClickListener() {
            		
            		@Override
            		public void onClick(DialogInterface dialog, int which) {
            			
            			 if(url.contains("facebook.com")){
         		      			Intent intent=null;
         		      			try {
         		    				// Open the page in the Facebook app when it is installed
         		    				context.getPackageManager()
         		    						.getPackageInfo("com.facebook.katana", 0);
         		    				intent = new Intent("android.intent.action.VIEW",
         		    						Uri.parse("fb://facewebmodal/f?href=" + url));
         		    			} catch (Exception e) {
         		    				intent = new Intent("android.intent.action.VIEW",
         		    						Uri.parse(url));
         		    			}		
         		      			context.startActivity(intent);
         		      	}else

            			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            		}
            	});
            }
            }
            Dialog.setNegativeButton(R.string.ipartapp_string00000588, null);
            
            Dialog.show();
            
            // Stored only after show() succeeded, so a bulletin whose dialog failed to build is
            // not recorded as seen.
            SharedPreferences sp=context.getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE);
    		SharedPreferences.Editor et=sp.edit();
    		et.putLong("SystemNoticeTimeStamp", json.getLong("bulletin_ts"));
    		et.commit();
        } catch (Exception e) {
			e.printStackTrace();
		}

        
		
	
	
	}
	

	
	
	

	
	/**
	 * Requires "fivestar_link" and "fivestar_vip"; if either is missing the dialog is never shown
	 * and the next-prompt time is not saved.
	 */
	public static void SysFiveStar(final MainActivity context,JSONObject json){

        try {
           
            final AlertDialog Dialog=new AlertDialog.Builder(context).create();
            View view=LayoutInflater.from(context).inflate(R.layout.action_star5, null);
            TextView tv_title=(TextView)view.findViewById(R.id.star_title);
            TextView tv_content=(TextView)view.findViewById(R.id.tv_content);
            Button btn_gp=(Button)view.findViewById(R.id.btn_gp);
            Button btn_service=(Button)view.findViewById(R.id.btn_service);
            Button btn_ignore=(Button)view.findViewById(R.id.btn_ignore);
            
            if(!json.isNull("fivestar_title")){
            	tv_title.setText(json.getString("fivestar_title"));
            	// The rate button reuses the title text as its label.
            	btn_gp.setText(json.getString("fivestar_title"));
            }
            if(!json.isNull("fivestar_content")){
            	tv_content.setText(json.getString("fivestar_content"));
            	
            }
            final String url=json.getString("fivestar_link");
            final int fivestar_vip = json.getInt("fivestar_vip");
            btn_gp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
					
					 // With an empty link this button does nothing and the dialog stays open.
					 if(!"".equals(url)){
	            			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	            			// The vip flag picks which server endpoint records that the user went
	            			// to rate; both send type=set5star.
	            			if(fivestar_vip==1){
	    						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/misc/index.php?", null, 1, -1)
	    						.set_paraData("type", "set5star").setPost().start();
	    					}else{
	    						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/chat/sendlove_init.php", null, 1, -1)
	    						.set_paraData("type", "set5star").setPost().start();
	    					}
	            			Dialog.dismiss();
	            		}
					
				}
			});
            btn_ignore.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Dialog.dismiss();
					
				}
			});
            btn_service.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					context.ServiceCenterClick();
					
					Dialog.dismiss();
					
				}
			});
    		Dialog.setView(view);
            Dialog.show();
            
            SharedPreferences sp=context.getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE);
    		SharedPreferences.Editor et=sp.edit();
    		// Next prompt time is now plus 86400000 ms, one day, written whether or not the user
    		// acts.
    		et.putLong("FiveStarTimestamp", System.currentTimeMillis()+86400000L);
    		et.commit();
        } catch (Exception e) {
			e.printStackTrace();
		}

        
		
	
	
	}
	
	
	
	
	
	
	
	
	/**
	 * Back is swallowed, so the notice can only be left through its own controls.
	 */
	@Override
	public void onBackPressed() {
		
		
	}



	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.system_notice);
		
		button=(Button)findViewById(R.id.button);
		// The button closes the notice unless a link below gives it another handler.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		try {
			 // A missing "data" extra or bad JSON lands in the catch and leaves the layout with
			 // its default texts.
			 json = new JSONObject(this.getIntent().getStringExtra("data"));
			if(!json.isNull("bulletin_title")){
				((TextView)findViewById(R.id.tv_title)).setText(json.getString("bulletin_title"));
			}
			if(!json.isNull("bulletin_content")){
				((TextView)findViewById(R.id.tv_msg)).setText(Html.fromHtml(json.getString("bulletin_content")));
			}
			
			if(!json.isNull("bulletin_image")){
				ImageView iv=(ImageView) findViewById(R.id.iv);
				IpartImageCenterV2.LoaderByCache_Rect(json.getString("bulletin_image"), iv);
			}
			// As in SysDialog, an empty link string counts as no link: the button only closes.
			if(json.isNull("bulletin_link") || json.getString("bulletin_link").equals(""))
				button.setText(R.string.ipartapp_string00000222);
			else{
				final	String url=json.getString("bulletin_link");
				button.setText(R.string.ipartapp_string00002190);
				button.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				});
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
		
	
		

		
	}
}
