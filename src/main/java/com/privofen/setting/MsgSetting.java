package com.privofen.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.obj_class.SeekBarChangeListener;
import com.privofen.ui.SeekBarWithTwoThumb;

import org.json.JSONObject;

/**
 * Settings screen for who may message the user (everyone, friends only, or nobody) and for an
 * optional sender age range. Changes are posted only when the user leaves the screen.
 */
public class MsgSetting extends IpartActivity implements SeekBarChangeListener{
	/**
	 * These fields are static, so their values carry over to later instances until the next server
	 * reply replaces them.
	 */
	static int userShowMsg;
	static int vipck = 0;
	static int lockck = 0;
	CheckBox AgeOnOff;
	SeekBarWithTwoThumb  RangeSeekBar;
	TextView AgeVaule;
	ProgressDialog m_progress = null;
	
	int age_s = -1;
	int age_e = -1;
	boolean loaded = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_msg);
        // The content stays hidden until the first reply to the get request arrives, so the user
        // does not see default values.
        findViewById(R.id.ll).setVisibility(View.INVISIBLE);
        AgeOnOff =(CheckBox) findViewById(R.id.cbox_age_setting);        
        AgeVaule = (TextView) findViewById(R.id.tv_age_value);
        
        MsgSettingGet();
		RangeSeekBar = (SeekBarWithTwoThumb) findViewById(R.id.rl_setting_age_range);
		// The slider runs from 0 to 81 and each position is offset by 18, so the range covers ages
		// 18 to 99.
		RangeSeekBar.setValueMax(81);
		RangeSeekBar.setSeekBarChangeListener(this);
        
		AgeOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// RefreshView runs first and resets the range to -1 when the box is unchecked.
				// When it is checked, the full 18–99 range is then set.
				RefreshView();
				if(isChecked)
				{
					age_s = 18;
					age_e = 99;
					RangeSeekBar.setDefaultMin(0);
					RangeSeekBar.setDefaultMax(81);
					RangeSeekBar.init();
					AgeVaule.setText("18~99");
				}
				else{//reset
					
					age_s = -1;
					age_e = -1;
				}
			}
		});
        
        findViewById(R.id.btn_home).setOnClickListener(Lisenter);
		findViewById(R.id.rl_all).setOnClickListener(Lisenter);
		
		// When the account is locked, the friends-only and no-messages rows are never made
		// clickable.
		if(lockck!=1)
		{
			findViewById(R.id.rl_friend).setOnClickListener(Lisenter);
			findViewById(R.id.rl_cannot_msg).setOnClickListener(Lisenter); 
		}
       
	}
	@Override
	public void onBackPressed() {
		// Leaving by the back key or the home button both save once the settings have loaded. An
		// unchecked age filter is sent as 0,0, which InitView reads back as "no filter".
		if(loaded && AgeOnOff.isChecked())
		{
			MsgSettingPost(userShowMsg, age_s, age_e);
		}
		else if(loaded)
		{
			MsgSettingPost(userShowMsg, 0, 0);        			
		}
		finish();
	}
	//==================================================
	public void MsgSettingGet()
	{
		if (m_progress == null) {
			m_progress = new ProgressDialog(self);
		}
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));	
		m_progress.show();
		
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_user_mod_status.php?t=get", handler, 1992, -1992 ).setGet().start();
	}
	
	public void MsgSettingPost( final int user_show_msg,final int agef, final int aget)
	{
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_user_mod_status.php?t=set", handler, 8686, -8686 ).set_paraData("user_show_msg", user_show_msg).set_paraData("agef", agef).set_paraData("aget", aget).setPost().start(); 
	}
    
	private View.OnClickListener Lisenter = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			switch (v.getId()) 
			{
			case R.id.btn_home:
				if(loaded && AgeOnOff.isChecked())
				{
					MsgSettingPost(userShowMsg,age_s, age_e);
				}
				else if(loaded)
				{
        			MsgSettingPost(userShowMsg, 0, 0);        			
				}
				finish();
			break;
			case R.id.rl_all:
				ck_msg_view(0);
		
				// userShowMsg codes differ from ck_msg_view modes: 1 means everyone (mode 0), 2
				// means friends (mode 1) and 0 means nobody (mode 2).
				userShowMsg =1;
			break;
			case R.id.rl_friend:
				// Restricted options need a vip_level above 0; otherwise only a notice is shown.
				if(vipck >0)
				{
					ck_msg_view(1);
					userShowMsg =2;
				}
				else
				{
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001912));
				}
			break;
			case R.id.rl_cannot_msg:
				if(vipck >0)
				{
					ck_msg_view(2);
					userShowMsg =0;
				}
				else
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001912));	
			break;
			}
		}
	};
	
	public Handler handler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{	
				case 8686:
					if (m_progress != null) {
						m_progress.dismiss();					
					}
					
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						json.getInt("s");
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				// The failure code shares this path, so a failed load still tries to parse
				// "result". The content is made visible only if parsing gets that far.
				case -1992:
				case 1992:
					if (m_progress != null)
						m_progress.dismiss();
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						// "data" arrives as a JSON string that is parsed a second time.
						JSONObject data = new JSONObject(json.getString("data"));
						switch(json.getInt("s"))
						{
						case 1:
							userShowMsg = data.getInt("user_show_msg");
							vipck = data.getInt("vip_level");
							lockck = data.getInt("lock");
							loaded = true;
							findViewById(R.id.rl_friend).setOnClickListener(lockck != 1 ? Lisenter : null);
							findViewById(R.id.rl_cannot_msg).setOnClickListener(lockck != 1 ? Lisenter : null);

							InitView(data.getInt("agef"),data.getInt("aget"),data.getInt("vip_level"), data.getInt("user_show_msg"), data.getInt("lock"));						
					
							if(data.getInt("lock") == 1) 
							{
								findViewById(R.id.tv_lock).setVisibility(View.VISIBLE);
								((TextView) findViewById(R.id.tv_lock)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001913), String.valueOf(data.getString("lock_dt"))));
							}
							vipck = data.getInt("vip_level");
							break;
						default:
							break;
						}
						findViewById(R.id.ll).setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
        }
    };
   //==================================================
    
    void RefreshView(){
		if(AgeOnOff.isChecked())	
		{
			findViewById(R.id.div_age).setVisibility(View.VISIBLE);
			findViewById(R.id.textView10).setVisibility(View.VISIBLE);
		}
		else
		{
			age_s = -1;
			age_e = -1;
			findViewById(R.id.div_age).setVisibility(View.GONE);
			findViewById(R.id.textView10).setVisibility(View.GONE);
		}
    }
    
    void InitView(int agef, int aget,int vip_level, int user_show_msg, int lock)
    {
	    	//----------- age_range init -----------
	    if(agef == 0 || aget == 0)
		{
			RangeSeekBar.setDefaultMin(0);
			RangeSeekBar.setDefaultMax(81);
			AgeVaule.setText("18~99");
			RangeSeekBar.init();
		}
		else
		{
			AgeOnOff.setChecked(true);
			age_s = agef;
			age_e = aget;
			// Ages are turned into slider positions by subtracting 18; for example, 25–40 becomes
			// 7–22.
			RangeSeekBar.setDefaultMin(agef-18);
			RangeSeekBar.setDefaultMax(aget-18);
			RangeSeekBar.init();
			AgeVaule.setText(agef+"~"+aget);
		}
	    	//----------------------------------
	    	//---------- msg_show init ---------
		switch(user_show_msg)
		{
		case 2:
			ck_msg_view(1);
			break;
        	case 1:
			ck_msg_view(0);
			break;
        	case 0:
			ck_msg_view(2);
			break;
		}
		//-------------------------------
        RefreshView();
    }
    
  
    void ck_msg_view(int mode)
    {
    	switch(mode)
		{
		case 1:
			findViewById(R.id.ck_all		).setVisibility(View.GONE);
			findViewById(R.id.ck_friend		).setVisibility(View.VISIBLE);
			findViewById(R.id.ck_cannot_msg	).setVisibility(View.GONE);
			break;
		case 0:
			findViewById(R.id.ck_all		).setVisibility(View.VISIBLE);
			findViewById(R.id.ck_friend		).setVisibility(View.GONE);
			findViewById(R.id.ck_cannot_msg	).setVisibility(View.GONE);
			break;
		case 2:
			findViewById(R.id.ck_all		).setVisibility(View.GONE);
			findViewById(R.id.ck_friend		).setVisibility(View.GONE);
			findViewById(R.id.ck_cannot_msg	).setVisibility(View.VISIBLE);
			break;
		}
    }

	public void SeekBarValueChanged(int Thumb1Value,int Thumb2Value) {
		// Slider positions become ages by adding 18; for example, positions 0 and 81 give 18 and
		// 99.
		age_s =Thumb1Value+18; 
		age_e =Thumb2Value+18;
		AgeVaule.setText((age_s  )+"~"+(age_e  ));
	}
}
