package com.privofen.search;

import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.SearchConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.HttpLoader;
import com.privofen.obj_class.SeekBarChangeListener;
import com.privofen.record.Error_log;
import com.privofen.ui.SeekBarWithTwoThumb;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for choosing search age range, sex and country/city. Changes are written to SearchConfig
 * only when OK is pressed.
 */
public class Search_Area extends IpartActivity implements SeekBarChangeListener{

	/**
	 * -1 means the slider was never moved, so Save keeps the stored ages.
	 */
	int age_s=-1,age_e=-1;
	int area_country, area_city;
	boolean isSelectFemale = true;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_area);
        area_country = SearchConfig.AreaCountry;
        area_city = SearchConfig.AreaCity;
        
        Error_log.SaveTrack("地區在線搜尋");
        Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "地區在線搜尋", 0);
        
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Save();
				// Result code 8 tells the caller the search settings changed; the home button
				// finishes without a result.
				setResult(8);
				finish();
			}
		});
        
        
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				SearchConfig.AreaCountry = area_country;
				SearchConfig.AreaCity = area_city;
				finish();
			}
		});
        
        
        //age
        SeekBarWithTwoThumb sbw = (SeekBarWithTwoThumb) findViewById(R.id.view);
        // Slider positions 0..81 map to ages 18..99 by adding 18.
        sbw.setValueMax(81);
        sbw.setSeekBarChangeListener(this);
        // An AgeStart of 0 or less means no age filter is stored, so the full 18~99 range is
        // shown.
        if (SearchConfig.AgeStart > 0){
	        sbw.setDefaultMin(SearchConfig.AgeStart-18);
	        sbw.setDefaultMax(SearchConfig.AgeEnd-18);
	        ((TextView)findViewById(R.id.tv_age_value)).setText(SearchConfig.AgeStart+"~"+SearchConfig.AgeEnd);
        } else {
        	sbw.setDefaultMin(0);
	        sbw.setDefaultMax(81);
	        ((TextView)findViewById(R.id.tv_age_value)).setText("18~99");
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
		
		// performClick runs the listeners above, so the icons and isSelectFemale match the stored
		// sex.
		if (!SearchConfig.isSearchFemale()) {
			iv_boy.performClick();
		} else {
			iv_gril.performClick();
		}
		
		// The country list is cached for one day (86400*1000 ms), keyed by request code 4453.
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/location/index.php?", handler, 4453, -4453)
		.set_paraData("type", "big333").setGet().SetCache(4453, 86400*1000l, true).start();
        
		
    }
	
	public void Save() {
		if(age_s>-1)
			SearchConfig.AgeStart = age_s;
		if(age_e>-1)
			SearchConfig.AgeEnd = age_e;
		// SearchSex is 0 for female and 1 for male.
		SearchConfig.SearchSex = isSelectFemale ? (byte)0 : 1 ;

       	SearchConfig.Save(self);
	}
	
	
	@Override
	public void SeekBarValueChanged(int Thumb1Value, int Thumb2Value) {
		// Example: thumb values 2 and 30 give the ages 20~50.
		age_s=Thumb1Value+18;
       	age_e=Thumb2Value+18;
       	((TextView)findViewById(R.id.tv_age_value)).setText(age_s+"~"+age_e);
	}

	/**
	 * Spinner item. toString returns key, so key is the text shown and value is the id sent to the
	 * server.
	 */
	public class Pair {
		public String value,key;
		public Pair(String key, String value) {
			this.key = key;
			this.value = value;
		}
		
		@Override
		public String toString() {
			return key;
		}
	}
	
 	Spinner m_country,m_city;
	private ArrayAdapter<Pair> m_country_adapter,m_city_adapter;
 	
	private Pair[] m_countries = new Pair[0];
  	
 	/**
 	 * Fills the country spinner from the "d" array, where each element maps an id to a name.
 	 * Selecting an item also requests that country's cities.
 	 */
 	private void loadCountry(String jsonStr) {
		// 載入國家
		try {
			JSONObject j = new JSONObject(jsonStr);
			
			// 載入國家
			JSONArray json=null;
				json = j.getJSONArray("d");
			int index = 0;
			boolean savedFound = false;
			String defaultKey = "";
			// user_country is used as the default selection when the saved AreaCountry is not in
			// the list.
			if (!j.isNull("user_country")) {
				defaultKey = j.getString("user_country");
			}
			m_countries = new Pair[json.length()];
			for(int i=0; i<json.length(); ++i) {
				try {
					JSONObject sub = json.getJSONObject(i);
					Iterator<String> it = sub.keys();
					while(it.hasNext()) {
						String key = it.next();
						// The JSON key is the id, so it goes into value and the display name goes
						// into key.
						m_countries[i] = new Pair(sub.getString(key), key);
						// The saved country always wins. user_country moves index only while the
						// saved country has not been found.
						if (key.equals(String.valueOf(SearchConfig.AreaCountry))) {
							index = i;
							savedFound = true;
						} else if (!savedFound && key.equals(defaultKey)){
							index = i;
						}
					}
				} catch (Exception e) {e.printStackTrace();}
			}

			m_country = (Spinner)findViewById(R.id.loc_nation);
			m_country_adapter = new ArrayAdapter<Pair>(self, android.R.layout.simple_spinner_item,m_countries);
			m_country_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_country.setAdapter(m_country_adapter);
			m_country.setOnItemSelectedListener(countryItemSelectedListener);
			// setSelection triggers countryItemSelectedListener, which loads the cities.
			m_country.setSelection(index);
		} catch (Exception e) {}
 	}
 	
	private Pair[] m_cities = new Pair[0];
 	
 	/**
 	 * Fills the city spinner from the "d" array of the city response.
 	 */
 	private void loadCity(Message msg) {
 		// 城市只有一筆時停用下拉選單
		try {
			JSONObject j = new JSONObject(msg.getData().getString("result"));
			JSONArray json=null;
				json = j.getJSONArray("d");
			m_cities = new Pair[json.length()];
			
			int index = 0; 
			for(int i=0; i<json.length(); ++i) {
				try {
					JSONObject sub = json.getJSONObject(i);
					Iterator<String> it = sub.keys();
					while(it.hasNext()) {
						String key = it.next();
						m_cities[i] = new Pair(sub.getString(key), key);						
						// AreaCity 0 means no city is chosen, so the first city is selected.
						if (SearchConfig.AreaCity == 0) {
							index = 0;
							break;
						} else if (key.equals(String.valueOf(SearchConfig.AreaCity))) {
							index = i;
						}
					}
				} catch (Exception e) {e.printStackTrace();}
			}

			m_city = (Spinner)findViewById(R.id.loc_city);
			// With one city the spinner is locked and that city is stored at once, because the
			// user has no choice to make. If the list is empty, m_cities[0] throws and the spinner
			// is left unchanged.
			if (json.length() <= 1) {
				m_city.setEnabled(false);
				SearchConfig.AreaCity = Integer.parseInt(m_cities[0].value);
			} else {
				m_city.setEnabled(true);
			}
			m_city_adapter = new ArrayAdapter<Pair>(self, android.R.layout.simple_spinner_item, m_cities);
			m_city_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_city.setAdapter(m_city_adapter);
			m_city.setOnItemSelectedListener(cityItemSelectedListener);
		
			m_city.setSelection(index);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		          
 	}
 	/**
 	 * what 4453 is the country list and 2 is a city list, matching the request codes of the
 	 * HttpLoader calls.
 	 */
 	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 4453:
				try {
					loadCountry(msg.getData().getString("result"));
				}catch (android.net.ParseException e){
					Error_log.ipart_ErrProcess(e,msg.getData().getString("result"));
					}
				catch (Exception e) {
					Error_log.ipart_ErrProcess(e,msg.getData().getString("result"));
				}
				break;
			case 2:
				try {
					loadCity(msg);
				}catch (android.net.ParseException e){
					Error_log.ipart_ErrProcess(e,msg.getData().getString("result"));
					}
				catch (Exception e) {
					Error_log.ipart_ErrProcess(e,msg.getData().getString("result"));
					}
				break;
			}
		}
	};
	
	private AdapterView.OnItemSelectedListener countryItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
			Pair pair = (Pair)arg0.getSelectedItem();
			// Changing the country clears nothing else. AreaCity keeps its old value until a city
			// is selected.
			SearchConfig.AreaCountry = Integer.parseInt(pair.value);
			m_country.setSelection((int) id);
			if (UserConfig.isGuest()) {
				// Guests use type big333 and members use big3. pos is sent along as "index".
				new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/location/index.php?", handler, 2)
				.set_paraData("type", "big333")
				.set_paraData("f", pair.value).set_appendData("index", pos)
				.setGet().start();
			} else {
				new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/location/index.php?", handler, 2)
				.set_paraData("type", "big3")
				.set_paraData("f", pair.value).set_appendData("index", pos)
				.setGet().start();
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {}
		
	};
	
	private AdapterView.OnItemSelectedListener cityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
			Pair pair = (Pair)arg0.getSelectedItem();
			SearchConfig.AreaCity = Integer.parseInt(pair.value);
			m_city.setSelection((int) id);
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {}
		
	};

}
