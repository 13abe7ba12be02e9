package com.privofen.action;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.DialogBuilder;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import org.json.JSONObject;

/**
 * Lets the user open an "interest" with another member after a point check, returning the result
 * to the caller.
 */
public class InterestAction extends IpartActivity {
	String no;
	String data_id;
	String img;
	String nickname;
	String gender;
	boolean visible;
	String age;
	String from;
	private ProgressDialog m_progress = null;
	boolean m_loadingMore = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.action_interest_notic);
        // Default result 7733 so a plain back press is told apart from a successful open, which
        // sets 7734.
        setResult(7733);
        try {
        	SharedPreferences prefs = getSharedPreferences("ipart", Context.MODE_PRIVATE);
        	// Records when this screen was last shown, under the "LoveBombTimeMark" key.
        	prefs.edit().putLong("LoveBombTimeMark", System.currentTimeMillis()).commit();
			no = getIntent().getStringExtra("no");
			data_id =getIntent().getStringExtra("data_id");
			img = getIntent().getStringExtra("img");
			nickname = getIntent().getStringExtra("nickname");
			gender = getIntent().getStringExtra("gender");
			// Only the exact string "1" makes visible true; null or anything else gives false.
			visible = "1".equals(getIntent().getStringExtra("visible"));
			age = getIntent().getStringExtra("age");
			from = getIntent().getStringExtra("from");
			
			IpartImageCenterV2.LoaderByCache_Rect(UserConfig.img,(ImageView)findViewById(R.id.iv_me));
			IpartImageCenterV2.LoaderByCache_Rect(img,(ImageView)findViewById(R.id.iv_other));
		
			if("F".equals(gender)){
				((TextView)findViewById(R.id.tv_nickname)).setText(getString(R.string.ipartapp_string00000494)+", "+age);
			}
			else{
				((TextView)findViewById(R.id.tv_nickname)).setText(getString(R.string.ipartapp_string00000494) +", "+age);				
			}
			
			findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					checkIPoint();
				}
			});

		} catch (NumberFormatException e) {
			Error_log.ipart_ErrProcess(e);
		} catch(Exception e){
			// Any other setup failure closes the screen, keeping result 7733.
			finish();
		}				
	
	}
	
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
		// Clears the loading state first, whatever the request code.
		if (m_progress != null)
			m_progress.dismiss();
		
		m_loadingMore = false;
		switch (requestCode) {
	         case 117:
	         {
	        	 switch (resultCode) {
	        	 	case 5550:
	        	 	{
	        	 		// pos is read but not used.
	        	 		int pos = data.getIntExtra("pos", 0);
    					
	        	 		new HttpLoader(
    							AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", 
    							handler, 12, -12)
    							.set_paraData("type","interestOpen")
    							.set_paraData("target_no", data_id)
    							.setPost()
    							.start();					
	        	 		
	        	 	}
	        	 	// Falls through to the outer default and break; no result other than 5550 does
	        	 	// anything.
	        	 	default :
	        	 	{
	        	 	}
	        	 }
	         }
	         default:
	            break;
	     }
        

    }
	
	
	/**
	 * Starts the point check once; m_loadingMore blocks repeat taps until a reply arrives or the
	 * dialog is cancelled.
	 */
	private void checkIPoint(){
		
        if (false == m_loadingMore)
        {
        	m_loadingMore = true;
        	
        	if (m_progress == null)
        		m_progress = new ProgressDialog(self);
        	
			String loadingText = getResources().getString(R.string.ipartapp_string00000154);
			
			m_progress.setMessage(loadingText);
			
			m_progress.setOnCancelListener(new DialogInterface.OnCancelListener (){
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling only re-enables the button; a late reply is still handled.
					m_loadingMore = false;
				}
			});
			
			m_progress.show();		
			
        	// Reply arrives as message 111.
        	new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", 
            		handler, 111)
                    .set_paraData("sid",data_id)
                    .set_paraData("t","interest")
                    .setPost()
                    .start();	
                   
        }        
		
	}

	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			
    		// Confirm step: on s of 1 the server text is shown and "yes" sends the open request as
    		// message 12.
    		case 11:
    			if (m_progress != null)
    				m_progress.dismiss();
                m_loadingMore = false;
    			try {
    				JSONObject json = new JSONObject(msg.getData().getString("result"));
    				if(json.getInt("s")==1){
    					
    					final DialogBuilder talk = new DialogBuilder(self, 0);
    					talk.setMessage(json.getString("d"))
    					.setYesClick(getString(R.string.ipartapp_string00000537), new View.OnClickListener() { 
    			                    @Override
    			                    public void onClick(View v)
    			                    {
    			                    	talk.dismiss();	
    			                    	new HttpLoader(
    			                				AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", 
    			                				handler, 12, -12)
    			                				.set_paraData("type","interestOpen")
    			                				.set_paraData("target_no", data_id)
    			                				.setPost()
    			                				.start();								
    			                    }
    					}).setNoClick(getString(R.string.ipartapp_string00000544), new View.OnClickListener() { 
			                    @Override
			                    public void onClick(View v)
			                    {
			                    	talk.dismiss();
			                    }
					}).show();
    				}else{
    					// Non-1 status is passed to ValueAdd with the code.
    					CommonFunction.ValueAdd(self, json.getInt("s"));    				
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    				Error_log.ipart_ErrProcess(e, msg);
    			}
    			
    		break;
    		
    		// On success hands the target's "no" back with result 7734 and closes.
    		case 12:
    			try {
    				if (m_progress != null)
        				m_progress.dismiss();
    				m_loadingMore = false;
    				JSONObject json = new JSONObject(msg.getData().getString("result"));
    				if(json.getInt("s")==1){
    					Intent iit = new Intent();
    					iit.putExtra("tno", no);
    					setResult(7734,iit);
    					finish();
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    				Error_log.ipart_ErrProcess(e, msg);
    			}
    			
    		break;
    		
    		// Only dismisses the dialog; m_loadingMore stays true, so a new check cannot start
    		// from here.
    		case 111:
                if (m_progress != null)
                    m_progress.dismiss();
                try {
                	Bundle bundle = new Bundle();
                	CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"), bundle);
                } 
                catch(Exception e){
    				Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
    			}
            break;
    		}
		}
	};
}
