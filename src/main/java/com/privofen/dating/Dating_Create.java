package com.privofen.dating;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import app.text.NoUnderlineSpan;
import com.privofen.record.Error_log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for posting a new date; country and area lists come from the location API, and the other
 * choices are stored as list indexes in map.
 */
public class Dating_Create extends IpartActivity {
	ProgressDialog m_progress = null;
	CharSequence[] cs,cs2;
	CharSequence[] date_curtype;
	EditText ed_cost;
	EditText ed_description;
	TextView tv_type , tv_time , tv_pay ,tv_city,	tv_curtype,tv_conutry;
	DatingSetup config;
	HashMap<TextView,Integer>map = new HashMap<TextView, Integer>();
	int nationKey = -1,CityKey = -1;
	String prefs ="Dating";
	HashMap<Integer,String > m_locations;
	HashMap<Integer,String> sub_locations;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dating_create);
		if (m_progress == null) {
			m_progress = new ProgressDialog(self);
		}
    	m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		m_progress.show();
		//GTracker
		Error_log.SaveTrack("建立約會");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "建立約會", 0);
        // Loads the location lists; the response is cached for one day, 24 * 60 * 60 * 1000 ms.
        new HttpLoader(
				AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/location/index.php?",
				handler,
				4453,
				-4453
		).set_paraData("type", "bigZone")
				.setGet()
				.SetCache(4453,24 * 60 * 60 * 1000,true)
				.start();
		// Reuses any existing setup so a custom icon and text chosen earlier are kept.
		if(DatingSetup.getInstance()==null) {
			config = DatingSetup.getInstance(self);
		}
		else{
			config = DatingSetup.getInstance();
		}

		date_curtype=new CharSequence[] {"TWD","USD","JPY","CNY","HKD","MYR","THB","IDR","VND","SAR","EUR","RUB"};
		initView();
		// Female users have the cost row hidden; checkData forces their budget to 0.
		if(UserConfig.isFemale()) findViewById(R.id.rl_datecost).setVisibility(View.GONE);
	}

	private void  initView(){
		// initView
		tv_conutry = (TextView)findViewById(R.id.tv_nation);
		tv_city = (TextView)findViewById(R.id.tv_city);
		tv_type = (TextView)findViewById(R.id.textView50);
		tv_time = (TextView)findViewById(R.id.textView52);
		tv_pay = (TextView)findViewById(R.id.textView54);
		tv_curtype = (TextView)findViewById(R.id.tv_curtype);
		ed_cost = (EditText)findViewById(R.id.edt_datecost_num);
		ed_description= (EditText)findViewById(R.id.edt_msg);
		findViewById(R.id.btn_home).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setResult(4475);
						finish();
					}
				});
		findViewById(R.id.btn_ok).setOnClickListener(listener);
		findViewById(R.id.country).setOnClickListener(listener);
		findViewById(R.id.area).setOnClickListener(listener);
		findViewById(R.id.date_type).setOnClickListener(listener);
		findViewById(R.id.date_time).setOnClickListener(listener);
		findViewById(R.id.date_whopay).setOnClickListener(listener);
		findViewById(R.id.tv_curtype).setOnClickListener(listener);

		//clickable link to the rules
		SpannableStringBuilder sb = new SpannableStringBuilder();
		final String Key=self.getString(R.string.ipartapp_string00001678);
		final String All;
		sb.append(All=StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001677),Key));
		final int s =All.indexOf(Key);
		// The span ends at the character before the first space after the key, or at the end of
		// the text when there is no space after it.
		final int e=All.indexOf(" ",s+1)==-1?All.length():All.indexOf(" ",s+1)-1;
		sb.setSpan(
				new ClickableSpan() {//show the rules
					@Override
					public void onClick(View widget) {
						new AlertDialog.Builder(self)
								.setTitle(R.string.ipartapp_string00000195)
								.setMessage(getString(R.string.ipartapp_string00001697))
								.setPositiveButton(getString(R.string.ipartapp_string00000588),
										null
								)
								.show()
						;
					}
				},
				s, e,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new NoUnderlineSpan(),s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF775022")), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
		((TextView)findViewById(R.id.tv_rule)).setMovementMethod(LinkMovementMethod.getInstance());
		((TextView)findViewById(R.id.tv_rule)).setText(sb);

		//init
		tv_type.setText(config.typeStr[7]);
		// Default indexes: type 7 (the last label), time 1, payer 2.
		map.put(tv_type, 7);
		tv_time.setText(config.timeStr[1]);
		map.put(tv_time, 1);
		tv_pay.setText(config.personStr[2]);
		map.put(tv_pay, 2);
		ed_description.setText(config.getText());
		ed_description.setSelection(ed_description.getText().length());
	}
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_ok://post information
					if(checkData()) createDating();
					break;
				case R.id.country:
					DialogViewLocation(cs, tv_conutry);
					break;
				case R.id.area:
					DialogView(cs2, tv_city);
					break;
				case R.id.date_type:
					DialogView(config.typeStr,tv_type);
					break;
				case R.id.date_time:
					DialogView(config.timeStr,tv_time);
					break;
				case R.id.date_whopay:
					DialogView(config.personStr,tv_pay);
					break;
				case R.id.tv_curtype:
					DialogView(date_curtype,tv_curtype);
					break;
				default:
					break;
			}
		}
	};

    /**
     * Matches the chosen label against m_locations to find the nation id, then rebuilds the city
     * list for it.
     */
    private void DialogViewLocation(final CharSequence[] item, final TextView view) {
        new AlertDialog.Builder(self)
                .setTitle(R.string.ipartapp_string00000195)
                .setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Iterator<Integer> it = m_locations.keySet().iterator();
                        while(it.hasNext()){
                            int key= it.next();
                            if(m_locations.get(key).equals(cs[which])){
									nationKey = key;
									// Cleared first; change_subLoc_UI sets it again to the
									// nation's first city.
									CityKey = -1;
									change_subLoc_UI(key);
                                    break;
                            }
                        }
                        view.setText(item[which]);
                        map.put(view, which);
                    }
                })
                .show();
    }

    private void DialogView(final CharSequence[] item, final TextView view) {
		new AlertDialog.Builder(self)
			.setTitle(R.string.ipartapp_string00000195)
			.setItems(item, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					view.setText(item[which]);
					map.put(view, which);
					// Only the city list needs its label mapped back to a city id; the match is by
					// text, so with repeated labels the id found depends on iteration order.
					if(view == tv_city) {
						try{
								JSONArray sub_ja = new JSONArray(sub_locations.get(nationKey));
								for(int i = 0 ; i < sub_ja.length() ; ++i ) {
									JSONObject sub_j = new JSONObject(sub_ja.getString(i));
									Iterator<String> sub_it = sub_j.keys();
									while (sub_it.hasNext()) {
										String key = sub_it.next();
										RareFunction.debug(key + ":" + sub_j.getString(key),3);
										if (sub_j.getString(key).equals(cs2[which])) {
												CityKey = Integer.parseInt(key);
												break;
										}
									}
								}

						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			})
			.show();
	}
	/**
	 * The type, time and pay indexes are 0-based, so each is sent with 1 added.
	 */
	private void createDating() {

		if (m_progress == null) {
			m_progress = new ProgressDialog(self);
		}
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		m_progress.show();
		new HttpLoader(
				AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/want_to_date/add_date.php?",
				handler,
				1,
				-1
			)
			.set_paraData("country",nationKey)
			.set_paraData("area",CityKey)
			.set_paraData("type",map.get(tv_type)+1)
			.set_paraData("time",map.get(tv_time)+1)
			.set_paraData("pay",map.get(tv_pay)+1)
			.set_paraData("budget_type",(date_curtype[map.get(tv_curtype)]).toString())
			.set_paraData("budget",ed_cost.getText().toString())
			.set_paraData("notice_interest",((CheckBox)findViewById(R.id.checkBox2)).isChecked()?1:0)
			.set_paraData("content",ed_description.getText().toString())
			.setPost()
			.start();
	}
	private boolean checkData(){
		RareFunction.debug("dating", "CityKey:" + CityKey);
		// Checks run in order: location, then option choices, then budget and currency, then
		// description, and finally the rules checkbox.
		if ((nationKey != -1  && CityKey!=-1)){
			if (map.containsKey(tv_type) && map.containsKey(tv_time) && map.containsKey(tv_pay)) {
				int money=-1;
				// Non-numeric or empty input leaves money at -1, which fails the range check
				// below.
				try {money=Integer.parseInt(((EditText) findViewById(R.id.edt_datecost_num)).getText().toString());} catch (NumberFormatException ignored) {}
				// Female users get the first currency and a budget of 0, so those checks always
				// pass for them.
				if(UserConfig.isFemale()){map.put(tv_curtype, 0);money=0;}//female users: budget fixed at 0 in the first currency
				if (map.containsKey(tv_curtype) && money >= 0 && money <= 9999999) {
					if ("".equals(ed_description.getText().toString().trim())) {
						ed_description.setBackgroundResource(R.drawable.textarea_style_alert);
						RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001704));
						return false;
					}
					if (!((CheckBox) findViewById(R.id.chk_rule)).isChecked()) {
						RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001699));
						return false;
					}
				} else {
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001985));
					return false;
				}
			} else {
				RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001704));
				return false;
			}
		} else {
			RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001705));
			return false;
		}
		return true;
	}
	/**
	 * what 1 or -1 is the create request, 4453 the location load; the codes match those passed to
	 * HttpLoader.
	 */
	Handler handler = new Handler() {
		 @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case -1:
					if (m_progress != null) {
						m_progress.dismiss();
						// Nulled so that a later request creates a fresh dialog.
						m_progress = null;
					}
                    break;
                case 1:{
					if (m_progress != null) {
						m_progress.dismiss();
						m_progress = null;
					}
			try {
				JSONObject json = new JSONObject(msg.getData().getString("result"));
				// Any status other than 1 shows the server's sysDesc, and the form stays open.
				if (json.getInt("s") != 1) {
					RareFunction.ToastMsg(self, json.getString("sysDesc"));
				} else {
					setResult(4475);
					finish();
				}
            } catch (Exception e) {
                Error_log.ipart_ErrProcess(e, msg);
            }
                	break;
                }
                case 4453:{
					try {
						if (m_progress != null) {
							m_progress.dismiss();
						}
						takeSearch(msg.getData().getString("result"));
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(e, msg);
					}

                	break;
                }
			}
        }
	};
	/**
	 * d[0] holds an array of single-entry objects (nation id to name); d[1] holds an object
	 * mapping nation id to a JSON array of city entries.
	 */
	private void takeSearch(String JsonStr) throws JSONException{
		try{
			JSONArray json = new JSONObject(JsonStr).getJSONArray("d");

			JSONArray BIG = new JSONArray(json.getString(0));
			m_locations = new HashMap<Integer,String> (BIG.length());//for check which has selected(tv_conutry)
			cs = new CharSequence[BIG.length()];

			for(short i=0,count=0;i<BIG.length();++i) {//country
				JSONObject m = BIG.getJSONObject(i);
				Iterator<String> it1 = m.keys();
				while (it1.hasNext()) {
					String key = it1.next();
					m_locations.put(Integer.parseInt(key), m.getString(key));
					// The first nation becomes the default selection.
					if (i == 0) {//set the first nation
						nationKey = Integer.parseInt(key);
						tv_conutry.setText(m.getString(key));
					}
					else{
						if(nationKey == Integer.parseInt(key)){
							tv_conutry.setText(m.getString(key));
						}
					}

					// cs has room for one name per array element; an element with more than one
					// key overflows it.
					cs[count++] = m.getString(key);
				}
			}
			// end of catching big zone //
			JSONObject SMALL = new JSONObject(json.getString(1));
			sub_locations = new HashMap<Integer,String> (SMALL.length());//state or area under one nation
			cs2 = new CharSequence[SMALL.length()];//string array of sub_locations

			short count = 0;
			Iterator<String> it1 = SMALL.keys();
			while (it1.hasNext()) {
				String key = it1.next();
				sub_locations.put(Integer.parseInt(key), SMALL.getString(key));
				cs2[count++] = SMALL.getString(key);
			}
			// Fills the city list for the selected nation right away.
			change_subLoc_UI(nationKey);
		}catch (JSONException e){
			RareFunction.debug("AiOut", e.getMessage(),4);
		}
	}

	/**
	 * Makes BIGindex the current nation, rebuilds cs2 from its cities and selects the first city.
	 */
	private void change_subLoc_UI(int BIGindex){
		RareFunction.debug("BIGindex: "+ BIGindex,4);
		try{
			nationKey = BIGindex;
			JSONArray sub_ja = new JSONArray(sub_locations.get(BIGindex));
			// Sized by array length, so each city entry must have exactly one key.
			cs2 = new CharSequence[sub_ja.length()];
			for(short i=0,temp=0;i<sub_ja.length();++i) {
				JSONObject sub_j = new JSONObject(sub_ja.getString(i));
				Iterator<String> sub_it = sub_j.keys();
				while (sub_it.hasNext()) {
					String key = sub_it.next();
					cs2[temp++] = sub_j.getString(key);
					if (i == 0) {//set the first city
						CityKey = Integer.parseInt(key);
						tv_city.setText(sub_j.getString(key));
					}
					else{
						if(CityKey == Integer.parseInt(key)){
							tv_city.setText(sub_j.getString(key));
						}
					}
				}
			}
		}catch (Exception e){
			// If the nation has no entry, the error is only logged and cs2 keeps its old contents.
			RareFunction.debug("AiOut", e.getMessage(),4);
		}
	}
}
