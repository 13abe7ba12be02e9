package com.privofen.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.SearchConfig;
import com.privofen.config.UserConfig;
import com.privofen.obj_class.SeekBarChangeListener;
import com.privofen.record.Error_log;
import com.privofen.ui.SeekBarWithTwoThumb;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for choosing age range, sex and an interest location with two levels. The location tables
 * come from the BigZone and SmallZone intent extras.
 */
public class Search_Interest extends IpartActivity implements SeekBarChangeListener{

	/**
	 * -1 means the slider was not moved and Save keeps the stored ages. Guests get 18 and 99 so
	 * the full range is stored.
	 */
	int age_s=-1,age_e=-1;
	boolean isSelectFemale = true;
	String  Big="",Small="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_interest);
		
		Error_log.SaveTrack("感興趣搜尋");
		
        Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "感興趣搜尋", 0);
		
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Save();
				setResult(8);
				finish();
			}
		});
		
		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});

        //age
        SeekBarWithTwoThumb sbw = (SeekBarWithTwoThumb) findViewById(R.id.view);
        sbw.setValueMax(81);
        sbw.setSeekBarChangeListener(this);
        // AgeStart 0 means no age filter is stored.
        if (SearchConfig.AgeStart == 0){
	        sbw.setDefaultMin(0);
	        sbw.setDefaultMax(81);
	        ((TextView)findViewById(R.id.tv_age_value)).setText("18~99");
        } else {
        	sbw.setDefaultMin(SearchConfig.AgeStart-18);
	        sbw.setDefaultMax(SearchConfig.AgeEnd-18);
	        ((TextView)findViewById(R.id.tv_age_value)).setText(SearchConfig.AgeStart+"~"+SearchConfig.AgeEnd);
        }
        
		final ImageView iv_gril=(ImageView)findViewById(R.id.iv_girl);
		final ImageView iv_boy=(ImageView)findViewById(R.id.iv_boy);
		
		iv_gril.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				isSelectFemale=true;
				v.setBackgroundResource(R.drawable.sex_female_on);
				((ImageView)v).setImageResource(R.drawable.search_female_icon_on);
				iv_boy.setBackgroundResource(R.drawable.sex_male_off);
				iv_boy.setImageResource(R.drawable.search_male_icon_off);
			}
		});
		
		iv_boy.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				isSelectFemale = false;
				v.setBackgroundResource(R.drawable.sex_male_on);
				((ImageView)v).setImageResource(R.drawable.search_male_icon_on);
				iv_gril.setBackgroundResource(R.drawable.sex_female_off);
				iv_gril.setImageResource(R.drawable.search_female_icon_off);
			}
		});
		
		if (!SearchConfig.isSearchFemale()) {
			iv_boy.performClick();
		} else {
			iv_gril.performClick();
		}
		
		ParseLoc(getIntent().getStringExtra("BigZone"), getIntent().getStringExtra("SmallZone"));
		
		// Guests cannot filter by age or location, so those sections are hidden. They still take
		// layout space because they are INVISIBLE, not GONE.
		if (UserConfig.isGuest()) {
			
			age_s = 18;
			age_e = 99;
			
			findViewById(R.id.tv_age_title).setVisibility(View.INVISIBLE);
			findViewById(R.id.div_age).setVisibility(View.INVISIBLE);
			findViewById(R.id.div_location).setVisibility(View.INVISIBLE);
		}
	}
	
	private HashMap<Integer,String> m_locations;
	private HashMap<Integer,String> sub_locations;
	private ArrayAdapter<CharSequence> m_loc_adapter,m_sub_adapter;

	/**
	 * Big is a JSON array of {id: name} objects and fills the first-level spinner. Small maps each
	 * first-level id to a JSON array string of {id: name} sub-entries.
	 */
	void ParseLoc(String Big,String Small){
		try{
				JSONArray BIG = new JSONArray(Big);
				m_locations = new HashMap<Integer, String>(BIG.length());
				// cs holds one slot per array element, so each element must have exactly one key.
				// A second key would overflow cs.
				cs = new CharSequence[BIG.length()];
				short count = 0,default_pos=0;
				for(int i=0;i<BIG.length();i++){
					JSONObject m = BIG.getJSONObject(i);
					
					for(Iterator<String> it = m.keys();it.hasNext();){
						String key = it.next();
						m_locations.put(Integer.parseInt(key), m.getString(key));
						// Position 0 doubles as "not found", so only the first match counts. A
						// match at position 0 is found again on later entries, but the result is
						// the same.
						if(default_pos==0)
						{
							if(Integer.parseInt(key)==SearchConfig.InterestL1)
								default_pos = count;
						}
						cs[count++] = m.getString(key);
					}
				}
				
				
				//create SMALL
				JSONObject SMALL = new JSONObject(Small);
				sub_locations = new HashMap<Integer, String>(SMALL.length());
				for(Iterator<String> it = SMALL.keys();it.hasNext();){
					String key = it.next();
					sub_locations.put(Integer.parseInt(key), SMALL.getString(key));
				}
				
				// Builds the sub-list for the saved InterestL2 before the first-level spinner is
				// set. The spinner's selection listener then rebuilds it for the chosen
				// first-level entry.
				change_subLoc_UI(SearchConfig.InterestL2);
				
				Spinner location = (Spinner)findViewById(R.id.loc_nation);
				m_loc_adapter = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item,cs);
				m_loc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				location.setAdapter(m_loc_adapter);
				location.setOnItemSelectedListener(locationItemClickListener);
				location.setSelection(default_pos);
				
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	CharSequence cs[] = null;
	CharSequence cs2[] = null;
	private int master_key;
	/**
	 * InterestLocation 1 and InterestSubLocation 101 are what Save stores if no spinner selection
	 * ever sets them.
	 */
	int key1 = 0,key2 = 0,InterestLocation = 1,InterestSubLocation = 101;
	private AdapterView.OnItemSelectedListener locationItemClickListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> arg0, View view, int pos, long arg3) {
			// The selected item is matched back to its id by display name, so two locations with
			// the same name resolve to whichever one the HashMap returns first.
			if(!m_locations.containsValue(String.valueOf(cs[pos])))
				return;
			for(Iterator<Map.Entry<Integer, String>> it = m_locations.entrySet().iterator();it.hasNext();){
				Map.Entry<Integer,String> m = it.next();
				if(m.getValue().equals(String.valueOf(cs[pos])))
				{
					key1 = pos;
					InterestLocation = m.getKey();
					change_subLoc_UI(m.getKey());
					return;
				}
			}
			
		}
		public void onNothingSelected(AdapterView<?> arg0) {}
	};
	/**
	 * Rebuilds the second-level spinner for the first-level id BIGindex. If that id has no entry
	 * in sub_locations, nothing changes.
	 */
	void change_subLoc_UI(int BIGindex){
		try {
			master_key = BIGindex;
			InterestLocation = master_key;
			String json = sub_locations.get(BIGindex);
			
			if(json!=null)
			{
				JSONArray sub_ja = new JSONArray(json);
				cs2 = new CharSequence[sub_ja.length()];
				
				short temp = 0,subkey = 0;
				for(int i=0;i<sub_ja.length();i++){
					JSONObject sub_j = new JSONObject(sub_ja.getString(i));
					for(Iterator<String> sub_it = sub_j.keys();sub_it.hasNext();){
						String key = sub_it.next();
						// The saved InterestL2 is preselected and its name is stored as
						// InterestTitle right away.
						if(Integer.parseInt(key)==SearchConfig.InterestL2)
						{
							SearchConfig.InterestTitle = sub_j.getString(key);
							subkey = temp;
						}
							cs2[temp++] = sub_j.getString(key);
					}
				}
				Spinner location2 = (Spinner)findViewById(R.id.loc_city);
				m_sub_adapter = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item,cs2);
				m_sub_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				location2.setAdapter(m_sub_adapter);
				location2.setOnItemSelectedListener(sublocationItemClickListener);
				location2.setSelection(subkey);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	private AdapterView.OnItemSelectedListener sublocationItemClickListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> arg0, View view, int pos, long arg3) {
			try {
				// Matches by name within the current master_key list. If a name repeats, the last
				// match wins.
				JSONArray sub_j = new JSONArray(sub_locations.get(master_key));
				for(int i=0;i<sub_j.length();i++){
					JSONObject j = sub_j.getJSONObject(i);
					for(Iterator<String> it = j.keys();it.hasNext();){
						String m = it.next();
						if(j.get(m).equals(String.valueOf(cs2[pos]))){
							key2 = pos;
							InterestSubLocation = Integer.parseInt(m);
							
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		public void onNothingSelected(AdapterView<?> arg0) {}
	};
	
 	
	public void Save() {
		if(age_s>-1)
			SearchConfig.AgeStart = age_s;
		if(age_e>-1)
			SearchConfig.AgeEnd = age_e;
		SearchConfig.SearchSex = isSelectFemale ? (byte)0 : 1 ;
		SearchConfig.InterestL1 = InterestLocation;
		SearchConfig.InterestL2 = InterestSubLocation;
		// cs2[key2] throws if no sub-list was ever built, for example when the intent extras were
		// missing or the JSON failed to parse.
		SearchConfig.InterestTitle = String.valueOf(cs2[key2]);

       	SearchConfig.Save(self);
	}
	
	
	@Override
	public void SeekBarValueChanged(int Thumb1Value, int Thumb2Value) {
		age_s=Thumb1Value+18;
       	age_e=Thumb2Value+18;
       	((TextView)findViewById(R.id.tv_age_value)).setText(age_s+"~"+age_e);
	}

}
