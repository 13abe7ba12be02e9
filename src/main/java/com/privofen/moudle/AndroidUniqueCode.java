package com.privofen.moudle;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.UUID;

public class AndroidUniqueCode {	
	protected static final String PREFS_DEVICE_ID = "device_id";
	protected static UUID uuid;
	protected static String Token = null;

	/**
	 * Order of sources: IMEI first; if empty, MAC address, then the stored UUID, then Android ID,
	 * then a random stored token. Each step runs only if the one before failed.
	 */
	protected static void Create_Code(Context m_context) {		
		AppConfig.PSTOKEN = RareFunction.getImei(m_context);
		// The IMEI result is written to PSTOKEN before the check, so an empty string is left there
		// when the other sources are tried.
		if (!"".equals(AppConfig.PSTOKEN)) {
			Token = RareFunction.getImei(m_context);
		} else if(!AndroidUniqueCode.getMacAddress(m_context)
			&& !AndroidUniqueCode.get_UUID(m_context)) {
			if(AndroidUniqueCode.get_androidId(m_context)){
			    AndroidUniqueCode.get_androidId(m_context);
			}else{
				AndroidUniqueCode.getPL_TOKEN(m_context);
			}
		}
		
		if (AppConfig.DEBUG_MODE) {
		}
	}
	

	/**
	 * Returns true only when a real MAC is read; a null or placeholder MAC returns false. The
	 * value is stored through SaveToken.
	 */
	public static boolean getMacAddress(Context m_context) {
		boolean execOn = false;
		try {
			WifiManager wifiMan = (WifiManager) m_context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInf = wifiMan.getConnectionInfo();
			String mac = wifiInf.getMacAddress();
			if (mac != null && !"02:00:00:00:00:00".equals(mac)) {
				Token = mac;
				SaveToken(m_context, Token);
				execOn = true;
			}
		} catch (Exception ex) {
			execOn = false;
		}
		return execOn;
	}

	protected static boolean get_androidId(Context m_context) {
		boolean execOn = false;
		try {
			Token = Settings.Secure.getString(m_context.getContentResolver(), Settings.Secure.ANDROID_ID);
			SaveToken(m_context, Token);
			execOn = true;
		} catch (Exception ex) {
			execOn = false;
		}
		return execOn;
	}

	/**
	 * Computed once per process under the class lock. A UUID already in memory skips the lookup
	 * and leaves Token untouched.
	 */
	protected static boolean get_UUID(Context m_context) {
		boolean execOn = false;
		try{
			synchronized (AndroidUniqueCode.class) {
				if (uuid == null) {
					final SharedPreferences prefs = m_context.getSharedPreferences("ipart", Context.MODE_PRIVATE);
					final String id = prefs.getString(PREFS_DEVICE_ID, null);

					// A UUID saved in the "ipart" prefs wins over everything else, so the value
					// stays the same across launches.
					if (id != null) {
						// Use the ids previously computed and stored in the
						// prefs file
						uuid = UUID.fromString(id);

					} else {

						final String androidId = Settings.Secure.getString(m_context.getContentResolver(), Settings.Secure.ANDROID_ID);

						// Use the Android ID unless it's broken, in which case
						// fallback on deviceId,
						// unless it's not available, then fallback on a random
						// number which we store
						// to a prefs file
						try {
							// For this one Android ID value, the device ID is used instead; if
							// that is null, a random UUID is used.
							if (!"9774d56d682e549c".equals(androidId)) {
								uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
							} else {
								final String deviceId = ((TelephonyManager) m_context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
								uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
							}
						} catch (UnsupportedEncodingException e) {
							throw new RuntimeException(e);
						}

						// Write the value out to the prefs file
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
					}
					Token = uuid.toString();
					SaveToken(m_context, uuid.toString());
				}
				execOn = true;
			}
		}catch(Exception ex){
			execOn = false;
		}
		return execOn;
	}

	public static String getDeviceUuid(Context m_context) {
		// The code is rebuilt when either PSTOKEN or Token is null; otherwise the cached Token is
		// returned.
		if( AppConfig.PSTOKEN == null || Token == null ) {
			Create_Code(m_context);
		}
		return Token;
	}	

	public static void SaveToken(Context m_context, String token) {
		AppConfig.PSTOKEN = token;
		Token = token;
	}
	

	/**
	 * With no context the token is random and not kept. With a context, a stored "pltoken" is
	 * reused.
	 */
	public static String getPL_TOKEN(Context m_context) {
		String plToken = null;
		if (m_context == null) {
			AppConfig.PSTOKEN = RareFunction.encrypt(Build.MODEL + String.valueOf(Math.random()) + new Date().getTime());
			plToken = AppConfig.PSTOKEN;
		} else {
			try {
				final SharedPreferences prefs = m_context.getSharedPreferences("ipart", Context.MODE_PRIVATE);
				plToken = prefs.getString("pltoken", null);
				if (plToken == null) {
					plToken = RareFunction.encrypt(Build.MODEL + String.valueOf(Math.random()) + new Date().getTime());
					// PSTOKEN and Token are set here, and the value is written back under
					// "pltoken".
					prefs.edit().putString("pltoken", plToken).commit();
					SaveToken(m_context, plToken);
				} else {
					AppConfig.PSTOKEN = plToken;
					Token = plToken;
				}
			} catch (Exception ex) {
				plToken = null;
			}
			
		}
 		return plToken;
	}	
}
