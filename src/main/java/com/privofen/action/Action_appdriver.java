/*
 * Lists offers for this device fetched from the drive API, under a header that shows VIP day
 * counts passed in by the caller. onCreate logs the visit, then sends a GET with type=list and the
 * device IMEI; the reply reaches handler with code 300. When the status is 1, the handler builds a
 * GameInfo for each entry in d whose id is non-zero. It then adds a non-selectable header filled
 * from the vipDay and getVipDay extras and attaches a GameItemAdapter over the collected games.
 */
package com.privofen.action;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Action_appdriver extends IpartActivity{
	
	private Context m_context;
	
	private ProgressBar preloading;
	private ArrayList<GameInfo> games = new ArrayList<GameInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_appdriver);
		Error_log.SaveTrack("appdriver");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件","子畫面","Appdriver廣告", 0);
		// m_context is set before the request below, which reads it to get the IMEI.
		m_context=this;
		
		preloading = (ProgressBar)findViewById(R.id.pro_preloading);
		
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/drive/index.php?",handler,300)
		.set_paraData("type", "list")
		.set_paraData("imei",RareFunction.getImei(m_context)).setGet().start();
		
		findViewById(R.id.btn_home).setOnClickListener(new  View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case 300:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					GameInfo info;
					// The progress bar is hidden before the status check, so it goes away even
					// when the reply reports failure.
					preloading.setVisibility(View.GONE);
					
					if(json.getInt("s")==1)
					{
						RareFunction.debug("APPDRIVER JSON:"+json,3);
						// d holds a JSON array serialized as a string, so it is parsed from
						// getString instead of being read with getJSONArray.
						int adMax = new JSONArray(json.getString("d")).length();
						for(int i=0;i<adMax;i++)
						{
							// Entries with id 0 are skipped; for example, with ids 5, 0 and 7 only
							// two GameInfo objects are added.
							if(new JSONArray(json.getString("d")).getJSONObject(i).getInt("id")!=0){
								info = new GameInfo();
								info.name = new JSONArray(json.getString("d")).getJSONObject(i).getString("name");
								info.image = new JSONArray(json.getString("d")).getJSONObject(i).getString("icon");
								info.time = new JSONArray(json.getString("d")).getJSONObject(i).getString("end_time");
								info.uri = new JSONArray(json.getString("d")).getJSONObject(i).getString("location");
								games.add(info);
							}
						}
						LayoutInflater inflater = (LayoutInflater)getSystemService(
								Context.LAYOUT_INFLATER_SERVICE); 
						View header = inflater.inflate(
								R.layout.action_appdriver_top, null, false);
						
						String appdriveVipDays = getIntent().getExtras().getString("vipDay");
						String appdriveGetVipDays = getIntent().getExtras().getString("getVipDay");
						// A literal "null" string from the caller is shown as 0 days.
						if(appdriveGetVipDays.equals("null"))
							appdriveGetVipDays="0";
						((TextView)header.findViewById(R.id.tv_msg2)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001800), appdriveVipDays));
						((TextView)header.findViewById(R.id.tv_msg4)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001802), appdriveGetVipDays));						
						
						ListView lv_games = (ListView)findViewById(R.id.lv_games);
						// Passing false makes the header non-selectable, and it is added before
						// setAdapter, which older Android versions require.
						lv_games.addHeaderView(header, null, false);
						GameItemAdapter game_adapter = new GameItemAdapter(m_context, games);
						lv_games.setAdapter(game_adapter);
					}
				} catch (JSONException e) {
					Error_log.ipart_ErrProcess(e, msg);
				} catch (NumberFormatException e) {
					Error_log.ipart_ErrProcess(e, msg);
				} catch (Exception e) {
				}
				break;
			}
		}
	};
}
