package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton holding search filters in a private preferences file; every getter rereads storage, so
 * the cached fields only mirror the last read or write.
 */
public class SearchSettings {

	private static SearchSettings instance;
	
	private Context context;
	private SharedPreferences preferences;
	
	private final String searchTypeKey = "SHARED_PREFERENCES_INT_SEARCH_TYPE";
	private final String genderKey = "SHARED_PREFERENCES_STRING_GENDER";
	private final String ageMinKey = "SHARED_PREFERENCES_INT_AGE_MIN";
	private final String ageMaxKey = "SHARED_PREFERENCES_INT_AGE_MAX";
	private final String distanceKey = "SHARED_PREFERENCES_INT_DISTANCE";

	private final String cityKey = "SHARED_PREFERENCES_STRING_CITY";
	
	private int ageMax;
	private int ageMin;
	private String city;
	private int distance;
	
	private String gender;
	private int searchType;
	
	/**
	 * The preferences field is always null here, so the check never skips; the file is opened once
	 * per instance.
	 */
	private SearchSettings(final Context context) {
		super();
		this.context = context;
		if (this.preferences == null) {
			this.preferences = this.context.getSharedPreferences(
					"SHARED_PREFERENCES_FILE_SEARCH", Context.MODE_PRIVATE);
		}
	}

	/**
	 * 获得此实例，该实例是单例，确保全局是同一份对象。
	 */
	public static SearchSettings getInstance() {
		// Not synchronized; two threads racing here could each build an instance, though both open
		// the same preferences file.
		if (instance == null) {
			instance = new SearchSettings(AppPreferences.getInstance()
					.getContext());
		}
		return instance;
	}

	/**
	 * Writes the same defaults the getters fall back to, so after reset a read matches an empty
	 * file: type 0, gender "", ages -1, distance 10, city "1".
	 */
	public void reset() {
		// Each setter commits on its own, so reset does six synchronous disk writes and is not
		// atomic.
		this.setSearchType(0);
		this.setGender("");
		this.setAgeMin(-1);
		this.setAgeMax(-1);
		this.setDistance(10);
		this.setCity("1");
	}
	
	public int getAgeMax() {
		// -1 means no upper age bound has been stored.
		this.ageMax = this.preferences.getInt(this.ageMaxKey, -1);
		return this.ageMax;
	}
	
	public int getAgeMin() {
		this.ageMin = this.preferences.getInt(this.ageMinKey, -1);
		return this.ageMin;
	}

	public String getCity() {
		this.city = this.preferences.getString(this.cityKey,
				"1");
		return this.city;
	}

	public int getDistance() {
		this.distance = this.preferences.getInt(this.distanceKey,
				10);
		return this.distance;
	}
	
	public String getGender() {
		this.gender = this.preferences.getString(this.genderKey, "");
		return this.gender;
	}
	
	public int getSearchType() {
		this.searchType = this.preferences.getInt(this.searchTypeKey,
				0);
		return this.searchType;
	}
		
	public void setAgeMax(int ageMax) {
		this.ageMax = ageMax;
		// commit() writes synchronously on the calling thread; the field is updated before the
		// write, even if the write fails.
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putInt(this.ageMaxKey, this.ageMax);
		editor.commit();
	}
	
	public void setAgeMin(int ageMin) {
		this.ageMin = ageMin;
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putInt(this.ageMinKey, this.ageMin);
		editor.commit();
	}
	
	
	public void setCity(String city) {
		this.city = city;
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putString(this.cityKey, this.city);
		editor.commit();
	}

	public void setDistance(int distance) {
		this.distance = distance;
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putInt(this.distanceKey, this.distance);
		editor.commit();
	}

	public void setGender(String gender) {
		this.gender = gender;
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putString(this.genderKey, this.gender);
		editor.commit();
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putInt(this.searchTypeKey, this.searchType);
		editor.commit();
	}

}
