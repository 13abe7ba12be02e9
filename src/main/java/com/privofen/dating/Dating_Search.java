package com.privofen.dating;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.SearchConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.obj_class.SeekBarChangeListener;
import com.privofen.record.Error_log;
import com.privofen.ui.SeekBarWithTwoThumb;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search filter screen for dating posts. It reads its starting values from SearchConfig, and the
 * OK button writes them back, saves them and finishes with result code 4475.
 */
public class Dating_Search extends IpartActivity implements SeekBarChangeListener
{
	CharSequence[] cs2;
	CharSequence[] cs;
	CharSequence[] date_type,date_time,date_whopay;
	/**性別 boy,gril*/
	ImageView iv_boy,iv_gril;
	/**年齡*/
	TextView tv_sage;
	/**國外,國內*/
	TextView tv_conutry;
	/**地區(公共)*/
	TextView tv_city;
	TextView tv_type,tv_time,tv_pay;
	
	/**
	 * 0 selects female and 1 selects male. Any other value from SearchConfig ends up as male,
	 * because the toggle below treats anything but 0 that way.
	 */
	byte sex=-1;
	int age_s=18,age_e=99;
	ProgressDialog m_progress=null;
	int nationKey=-1,CityKey=-1;
	HashMap<Integer, String> m_locations,sub_locations;
	boolean init=true;
	/**
	 * Maps each picker TextView to the index chosen in its dialog. The OK handler unboxes these
	 * values, so the type, time and pay entries have to be seeded before the user can press OK.
	 */
	HashMap<TextView, Integer> map=new HashMap<TextView, Integer>();
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dating_search);
		initView();
		// Loads the location lists asynchronously. The reply arrives in handler as what 4453, and
		// until then cs and cs2 are null, so the country and area dialogs have nothing to show.
		HttpLoader ht=new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/location/bigzone_with_all.php?",handler,4453,-4453);
		ht.set_paraData("type", "bigZone").setGet().start();

		if(m_progress==null)m_progress=new ProgressDialog(self);
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		m_progress.show();
		Error_log.SaveTrack("搜尋約會");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "搜尋約會",0);
		DatingSetup datingsetup = null;
		if ( DatingSetup.getInstance() == null )
		    datingsetup = DatingSetup.getInstance(self);
		else
		    datingsetup = DatingSetup.getInstance();
		
		date_type=new CharSequence[]{
				getString(R.string.ipartapp_string00001655),
				getString(R.string.ipartapp_string00001663),
				getString(R.string.ipartapp_string00001664),
				getString(R.string.ipartapp_string00001665),
				getString(R.string.ipartapp_string00001666),
				getString(R.string.ipartapp_string00001667),
				getString(R.string.ipartapp_string00001668),
				getString(R.string.ipartapp_string00001669),
				datingsetup.typeStr[7]
		};
		date_time=new CharSequence[]{
				getString(R.string.ipartapp_string00001655),
				getString(R.string.ipartapp_string00001670),
				getString(R.string.ipartapp_string00001671),
				getString(R.string.ipartapp_string00001673),
				getString(R.string.ipartapp_string00001672),
		};
		date_whopay=new CharSequence[]{
				getString(R.string.ipartapp_string00001655),
				getString(R.string.ipartapp_string00001674),
				getString(R.string.ipartapp_string00001675),
				getString(R.string.ipartapp_string00001676),
		};
		
		try
		{
			sex=SearchConfig.SearchSex;
		}
		catch (Exception e)
		{
			sex=0;
		}
		
		findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Dating_Search.this.finish();
			}
		});
		
		age_s=SearchConfig.AgeStart;
		age_e=SearchConfig.AgeEnd;
		nationKey=SearchConfig.InterestL1;
		// 999999 is the in-class marker for "all". It is turned back into DATE_SEARCH_ALL=1 when
		// the user presses OK.
		if(SearchConfig.DATE_SEARCH_ALL!=0)nationKey=999999;
		CityKey=SearchConfig.InterestL2;
		
		map.put(tv_type, SearchConfig.DATE_TYPE);
		map.put(tv_time, SearchConfig.DATE_TIME);
		map.put(tv_pay, SearchConfig.DATE_PAY);
		// The stored indexes have to fall inside these arrays. An out-of-range saved value throws
		// here, inside onCreate.
		tv_type.setText(date_type[SearchConfig.DATE_TYPE]);
		tv_time.setText(date_time[SearchConfig.DATE_TIME]);
		tv_pay.setText(date_whopay[SearchConfig.DATE_PAY]);
		
		iv_gril.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				sex=0;
				iv_gril.setBackgroundResource(R.drawable.sex_female_on);
				iv_gril.setImageResource(R.drawable.search_female_icon_on);
				iv_boy.setBackgroundResource(R.drawable.sex_male_off);
				iv_boy.setImageResource(R.drawable.search_male_icon_off);
			}
		});
		iv_boy.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				sex=1;
				iv_boy.setBackgroundResource(R.drawable.sex_male_on);
				iv_boy.setImageResource(R.drawable.search_male_icon_on);
				iv_gril.setBackgroundResource(R.drawable.sex_female_off);
				iv_gril.setImageResource(R.drawable.search_female_icon_off);
			}
		});

		// performClick runs the toggle listener, so the sex value and both icons are set in one
		// place.
		if( sex == 0 ) {
            iv_gril.performClick();
        } else {
            iv_boy.performClick();
        }
		
		

		SeekBarWithTwoThumb sbw=(SeekBarWithTwoThumb) findViewById(R.id.view);
		// The slider runs from 0 to 81 and represents ages 18 to 99. The offset of 18 is added
		// back in SeekBarValueChanged.
		sbw.setValueMax(99-18);
		sbw.setSeekBarChangeListener(this);
		// An AgeStart of 0 means no age has been saved. The slider then opens at 18-35 (slider
		// values 0 to 17), but age_s stays 0 until the slider moves.
		if(age_s==0)
		{
			sbw.setDefaultMin(0);
			sbw.setDefaultMax(17);
			tv_sage.setText("18 ~ 35");
		}
		else
		{
			sbw.setDefaultMin(age_s-18);
			sbw.setDefaultMax(age_e-18);
			tv_sage.setText(age_s+" ~ "+age_e);
		}
		
		findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SearchConfig.SearchSex=sex;
				SearchConfig.AgeStart=age_s;
				SearchConfig.AgeEnd=age_e;
				// When "all" is chosen, the previously stored L1 and L2 keys are kept unchanged.
				if(nationKey==999999){SearchConfig.DATE_SEARCH_ALL=1;}
				else
    			{
    				SearchConfig.DATE_SEARCH_ALL=0;
    				SearchConfig.InterestL1=nationKey;
    				SearchConfig.InterestL2=CityKey;
    			}
    			
				SearchConfig.DATE_TYPE=map.get(tv_type);
				SearchConfig.DATE_TIME=map.get(tv_time);
				SearchConfig.DATE_PAY=map.get(tv_pay);
    			
    			SearchConfig.Save(self);
    			setResult(4475);
    			finish();
			}
		});
	}

	private void initView(){
		iv_gril=(ImageView) findViewById(R.id.iv_girl);
		iv_boy=(ImageView) findViewById(R.id.iv_boy);
		tv_sage=(TextView) findViewById(R.id.tv_sage);
		tv_conutry=(TextView) findViewById(R.id.tv_nation);
		tv_city=(TextView)findViewById(R.id.tv_city);
		tv_type=(TextView)findViewById(R.id.textView50);
		tv_time=(TextView)findViewById(R.id.textView52);
		tv_pay=(TextView)findViewById(R.id.textView54);
		findViewById(R.id.country).setOnClickListener(listener);
		findViewById(R.id.area).setOnClickListener(listener);
		findViewById(R.id.date_type).setOnClickListener(listener);
		findViewById(R.id.date_time).setOnClickListener(listener);
		findViewById(R.id.date_whopay).setOnClickListener(listener);
	}
	
	private View.OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.country:
				DialogViewLocation(cs, tv_conutry);
				break;
			case R.id.area:
				DialogView(cs2, tv_city);
				break;
			case R.id.date_type:
				DialogView(date_type, tv_type);//主题
				break;
			case R.id.date_time:
				DialogView(date_time, tv_time);//时间
				break;
			case R.id.date_whopay:
				DialogView(date_whopay, tv_pay);//结帐
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Country picker. It finds the key whose name equals the tapped label, which means two
	 * countries with the same name resolve to whichever key the map iterates first.
	 */
	private void DialogViewLocation(final CharSequence[] item, final TextView view){
		new AlertDialog.Builder(self).setTitle(R.string.ipartapp_string00000195)
		.setItems(item, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Set<Integer> tempkey =m_locations.keySet(); 
				int ekey ;
				for(Iterator<Integer> iter = tempkey.iterator(); iter.hasNext();) 
				{ 
					ekey=iter.next(); 
			    	if (m_locations.get(ekey).equals(cs[which]))
			    	{
			    		nationKey=ekey;
			    		// City is reset so that change_subLoc_UI picks the first city of the new
			    		// country.
			    		CityKey=-1;
			    		init=false;
			    		change_subLoc_UI(nationKey);
			    		break;
			    	}
				} 
				view.setText(item[which]);
				map.put(view, which);
			}
		}).show();
	}
	private void DialogView(final CharSequence[] item, final TextView view){
		new AlertDialog.Builder(self).setTitle(R.string.ipartapp_string00000195)
		.setItems(item, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				view.setText(item[which]);
				map.put(view, which);
			}
		}).show();
	}
	
	Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle data=msg.getData() ;
			switch(msg.what)
			{
			case 4453:
				try
				{
					// The progress dialog is dismissed before parsing, so a malformed reply does
					// not leave it stuck on screen.
					if(m_progress!=null)m_progress.dismiss();
					String result = data.getString("result");
					takeSearch(result);
				}
				catch (JSONException e)
				{
					Error_log.ipart_ErrProcess(e, msg);
				}
				catch (Exception e)
				{
					Error_log.ipart_ErrProcess(e, msg);
				}
				break;
			case -4453:
				if(m_progress!=null)m_progress.dismiss();
				break;
			}
		}
	};
	/**
	 * Expects d[0] to be a JSON array string of {key:name} objects for countries. d[1] is a JSON
	 * object string that maps each country key to a JSON array string of {cityKey:cityName}
	 * objects.
	 */
	private void takeSearch(String JsonStr) throws  JSONException
	{
		try
		{
			final JSONObject jo = new JSONObject(JsonStr);
			JSONArray json = jo.getJSONArray("d");//取得data
			
			JSONArray BIG = new JSONArray(json.getString(0));

			m_locations = new HashMap<Integer, String>(BIG.length());

			// Sized by the number of array elements, but every key in each object gets its own
			// slot. An object with more than one key overflows this array.
			cs=new CharSequence[BIG.length()];
			short temp=0;
			
			// A country key of 0 is shown as "all" (999999).
			if(nationKey==0){nationKey=999999;}
			for (int i=0;i<BIG.length();i++) 
			{
				JSONObject m = BIG.getJSONObject(i);
				for (Iterator<?> iter = m.keys(); iter.hasNext();) 
				{
					String key = (String) iter.next();
					m_locations.put(Integer.parseInt(key), m.getString(key));
					if(nationKey==Integer.parseInt(key)){
						((TextView)findViewById(R.id.tv_nation)).setText(m.getString(key));
					}

					cs[temp++] = m.getString(key);
				}
			}
			
			JSONObject SMALL = new JSONObject(json.getString(1));
			sub_locations = new HashMap<Integer, String>(SMALL.length());
			cs2 = new CharSequence[SMALL.length()];
			temp=0;
			for (Iterator<?> iter = SMALL.keys(); iter.hasNext();) 
			{
				String key = (String) iter.next();
				sub_locations.put(Integer.parseInt(key), SMALL.getString(key));
				cs2[temp++] = SMALL.getString(key);
				
			}
			change_subLoc_UI(nationKey);
			
			// Replaces the area listener set in initView. From here on, choosing a city searches
			// every country's list for the name, not only the current one.
			findViewById(R.id.area).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(self);
					builder.setItems(cs2, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {

					    	dialog.dismiss();
					    	((TextView)findViewById(R.id.tv_city)).setText(cs2[item]);
					    	Set<Integer> tempkey =sub_locations.keySet(); 
					    	boolean isGet=false;
					    	for(Iterator<Integer> iter = tempkey.iterator(); iter.hasNext();) 
							{ 
					    		int ekey=iter.next(); 
								try
								{
									JSONArray j1 = new JSONArray(sub_locations.get(ekey));
									for(int in=0;in<j1.length();in++)
									{
										final JSONObject j2 = j1.getJSONObject(in);//取得data
										Iterator<String> i=j2.keys();
										if(!i.hasNext())continue;
										
										String key=i.next();
										// Only the first key of each city object is compared. The
										// first match across all countries sets CityKey, even when
										// the name also belongs to a different country.
										if(j2.getString(key).equals(cs2[item]))
										{
											CityKey=Integer.parseInt(key);
											isGet=true;
											break;
										}
									}
								} catch (JSONException e)
								{
									e.printStackTrace();
								}
								if(isGet)break;
							}		
					    }
					});
					
					builder.show();
					
				}
			});
		}
		catch (JSONException e)
		{
			RareFunction.debug("AiOut", e.getMessage(), 4);
		}
	}
	
	/**
	 * Rebuilds cs2 with the cities of the given country and picks which city to show. On the first
	 * call, and unless "all" is selected, it restores the saved InterestL2. After that it keeps
	 * the current CityKey if that key is in the list, and otherwise falls back to the first city.
	 * When the key has no entry, new JSONArray(null) throws, and the exception is only logged.
	 */
	private void change_subLoc_UI(int BIGindex){
		RareFunction.debug("BIGindex: "+BIGindex, 1);
		try
		{
			nationKey=BIGindex;
			cs2 = new CharSequence[0];
			JSONArray sub_ja = new JSONArray(sub_locations.get(BIGindex));
			cs2 = new CharSequence[sub_ja.length()];
			short temp=0;
			boolean isGet=false;
			for(int i=0;i<sub_ja.length();i++){
				JSONObject sub_j = new JSONObject(sub_ja.getString(i));
				Iterator<String> sub_it = sub_j.keys();
				while (sub_it.hasNext()) 
				{
					String key = sub_it.next();
					cs2[temp++] = sub_j.getString(key);
					RareFunction.debug(CityKey+"=="+key,1);
					// init is cleared when the saved city is found or when the user picks a
					// country. Until then, later calls take this branch again.
					if(init && nationKey!=999999){
						if(SearchConfig.InterestL2==Integer.parseInt(key)){
							isGet=true;
							CityKey=Integer.parseInt(key);
							((TextView)findViewById(R.id.tv_city)).setText(sub_j.getString(key));
							init=false;
						}
					}
					else if(CityKey==Integer.parseInt(key) || !isGet)
					{
						isGet=true;
						CityKey=Integer.parseInt(key);
						((TextView)findViewById(R.id.tv_city)).setText(sub_j.getString(key));
					}
				}
			}
		}catch(Exception e){
			RareFunction.debug("AiOut", e.getMessage(), 4);
		}
	}

	@Override
	public void SeekBarValueChanged(int Thumb1Value, int Thumb2Value)
	{
		// Converts slider positions back to ages. For example, thumb values 0 and 17 give 18 ~ 35.
		age_s=Thumb1Value+18;
		age_e=Thumb2Value+18;
		((TextView)findViewById(R.id.tv_sage)).setText((Thumb1Value+18)+" ~ "+(Thumb2Value+18));		
	}
}
