package com.privofen.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.action.TrueLove100_rules;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the mission entries returned by the server, one inflated row per entry, and offers a
 * finish request when the overall status allows it.
 */
public class TrueLove100 extends IpartActivity {
	int status = 0;
	LinearLayout ll_main;
	/**
	 * Message what=1 carries the list response from onCreate, and what=8881 carries the finish
	 * request response; both read the body from the "result" string.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JSONObject jObj = new JSONObject(msg.getData().getString("result"));
					// Any s value other than 1 leaves the list empty and the finish row in its
					// layout default state.
					if (jObj.getInt("s")==1) {
						status = jObj.getInt("status");
						// Status 2 shows the finish row without a click handler; status 1 also
						// makes it send the finish request; any other status hides it.
						if (status==2) {
							findViewById(R.id.div_more6).setVisibility(View.VISIBLE);
						}
						else if (status==1) {
							findViewById(R.id.div_more6).setVisibility(View.VISIBLE);
							findViewById(R.id.div_more6).setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									RareFunction.ToastMsg(self, "waiting api");
									// The reply arrives as what=8881 on this same handler, so the
									// request code must match the case below.
									new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_pursuit_love.php", handler, 8881).set_paraData("mission", "finish").setPost().start();
								}
							});
						}
						else {
							findViewById(R.id.div_more6).setVisibility(View.GONE);
						}
						JSONArray jArr = jObj.getJSONArray("d");
						// The index is a byte, so it overflows after 127; with more than 127
						// entries the loop never ends and keeps adding rows.
						for(byte i=0;i<jArr.length();i++) {
							
							JSONObject jData = jArr.getJSONObject(i);
							// Every field is read as a string and parsed, so a missing key or a
							// non-numeric value throws, and the rows already added stay on screen.
							int isDone = Integer.parseInt(jData.getString("status"));
							int m1 = Integer.parseInt(jData.getString("m1"));
							int m2 = Integer.parseInt(jData.getString("m2"));
							int m3 = Integer.parseInt(jData.getString("m3"));
							int m4 = Integer.parseInt(jData.getString("m4"));
							int m5 = Integer.parseInt(jData.getString("m5"));
							
							View div_100love = self.getLayoutInflater().inflate(R.layout.action_100love_item, null);
							div_100love.setVisibility(View.VISIBLE);
							((TextView)div_100love.findViewById(R.id.big_title)).setText(jData.getString("title"));
							
							// Each icon shows only when its mN count is above zero; at zero both
							// the title and the value switch to the dark blue color below.
							div_100love.findViewById(R.id.value_icon1).setVisibility(Integer.parseInt(jData.getString("m1"))>0?View.VISIBLE:View.GONE);
							((TextView)div_100love.findViewById(R.id.value1)).setText(jData.getString("m1_value"));
							
							div_100love.findViewById(R.id.value_icon2).setVisibility(Integer.parseInt(jData.getString("m2"))>0?View.VISIBLE:View.GONE);
							((TextView)div_100love.findViewById(R.id.value2)).setText(jData.getString("m2_value"));
							
							div_100love.findViewById(R.id.value_icon3).setVisibility(Integer.parseInt(jData.getString("m3"))>0?View.VISIBLE:View.GONE);
							((TextView)div_100love.findViewById(R.id.value3)).setText(jData.getString("m3_value"));
							
							div_100love.findViewById(R.id.value_icon4).setVisibility(Integer.parseInt(jData.getString("m4"))>0?View.VISIBLE:View.GONE);
							((TextView)div_100love.findViewById(R.id.value4)).setText(jData.getString("m4_value"));
							
							div_100love.findViewById(R.id.value_icon5).setVisibility(Integer.parseInt(jData.getString("m5"))>0?View.VISIBLE:View.GONE);
							((TextView)div_100love.findViewById(R.id.value5)).setText(jData.getString("m5_value"));
							

							((TextView)div_100love.findViewById(R.id.title_1)).setTextColor(m1>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							((TextView)div_100love.findViewById(R.id.title_2)).setTextColor(m2>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							((TextView)div_100love.findViewById(R.id.title_3)).setTextColor(m3>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							((TextView)div_100love.findViewById(R.id.title_4)).setTextColor(m4>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							((TextView)div_100love.findViewById(R.id.title_5)).setTextColor(m5>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							
							((TextView)div_100love.findViewById(R.id.value1)).setTextColor(m1>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							((TextView)div_100love.findViewById(R.id.value2)).setTextColor(m2>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							((TextView)div_100love.findViewById(R.id.value3)).setTextColor(m3>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							((TextView)div_100love.findViewById(R.id.value4)).setTextColor(m4>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							((TextView)div_100love.findViewById(R.id.value5)).setTextColor(m5>0?(getResources().getColor(R.color.font_gray_1)):(getResources().getColor(R.color.font_drakblue_1)));
							
							// Status -1 and 1 cover the row with different mask images and texts;
							// any other status leaves the row uncovered.
							if (isDone == -1) {
								div_100love.findViewById(R.id.rl_mask).setVisibility(View.VISIBLE);
								((ImageView)div_100love.findViewById(R.id.iv_mask)).setImageResource(R.drawable.event_1409_8);
								((TextView)div_100love.findViewById(R.id.tv_mask)).setText(R.string.ipartapp_string00001870);
							}
							else if (isDone == 1) {
								div_100love.findViewById(R.id.rl_mask).setVisibility(View.VISIBLE);
								((ImageView)div_100love.findViewById(R.id.iv_mask)).setImageResource(R.drawable.event_1409_7);
								((TextView)div_100love.findViewById(R.id.tv_mask)).setText(R.string.ipartapp_string00001869);
							}
							else 
								div_100love.findViewById(R.id.rl_mask).setVisibility(View.GONE);
							// Rows are appended and never cleared, so a second list response would
							// duplicate every entry.
							ll_main.addView(div_100love);
						}		
					}
				} catch (Exception e) {
					// Any parse or view failure is logged and drops the rest of the list.
					Error_log.ipart_ErrProcess(e);
				}
				break;
			case 8881:// result of the "finish" mission request
				try {
					JSONObject jObj = new JSONObject(msg.getData().getString("result"));
					// s=1, s=2 and every other value each show a different toast; a reply that
					// cannot be parsed shows none.
					if (jObj.getInt("s") == 1) {
						RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001266));
					}
					else if (jObj.getInt("s") == 2) {
						RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001888));
					}
					else {
						RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001585));
					}
				}
				catch (Exception e) {
					Error_log.ipart_ErrProcess(e);
				}
				break;
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the window feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.action_100love_list);
		ll_main =( LinearLayout) findViewById(R.id.ll_main);
		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				TrueLove100.this.finish();
			}
		});	
		
		findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Request code 117 is returned to onActivityResult when the rules screen closes.
				TrueLove100.this.self.startActivityForResult(new Intent (TrueLove100.this.self, TrueLove100_rules.class), 117);
			}
		});	
		
		// Runs only once per onCreate; its reply is handled as what=1 above.
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_pursuit_love.php?", handler, 1).setGet().start();
	}
}
