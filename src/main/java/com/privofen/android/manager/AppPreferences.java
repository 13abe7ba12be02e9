package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.receiver.local.entity.LocalNotificationDataEntity;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.HostType;

import java.util.ArrayList;
import java.util.List;

/**
 * 일반적으로 사용되는 데이터를 저장 한다.
 */
public class AppPreferences {
	/**
	 * Process-wide singleton, created lazily on first call. Creation is not synchronized, so the
	 * first call should come from a single thread.
	 */
	private static AppPreferences instance;

	/**
	 * setContext must be called before any preference-backed getter or setter runs.
	 * ensurePreferences dereferences the context, and the other managers read it here when they
	 * are built.
	 */
	public static AppPreferences getInstance() {
		if (instance == null) {
			instance = new AppPreferences();
		}

		return instance;
	}

	private Context context;
	private SharedPreferences preferences;
	private boolean active;
	private boolean enabled;
	private final String fileName = "SHARED_PREFERENCES_FILE_APPLICATION";
	/**
	 * Never set to true in this class, so getHostType returns the in-memory hostType and does not
	 * read storage.
	 */
	private boolean overridden = false;
	/**
	 * Default used until setHostType runs, and also the value getHostType falls back to when the
	 * stored string is empty.
	 */
	private HostType hostType = HostType.PRODUCTION;
	private HostType lastHostType;

	private final String hostTypeKey = "SHARED_PREFERENCES_STRING_HOST_TYPE";
	private final String lastHostTypeKey = "SHARED_PREFERENCES_STRING_LAST_HOST_TYPE";

	private final String imeiCodeKey = "SHARED_PREFERENCES_STRING_IMEI_CODE";

	/**
	 * In-memory only and never persisted, so it is lost when the process dies. clearPendingValue
	 * resets it to "", not null.
	 */
	private String pendingValue = "";
	// key : fcmToken (Firebase Cloud Message Token)
	private final String fcmTokenKey = "SHARED_PREFERENCES_STRING_FCM_TOKEN";

	// key : lastHeartbeatTime (HeartBeat)
	private final String lastHeartbeatKey = "SHARED_PREFERENCES_STRING_LAST_HB_TS";

	private final String firstOpenAppKey = "SHARED_PREFERENCES_BOOLEAN_IS_FIRST_OPEN_APP";

	private final String showGiftGetTipKey = "SHARED_PREFERENCES_BOOLEAN_IS_SHOW_GIFT_GET_TIP";

	private final String firstShowGiftFeatureIntroKey = "SHARED_PREFERENCES_BOOLEAN_IS_FIRST_SHOW_GIFT_FEATURE_INTRO";

	// 최초로 관중이 라이브 입장하였는지 검사하기 위한 키
	private final String firstWatcherLiveKey = "SHARED_PREFERENCES_BOOLEAN_HAS_FIRST_WATCHER_LIVE";
	private final String firstSendGiftKey = "SHARED_PREFERENCES_BOOLEAN_HAS_FIRST_SEND_GIFT";
	private final String firstSendChatMessageKey = "SHARED_PREFERENCES_BOOLEAN_HAS_FIRST_SEND_CHAT_MESSAGE";
	private final String firstRecycleChatMessageKey = "SHARED_PREFERENCES_BOOLEAN_HAS_FIRST_RECYCLE_CHAT_MESSAGE";

	private final String loginPromptNotificationsKey = "SHARED_PREFERENCES_STRING_JSON_LOGIN_PROMPT_LOCAL_NOTIFICATION_DATA_ENTITY_LIST";
	private final String genderPromptNotificationsKey = "SHARED_PREFERENCES_STRING_JSON_GENDER_PROMPT_LOCAL_NOTIFICATION_DATA_ENTITY_LIST";
	private final String petPromptNotificationsKey = "SHARED_PREFERENCES_STRING_JSON_PET_PROMPT_LOCAL_NOTIFICATION_DATA_ENTITY_LIST";

	private final String adjustAdIdKey = "SHARED_PREFERENCES_STRING_ADJUST_AD_ID";
	private final String googleAdIdKey = "SHARED_PREFERENCES_STRING_GOOGLE_AD_ID";
	private final String amazonAdIdKey = "SHARED_PREFERENCES_STRING_AMAZON_AD_ID";

	private Uri uri;
	private long timestamp;
	private String url;

	/**
	 * Opens the preferences file on first use rather than at construction, because the context
	 * arrives later through setContext.
	 */
	private void ensurePreferences() {
		if (this.preferences == null) {
			this.preferences = getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
		}
	}

	public boolean isShowGiftGetTip() {
		ensurePreferences();
		// The default of true means the tip is shown until setShowGiftGetTip(false) has been
		// written.
		return this.preferences.getBoolean(showGiftGetTipKey, true);
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setAdjustAdId(String adid) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putString(adjustAdIdKey, adid);
		// commit writes synchronously on the calling thread, and every setter here does the same.
		editor.commit();
	}

	public void setAmazonAdId(String amazonAdId) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putString(amazonAdIdKey, amazonAdId);
		editor.commit();
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setPendingValue(String pendingValue) {
		this.pendingValue = pendingValue;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFcmToken(String token) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putString(fcmTokenKey, token);
		editor.commit();
	}

	public void setGenderPromptNotifications(List<LocalNotificationDataEntity> notifications) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		Gson gson = new Gson();
		// A null list is stored as the JSON text "null". The getter returns Gson's result for it
		// rather than an empty list.
		editor.putString(genderPromptNotificationsKey, gson.toJson(notifications));
		editor.commit();
	}

	public void setGoogleAdId(String googleAdId) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putString(googleAdIdKey, googleAdId);
		editor.commit();
	}

	public void setHasFirstRecycleChatMessage(boolean hasFirstRecycleChatMessage) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putBoolean(firstRecycleChatMessageKey, hasFirstRecycleChatMessage);
		editor.commit();
	}

	public void setHasFirstSendChatMessage(boolean hasFirstSendChatMessage) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putBoolean(firstSendChatMessageKey, hasFirstSendChatMessage);
		editor.commit();
	}

	public void setHasFirstSendGift(boolean hasFirstSendGift) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putBoolean(firstSendGiftKey, hasFirstSendGift);
		editor.commit();
	}

	public void setHasFirstWatcherLive(boolean hasFirstWatcherLive) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putBoolean(firstWatcherLiveKey, hasFirstWatcherLive);
		editor.commit();
	}

	public void setHostType(HostType hostType) {
		this.hostType = hostType;
		ensurePreferences();
		// Throws NullPointerException on a null hostType, after the field has already been
		// assigned.
		String value = hostType.getHostTypeString();
		Editor editor = this.preferences.edit();
		editor.putString(hostTypeKey, value);
		editor.commit();
	}

	public void setImeiCode(String imeiCode) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putString(imeiCodeKey, imeiCode);
		editor.commit();
	}

	public void setFirstOpenApp(boolean firstOpenApp) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putBoolean(firstOpenAppKey, firstOpenApp);
		editor.commit();
	}

	public void setFirstShowGiftFeatureIntro(int category, boolean isFirst) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		// One flag per category; the category number is appended to the key. For example, category
		// 3 uses the key ending "...GIFT_FEATURE_INTRO3".
		editor.putBoolean(firstShowGiftFeatureIntroKey + category, isFirst);
		editor.commit();
	}

	public void setShowGiftGetTip(boolean isShowGiftGetTip) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		editor.putBoolean(showGiftGetTipKey, isShowGiftGetTip);
		editor.commit();
	}

	public void setLastHostType(HostType lastHostType) {
		this.lastHostType = lastHostType;
		ensurePreferences();
		String value = lastHostType.getHostTypeString();
		Editor editor = this.preferences.edit();
		editor.putString(lastHostTypeKey, value);
		editor.commit();
	}

	public void setLoginPromptNotifications(List<LocalNotificationDataEntity> notifications) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		Gson gson = new Gson();
		editor.putString(loginPromptNotificationsKey, gson.toJson(notifications));
		editor.commit();
	}

	public void setPetPromptNotifications(List<LocalNotificationDataEntity> notifications) {
		ensurePreferences();
		Editor editor = this.preferences.edit();
		Gson gson = new Gson();
		editor.putString(petPromptNotificationsKey, gson.toJson(notifications));
		editor.commit();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void clearPendingValue() {
		setPendingValue("");
	}

	public String getAdjustAdId() {
		ensurePreferences();
		return this.preferences.getString(adjustAdIdKey, "");
	}

	public String getAmazonAdId() {
		ensurePreferences();
		return this.preferences.getString(amazonAdIdKey, "");
	}

	public Context getContext() {
		return context;
	}

	public String getPendingValue() {
		return pendingValue;
	}

	public Uri getUri() {
		return this.uri;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public String getUrl() {
		return this.url;
	}

	public String getFcmToken() {
		ensurePreferences();
		return this.preferences.getString(fcmTokenKey, "");
	}

	public List<LocalNotificationDataEntity> getGenderPromptNotifications() {
		ensurePreferences();
		String data = this.preferences.getString(genderPromptNotificationsKey, "");
		List<LocalNotificationDataEntity> notifications;
		// An empty or missing value yields a new empty list, so callers never need to handle null
		// for that case.
		if (!StringUtils.isEmpty(data)) {
			Gson gson = new Gson();
			notifications = gson.fromJson(data, new TypeToken<List<LocalNotificationDataEntity>>() {
			}.getType());
		} else {
			notifications = new ArrayList<>();
		}
		return notifications;
	}

	public String getGoogleAdId() {
		ensurePreferences();
		return this.preferences.getString(googleAdIdKey, "");
	}

	/**
	 * When not overridden, this returns the in-memory value, which setHostType updates but which
	 * does not survive a restart.
	 */
	public HostType getHostType() {
		if (!isOverridden()) {
			return hostType;
		}

		ensurePreferences();
		String value = this.preferences.getString(hostTypeKey, "");
		// 이전 Hosttype이 없으면 이전 hosttype 그대로 사용

		if (!StringUtils.isEmpty(value)) {
			// Also caches the parsed value in the field, so later non-overridden reads return it.
			hostType = HostType.getHostType(value);
		}

		return hostType;
	}

	public String getImeiCode() {
		ensurePreferences();
		return this.preferences.getString(imeiCodeKey, "");
	}

	public HostType getLastHostType() {
		ensurePreferences();
		String value = this.preferences.getString(lastHostTypeKey, "");

		// No empty-string guard here, unlike getHostType, so HostType.getHostType also receives ""
		// when nothing has been stored.
		this.lastHostType = HostType.getHostType(value);
		return lastHostType;
	}

	public List<LocalNotificationDataEntity> getLoginPromptNotifications() {
		ensurePreferences();
		String data = this.preferences.getString(loginPromptNotificationsKey, "");
		List<LocalNotificationDataEntity> notifications;
		if (!StringUtils.isEmpty(data)) {
			Gson gson = new Gson();
			notifications = gson.fromJson(data, new TypeToken<List<LocalNotificationDataEntity>>() {
			}.getType());
		} else {
			notifications = new ArrayList<>();
		}
		return notifications;
	}

	public List<LocalNotificationDataEntity> getPetPromptNotifications() {
		ensurePreferences();
		String data = this.preferences.getString(petPromptNotificationsKey, "");
		List<LocalNotificationDataEntity> notifications;
		if (!StringUtils.isEmpty(data)) {
			Gson gson = new Gson();
			notifications = gson.fromJson(data, new TypeToken<List<LocalNotificationDataEntity>>() {
			}.getType());
		} else {
			notifications = new ArrayList<>();
		}
		return notifications;
	}

	public boolean hasFirstRecycleChatMessage() {
		ensurePreferences();
		// Unlike the other "hasFirst" flags, this one defaults to true.
		return this.preferences.getBoolean(firstRecycleChatMessageKey, true);
	}

	public boolean hasFirstSendChatMessage() {
		ensurePreferences();
		return this.preferences.getBoolean(firstSendChatMessageKey, false);
	}

	public boolean hasFirstSendGift() {
		ensurePreferences();
		return this.preferences.getBoolean(firstSendGiftKey, false);
	}

	public boolean hasFirstWatcherLive() {
		ensurePreferences();
		return this.preferences.getBoolean(firstWatcherLiveKey, false);
	}

	public boolean isActive() {
		return active;
	}

	public boolean isOverridden() {
		return overridden;
	}

	public boolean isFirstOpenApp() {
		ensurePreferences();
		// Reads as true until setFirstOpenApp(false) has been stored.
		return this.preferences.getBoolean(firstOpenAppKey, true);
	}

	public boolean isFirstShowGiftFeatureIntro(int category) {
		ensurePreferences();
		return this.preferences.getBoolean(firstShowGiftFeatureIntroKey + category, true);
	}

}
