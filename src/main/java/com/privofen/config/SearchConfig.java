package com.privofen.config;

import android.app.Activity;
import android.content.SharedPreferences;

import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;

/**
 * Search filters kept in static fields, persisted to the "TAG_SEARCHCONFIG" preferences file by
 * Save and read back by Reload; guests never save or reload.
 */
public class SearchConfig
{
	public static final String TAG_SEARCHCONFIG = "TAG_SEARCHCONFIG";
	static public  byte SearchSex = 0;
	static public  int AgeStart = 0;
	static public  int AgeEnd = 0;
	static public  String InterestTitle = "";
	static public int NearByOption = -1;
    static public int AreaCountry = 0;
    static public int AreaCity = 0;
    static public int InterestL1 = 1;
    static public int InterestL2 = 0;
    static public int DATE_TYPE = 0;
    static public int DATE_TIME = 0;
    static public int DATE_PAY = 0;
    static public int DATE_SEARCH_ALL = -1;
	
	static public void clear()
	{
		// Defaults the searched sex from the user's own: 1 when the user is female, otherwise 0.
		SearchSex = (byte) (UserConfig.isFemale() ? 1 : 0);
		AgeStart = 0;
		AgeEnd = 0;
		InterestTitle = "";
        // Reset sets InterestL1 to 0, while the field initializer starts it at 1.
        InterestL1 = 0;
        InterestL2 = 0;
		NearByOption = -1;
        AreaCountry = 0;
        AreaCity = 0;
        DATE_TYPE = 1;
        DATE_TIME = 2;
        DATE_PAY = 3;
        DATE_SEARCH_ALL = -1;
	}

	static public boolean isSearchFemale()
	{
		// Returns true for every SearchSex value except 1, so 0 and any other value count as
		// female.
		return SearchSex == 1 ? false:true;
	}
	static public void Save(Activity self)
	{
		Save(self,true);
	}
	static public void Save(Activity self,boolean cleanCache)
	{
		if(UserConfig.isGuest() == false)
		{

			try{
				// A failure while cleaning the cache is only printed, so the preferences are still
				// written.
				if(cleanCache){
					CommonFunction.CleanCache(self);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
            RareFunction.debug("InterestL1:"+InterestL1,2);
            RareFunction.debug("InterestL2:"+InterestL2,2);
			// Writes all fields in one commit, which blocks until the write finishes.
			self.getSharedPreferences(TAG_SEARCHCONFIG, Activity.MODE_PRIVATE)
				.edit()
				.putInt("AgeStart", AgeStart)
				.putInt("AgeEnd", AgeEnd)
				.putString("InterestTitle", 
								InterestTitle
								)
				.putInt("SearchSex", SearchSex)
				.putInt("NearByOption", NearByOption)
                .putInt("InterestL1",InterestL1)
                .putInt("InterestL2",InterestL2)
                .putInt("DATE_TYPE",DATE_TYPE)
                .putInt("DATE_TIME",DATE_TIME)
                .putInt("DATE_PAY",DATE_PAY)
                .putInt("DATE_SEARCH_ALL",DATE_SEARCH_ALL)
                .putInt("AreaCountry", AreaCountry)
                .putInt("AreaCity", AreaCity)
				.commit()
				;
		}
	}
	static public void Reload(Activity self)
	{
		if(UserConfig.isGuest() == false)
		{
			SharedPreferences	settings = self.getSharedPreferences(TAG_SEARCHCONFIG, Activity.MODE_PRIVATE);
			
			AgeStart = settings.getInt("AgeStart", 0);
			AgeEnd = settings.getInt("AgeEnd", 0);
			// When nothing is stored, the searched sex falls back to the same rule clear() uses.
			SearchSex = (byte) settings.getInt("SearchSex", 
											 (byte) (UserConfig.isFemale() ? 1 : 0));
			NearByOption = settings.getInt("NearByOption",-1);
            AreaCountry = settings.getInt("AreaCountry",0);
            AreaCity = settings.getInt("AreaCity",0);
			InterestTitle = settings.getString("InterestTitle", "");
            // If user_country does not parse as an int, InterestL1 keeps its current value instead
            // of being reset.
            try {
                InterestL1 = settings.getInt("InterestL1", Integer.parseInt(UserConfig.user_country));
            }catch(Exception e){
                // do nothing
            }
            InterestL2 = settings.getInt("InterestL2", UserConfig.user_bigzone);
            DATE_TYPE = settings.getInt("DATE_TYPE",0);
            DATE_TIME = settings.getInt("DATE_TIME",0);
            DATE_PAY = settings.getInt("DATE_PAY",0);
            // getInt throws when the key holds a boolean; the fallback maps false to 0 and true to
            // 1.
            try {
                DATE_SEARCH_ALL = settings.getInt("DATE_SEARCH_ALL", -1);
            }catch(Exception e){
                // the value may still be stored as a boolean
                try {
                    DATE_SEARCH_ALL =  settings.getBoolean("DATE_SEARCH_ALL", true) == false ? 0 : 1;
                }catch(Exception ee){
                    // do nothing
                }
            }
		}
	}
	
}
