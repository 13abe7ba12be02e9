package com.privofen.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import v4.main.GetFree.GetFreeActivity;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.PicText;
import com.privofen.record.Error_log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing the free-reward activities; one GET to the drive API decides which optional event
 * boxes are shown.
 */
public class Action_select extends IpartActivity {
	private Context m_context;
	private ProgressBar pro_preloading;
	private LinearLayout ll_eventbox1,ll_eventbox2;
	private String inviteVipDays,appdriveVipDays,appdriveGetVipDays;
	/**
	 * Runs on the main thread, so the views it touches can be changed directly; only what code 300
	 * reaches is handled here.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					// Anything other than "s" of 1 with a non-null "mission" leaves every event
					// box as the layout declared it.
					if(json.getInt("s")==1 && !json.isNull("mission")){
						RareFunction.debug("JSON:"+json, 3);
						// From here on json is the "mission" object, not the whole reply.
						json = json.getJSONObject("mission");
						if(!json.isNull("invite")){
							// Only an "invite" flag of exactly 1 shows box 2; any other value
							// hides it.
							if(json.getJSONObject("invite").getInt("invite")==1){
								inviteVipDays = json.getJSONObject("invite").getString("inviteVipDays");
								((TextView)findViewById(R.id.txt_msg3)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001798), inviteVipDays));
								ll_eventbox2.setVisibility(View.VISIBLE);
							}else{
								ll_eventbox2.setVisibility(View.GONE);
							}
							
						}
						if(!json.isNull("handtour")){
							JSONObject jsonObject = json.getJSONObject("handtour");
							// The game box and its click listener are set up only when "show" is
							// 1; otherwise box 3 keeps its layout visibility and the button has no
							// listener.
							if(jsonObject.getInt("show")==1){
								((TextView)findViewById(R.id.txt_msg4)).setText(new PicText(self, jsonObject.getString("statement")).getText());
								findViewById(R.id.ll_eventbox_3).setVisibility(View.VISIBLE);
								findViewById(R.id.btn_invateGame).setOnClickListener(new View.OnClickListener()
		 	                {
		 	                    @Override
		 	                    public void onClick(View v)
		 	                    {
		 	                    	Error_log.SaveTrack("免費列表-玩手遊 Click");
		 	                    	Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "免費列表-玩手遊 Click", 0);
		 	                    	
		 	                    	// Request code 117 is the one InterestAction also switches on
		 	                    	// in its onActivityResult.
		 	                    	startActivityForResult(new Intent(self,Action_PhoneGameList2.class), 117);
		 	                    }
		 	                });
							}
						}
						
					}					
				} catch (JSONException e) {
					Error_log.ipart_ErrProcess(e, msg);
				} catch (NumberFormatException e) {
					Error_log.ipart_ErrProcess(e, msg);
				} catch(Exception e){	
					
				}
				break;
			}
		}
	};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_select);
           
        m_context = this;
        
        Error_log.SaveTrack("遊戲活動");
        ll_eventbox1 = (LinearLayout)findViewById(R.id.ll_eventbox_1);
        ll_eventbox2 = (LinearLayout)findViewById(R.id.ll_eventbox_2);
        pro_preloading = (ProgressBar)findViewById(R.id.pro_preloading);
        pro_preloading.setIndeterminate(false);
        // The reply comes back to handler as message 300; the device id goes along as "imei".
        new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/drive/index.php?", handler, 300)
        .set_paraData("type", "main")
    	.set_paraData("imei", RareFunction.getImei(m_context))
    	.setGet().start();
        
    	RelativeLayout rl_downloadApp = (RelativeLayout) findViewById(R.id.rl_downloadApp);
        rl_downloadApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RareFunction.debug("appdriver",3);
				Intent it = new Intent(self,Action_appdriver.class);	
				// These two fields are never assigned here, so the extras stay null unless set
				// elsewhere.
				it.putExtra("vipDay", appdriveVipDays);
				it.putExtra("getVipDay", appdriveGetVipDays);
				startActivity(it);
			}
		});
    	Button btn_invateApp = (Button)findViewById(R.id.btn_invateApp);
    	btn_invateApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Error_log.SaveTrack("遊戲-去賺取免費獎勵");
				Analytics_Sender.getInstance(self).sendEvent("點擊事件", "遊戲", "遊戲-去賺取免費獎勵", 0);
				startActivity(new Intent(self, GetFreeActivity.class));
			}
		});
        
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
    }
    
}
