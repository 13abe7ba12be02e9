package com.privofen.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoneDialogV2 extends IpartActivity {
	private static final String TAG = ZoneDialogV2.class.getSimpleName();
	private Context m_context=null;
	private Bundle bundle = new Bundle();
	private Pair[] m_countries;
	private Pair[] m_cities;
	private Pair[] m_zones;
	private ArrayAdapter<Pair> m_country_adapter;
	private ArrayAdapter<Pair> m_city_adapter;
	private ArrayAdapter<Pair> m_zone_adapter;
	int canModLoc = 1;
	JSONArray Big_Zone;
	String country;
	String city;
	String country_id;
	String city_id;
	
	
	public ZoneDialogV2(){
		m_countries = new Pair[0];
		m_cities = new Pair[0];
		m_zones = new Pair[0];
	}
	
	private AdapterView.OnItemSelectedListener countryItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> spinner, View arg1, int position, long arg3) {
			Pair pair = (Pair) spinner.getSelectedItem();
			// Picking a country resets city and zone to code "" and value "0", so a stale
			// lower-level choice never goes back to the caller.
			bundle.putString("country_c", pair.key);
			bundle.putString("country", pair.value);
			bundle.putString("city_c", "");
			bundle.putString("city", "0");
			bundle.putString("zone_c", "");
			bundle.putString("zone", "0");
			country_id = pair.value;
			
			final Spinner m_city = (Spinner) findViewById(R.id.spn_city);
			m_city.setClickable(false);
			
			// The list request is asynchronous, and its reply reaches the handler as what=2
			// (loadCity). The result is cached under slot 2 for 24 hours, and 1000*60*60*24 =
			// 86400000 ms.
			HttpLoader getList = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/location/index.php?", handler,2);
			HashMap<String,String>  moreHeader = new HashMap<String,String>();
        	moreHeader.put("mobile_charset", RareFunction.getLoginLang(m_context));
        	getList.setMoreHeader(moreHeader);
			getList.set_paraData("type", "big3")
					.set_paraData("f", pair.value)
					.SetCache(2,1000*60*60*24,true).setGet().setKeepAlive().start();
			
			final Spinner m_zone = (Spinner) findViewById(R.id.spn_zone);
			m_city.setEnabled(false);
			m_city.setClickable(false);
			m_zone.setEnabled(false);
			m_zone.setClickable(false);

			// Until the reply arrives, both lower spinners hold one blank entry with no listener.
			// This keeps a fresh city reply from being overwritten and stops a blank selection
			// from firing a zone query.
			m_cities = new Pair[1];
			m_cities[0] = new Pair("", "");
			m_city_adapter = new ArrayAdapter<Pair>(m_context, android.R.layout.simple_spinner_item, m_cities);
			m_city.setAdapter(m_city_adapter);
			m_city.setOnItemSelectedListener(null);
			m_city_adapter.notifyDataSetChanged();
			
			m_zones = new Pair[1];
			m_zones[0] = new Pair("", "");
			m_zone_adapter = new ArrayAdapter<Pair>(m_context, android.R.layout.simple_spinner_item, m_zones);
			m_zone.setAdapter(m_zone_adapter);
			m_zone.setOnItemSelectedListener(null);
			m_zone_adapter.notifyDataSetChanged();
		}
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	};
	
	private AdapterView.OnItemSelectedListener cityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> spinner, View arg1, int position, long arg3) {
			Pair pair = (Pair) spinner.getSelectedItem();
			bundle.putString("city_c", pair.key);
			bundle.putString("city", pair.value);
			bundle.putString("zone_c", "");
			bundle.putString("zone", "0");
			city_id = pair.value;
			
			Spinner m_zone = (Spinner) findViewById(R.id.spn_zone);
			m_zone.setClickable(false);
			
			HttpLoader getList = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/location/index.php?",handler,3);
			HashMap<String,String>  moreHeader = new HashMap<String,String>();
        	moreHeader.put("mobile_charset", RareFunction.getLoginLang(m_context));
        	getList.setMoreHeader(moreHeader);
			// The zone query sends "countryValue,cityValue" as the f parameter, so country_id must
			// already be set by a country selection. Its reply reaches the handler as what=3
			// (loadZone).
			getList.set_paraData("type", "big3")
					.set_paraData("f", country_id+","+pair.value)
					.SetCache(3,1000*60*60*24,true).setGet().setKeepAlive().start();
		}
		
        public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	};
	
	private AdapterView.OnItemSelectedListener zoneItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> spinner, View arg1, int position, long arg3) {
			Pair pair = (Pair) spinner.getSelectedItem();
			bundle.putString("zone_c", pair.key);
			bundle.putString("zone", pair.value);
		}
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_context=this;
		//接收傳入的地區資料
		try{
        	// getExtras() can be null when no extras were sent. The catch logs this, canModLoc
        	// keeps its default of 1, and country and city stay null.
        	if ( getIntent().getExtras().containsKey("canModLoc") ) {
        		canModLoc = getIntent().getExtras().getInt("canModLoc", 1);
        	}else canModLoc = 1;
        	
        	if ( getIntent().getExtras().containsKey("country") ) {
	            country = getIntent().getStringExtra("country");
        	}
        	
        	if ( getIntent().getExtras().containsKey("city") ) {
	            city = getIntent().getStringExtra("city");
        	}

        }catch(Exception x){
        	Error_log.ipart_ErrProcess(x);
        }
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_zone_v2);
		
		try
		{
			// The initial country list must come in the "json" extra as an object with array "d".
			// If parsing fails, finish() is called, but setup below still runs on a null Big_Zone,
			// and loadCountry's catch absorbs the resulting exception.
			Big_Zone = new JSONObject(getIntent().getExtras().getString("json")).getJSONArray("d");
		}
		catch (JSONException e)
		{
			finish();
		}
		
		Button btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(okClickListener);
		Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(cancelClickListener);
		// Every key starts as an empty string, so OK before any selection returns blanks. The
		// first selection callback, which the spinner fires on its own, overwrites them.
		bundle.putString("country","");
		bundle.putString("city","");
		bundle.putString("zone","");
		loadCountry();
	}
	
	private void loadCountry() { 
		try {
			StringBuilder buffer = new StringBuilder();
			m_countries = new Pair[Big_Zone.length()];
			int selected_pos = -1;
			// Each array element is an object whose keys map to display names. A Pair holds (name,
			// key), so the spinner shows the name and the key goes back as the value. With several
			// keys in one object, the last one wins its slot. An empty object leaves a null slot.
			for (short i = 0; i < Big_Zone.length(); i++) {
				@SuppressWarnings("unchecked")
				Iterator<String> myIter = Big_Zone.getJSONObject(i).keys();
				while (myIter.hasNext()) {
					try {
						String key = myIter.next();
						// The incoming country is matched against the key, not the display name.
						if(key.equals(country)) selected_pos = i;
						RareFunction.debug(key + "=" +Big_Zone.getJSONObject(i).getString(key),3);
						m_countries[i] = new Pair(Big_Zone.getJSONObject(i).getString(key), key);
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(e);
					}
				}
			}
			final Spinner m_country = (Spinner) findViewById(R.id.spn_country);
			m_country_adapter = new ArrayAdapter<Pair>(m_context, android.R.layout.simple_spinner_item, m_countries);
			m_country_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_country.setAdapter(m_country_adapter);
			m_country.setOnItemSelectedListener(countryItemSelectedListener);
			
			if(selected_pos>-1){
				m_country.setSelection(selected_pos);
			}
			
			m_country_adapter.notifyDataSetChanged();
			// The tip is shown either way. When canModLoc is 0, the country spinner is locked with
			// the tip's layout text. Otherwise the tip text is replaced.
			if(canModLoc == 0){
				findViewById( R.id.tv_tip ).setVisibility(View.VISIBLE);
				m_country.setEnabled(false);
			}else{
				findViewById( R.id.tv_tip ).setVisibility(View.VISIBLE);
				((TextView)findViewById( R.id.tv_tip )).setText(R.string.ipartapp_string00001778);
				m_country.setEnabled(true);
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * This handles the what=2 reply. The city from the intent is matched by key, so the initial
	 * choice is restored on first load.
	 */
	private void loadCity(Message msg) {
		try {
			JSONArray json = new JSONObject(msg.getData().getString("result")).getJSONArray("d");
			m_cities = new Pair[json.length()];
			int selected_pos = -1;
			for (short i = 0; i < json.length(); i++) {
				@SuppressWarnings("unchecked")
				Iterator<String> myIter = json.getJSONObject(i).keys();
				while (myIter.hasNext()) {
					try {
						String key = myIter.next();
						if(key.equals(city)) selected_pos = i;
						m_cities[i] = new Pair(json.getJSONObject(i).getString(key), key);
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(e);
					}
				}
			}
			final Spinner m_city = (Spinner) findViewById(R.id.spn_city);
			m_city.setEnabled(true);
			m_city.setClickable(true);

			m_city_adapter = new ArrayAdapter<Pair>(m_context, android.R.layout.simple_spinner_item, m_cities);
			m_city_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_city.setAdapter(m_city_adapter);
			m_city.setOnItemSelectedListener(cityItemSelectedListener);
			
			// A selection is applied only when the incoming key was found. Otherwise the spinner's
			// own first-item callback picks the city.
			if(selected_pos>-1){
				m_city.setSelection(selected_pos);
			}
			
			m_city_adapter.notifyDataSetChanged();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * A failed or malformed reply falls back to one blank zone. The zone spinner is enabled only
	 * when more than one entry exists.
	 */
	private void loadZone(Message msg) {
		Spinner m_zone = (Spinner) findViewById(R.id.spn_zone);
		
		try 
		{
			JSONArray json = new JSONObject(msg.getData().getString("result")).getJSONArray("d");
			m_zones = new Pair[json.length()];
			for (short i = 0; i < json.length(); i++) 
			{
				@SuppressWarnings("unchecked")
				Iterator<String> myIter = json.getJSONObject(i).keys();
				while (myIter.hasNext()) 
				{
					try 
					{
						String key = myIter.next();
						m_zones[i] = new Pair(json.getJSONObject(i).getString(key), key);
					} 
					catch (Exception e) 
					{
						Error_log.ipart_ErrProcess(e);
					}
				}
			}
		} 
		catch (Exception e) 
		{
			m_zones = new Pair[1];
			m_zones[0] = new Pair("","");
		}
		
		m_zone_adapter = new ArrayAdapter<Pair>(m_context, android.R.layout.simple_spinner_item, m_zones);
		m_zone_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m_zone.setAdapter(m_zone_adapter);
		m_zone.setOnItemSelectedListener(zoneItemSelectedListener);
		m_zone.setEnabled(m_zones.length>1?true:false);
		m_zone.setClickable(true);
		m_zone_adapter.notifyDataSetChanged();
		
	}
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:
					loadCity(msg);
					break;
				case 3:
					loadZone(msg);
					break;
				default:
					break;
			}
		}
	};
	
	/** 離開事件(按下確定鈕) */
	private View.OnClickListener okClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent it = new Intent();
			// The returned extras are country, city and zone, with the matching _c keys carrying
			// display names and the plain keys carrying ids.
			it.putExtras(bundle);
			setResult(RESULT_OK, it);
			finish();
		}
	};
	
	/** 離開事件(按下取消鈕) */
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};
		
	/**
	 * key is the display text shown by toString, and value is the id sent to the server.
	 */
	public class Pair {
		public String key;
		public String value;

		public Pair(String key, String value) {
			this.key = key;
			this.value = value;
		}
		
		public String toString() {
			return key;
		}
	}
}
