package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.privofen.android.R;
import com.privofen.android.activity.live.room.entity.LiveEffectItem;
import com.privofen.android.webservice.task.ishow.entity.DynamicStickerEntity;

import app.live.room.ResourcePaths;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BeautyEffectManager {
    private static BeautyEffectManager instance;
    private final String keyBuffing = "FLOAT_BEAUTY_BUFFING";
    private final String keyToning = "FLOAT_BEAUTY_TONING";
    private final String keySharpen = "FLOAT_BEAUTY_SHARPEN";
    private final String keyClarity = "FLOAT_BEAUTY_CLARITY";
    private final String keyThinFace = "FLOAT_BEAUTY_THIN_FACE";
    private final String keyBigEye = "FLOAT_BEAUTY_BIG_EYE";
    private final String keyTemperature = "FLOAT_BEAUTY_TEMPERATURE";
    private final String keyTone = "FLOAT_BEAUTY_TONE";
    private final String keySaturation = "FLOAT_BEAUTY_SATURATION";
    private final String keyBrightness = "FLOAT_BEAUTY_BRIGHTNESS";
    private final String keyContrast = "FLOAT_BEAUTY_CONTRAST";
    private final String keyFilterName = "STRING_BEAUTY_FILTER_NAME";
    private final String keyFilterIntensity = "FLOAT_BEAUTY_FILTER_INTENSITY";
    private final String keyStickerId = "STRING_CURRENT_STICKER_ID_1";
    private final String keyStickerExpireTime = "LONG_CURRENT_STICKER_EXPIRE_TIME_1";
    private final String keyStickerJson = "STRING_DOWNLOAD_STICKER_JSON";
    // Effect items keyed by group: 0 beauty, 1 adjustments, 2 filters, 3 stickers
    private HashMap itemsByGroup;
    private SharedPreferences prefs;

    public BeautyEffectManager(Context context) {
        this.itemsByGroup = new HashMap();
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences("SHARED_PREFERENCES_FILE_VOL_MANAGER", Context.MODE_PRIVATE);
        }
    }

    private List buildBeautyItems() {
        ArrayList arrayList = new ArrayList();
        Context context = AppPreferences.getInstance().getContext();
        // The first entry of each group is type 0, which applyItem treats as the reset entry.
        arrayList.add(createItem(0, 0, context.getString(R.string.ipartapp_string00004500), R.drawable.face_none, "", 0f, 0f, "", "", "", "", 0));
        arrayList.add(createItem(0, 1, context.getString(R.string.ipartapp_string00004501), R.drawable.face_beauty_buffing, "", getBuffing(), 0.7f, "", ResourcePaths.getBundlePath("beauty_Android_lite"), "smooth", "", 0));
        arrayList.add(createItem(0, 2, context.getString(R.string.ipartapp_string00003778), R.drawable.face_beauty_whitening, "", getToning(), 0.5f, "", ResourcePaths.getBundlePath("beauty_Android_lite"), "whiten", "", 0));
        arrayList.add(createItem(0, 3, context.getString(R.string.ipartapp_string00004502), R.drawable.face_beauty_sharpen, "", getSharpen(), 0.2f, "", ResourcePaths.getBundlePath("beauty_Android_lite"), "sharp", "", 0));
        arrayList.add(createItem(0, 4, context.getString(R.string.ipartapp_string00004503), R.drawable.face_beauty_clarity, "", getClarity(), 0.2f, "", ResourcePaths.getBundlePath("beauty_Android_lite"), "clear", "", 0));
        arrayList.add(createItem(0, 5, context.getString(R.string.ipartapp_string00003786), R.drawable.face_beauty_thinface, "", getThinFace(), 0.5f, "", ResourcePaths.getBundlePath("reshape_lite"), "Internal_Deform_Overall", "", 0));
        arrayList.add(createItem(0, 6, context.getString(R.string.ipartapp_string00003785), R.drawable.face_beauty_bigeye, "", getBigEyeLevel(), 0.2f, "", ResourcePaths.getBundlePath("reshape_lite"), "Internal_Deform_Eye", "", 0));
        return arrayList;
    }

    private List buildAdjustItems() {
        ArrayList arrayList = new ArrayList();
        Context context = AppPreferences.getInstance().getContext();
        arrayList.add(createItem(1, 0, context.getString(R.string.ipartapp_string00004500), R.drawable.face_none, "", 0f, 0f, "", "", "", "", 0));
        arrayList.add(createItem(1, 1, context.getString(R.string.ipartapp_string00004505), R.drawable.face_beauty_temperature, "", getTemperature(), 0.5f, "", ResourcePaths.getBundlePath("palette/color"), "Intensity_Temperature", "", 0));
        arrayList.add(createItem(1, 2, context.getString(R.string.ipartapp_string00004507), R.drawable.face_beauty_tone, "", getTone(), 0.7f, "", ResourcePaths.getBundlePath("palette/light"), "Intensity_Hue", "", 0));
        arrayList.add(createItem(1, 3, context.getString(R.string.ipartapp_string00004506), R.drawable.face_beauty_saturation, "", getSaturation(), 0.5f, "", ResourcePaths.getBundlePath("palette/color"), "Intensity_Saturation", "", 0));
        arrayList.add(createItem(1, 4, context.getString(R.string.ipartapp_string00004508), R.drawable.face_beauty_brightness, "", getBrightness(), 0.5f, "", ResourcePaths.getBundlePath("palette/light"), "Intensity_Light", "", 0));
        arrayList.add(createItem(1, 5, context.getString(R.string.ipartapp_string00004509), R.drawable.face_beauty_contrast, "", getContrast(), 0.5f, "", ResourcePaths.getBundlePath("palette/contrast"), "Intensity_Contrast", "", 0));
        return arrayList;
    }

    private List buildFilterItems() {
        ArrayList arrayList = new ArrayList();
        // The "none" filter has a null resource path and no effect name, so it matches a stored
        // filter name of "" only through equalsIgnoreCase on the empty string.
        arrayList.add(createItem(2, 0, "", R.drawable.filter_original, "", 0f, 0f, "", null, "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_clear.png", 0f, 1f, "Filter_37_L5", ResourcePaths.getFilterPath("Filter_37_L5"), "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_movie.png", 0f, 1f, "Filter_43_S1", ResourcePaths.getFilterPath("Filter_43_S1"), "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_beachportrait.png", 0f, 1f, "Filter_31_Po9", ResourcePaths.getFilterPath("Filter_31_Po9"), "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_dark.png", 0f, 1f, "Filter_26_Po4", ResourcePaths.getFilterPath("Filter_26_Po4"), "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_lucency.png", 0f, 1f, "Filter_49_4002", ResourcePaths.getFilterPath("Filter_49_4002"), "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_sparklingwater.png", 0f, 1f, "Filter_57_4010", ResourcePaths.getFilterPath("Filter_57_4010"), "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_blackgold.png", 0f, 1f, "Filter_69_4022", ResourcePaths.getFilterPath("Filter_69_4022"), "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_dracula.png", 0f, 1f, "Filter_53_4006", ResourcePaths.getFilterPath("Filter_53_4006"), "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_brightorange.png", 0f, 1f, "Filter_50_4003", ResourcePaths.getFilterPath("Filter_50_4003"), "", "", 0));
        arrayList.add(createItem(2, 1, "", 0, "filter_warmfood.png", 0f, 1f, "Filter_56_4009", ResourcePaths.getFilterPath("Filter_56_4009"), "", "", 0));
        return arrayList;
    }

    /**
     * Returns an empty list, without the leading "none" item, when there are no stickers. This
     * lets isStickerListEmpty tell "no stickers loaded" apart from a loaded list.
     */
    private List buildStickerItems(List list) {
        ArrayList arrayList = new ArrayList();
        if (list == null || list.isEmpty()) {
            return arrayList;
        }
        // The leading entry is type 0, which applyItem turns into clearing the stored sticker id
        // and expiry.
        arrayList.add(createItem(3, 0, "", R.drawable.filter_original, "", 0f, 0f, "", "", "", "", 0));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DynamicStickerEntity dynamicStickerEntity = (DynamicStickerEntity) it.next();
            // Title shows the sticker name and its expiry (expireTs is in seconds)
            String title = String.format(Locale.US, "%s%n~%s", dynamicStickerEntity.getStickerName(), new SimpleDateFormat("MM/dd HH:mm").format(new Date(dynamicStickerEntity.getExpireTs() * 1000L)));
            arrayList.add(createItem(3, 1, title, 0, dynamicStickerEntity.getStickerPic(), 0f, 1f, dynamicStickerEntity.getStickerName(), ResourcePaths.getStickerPath(dynamicStickerEntity.getStickerName()), "", dynamicStickerEntity.getStickerId(), dynamicStickerEntity.getExpireTs()));
        }
        return arrayList;
    }

    /**
     * Builds one effect item. For filter entries (group 2, type 1) the icon name is resolved
     * through ResourcePaths.getFilterIconPath. For sticker entries (group 3, type 1) it is used as
     * given. For all other entries the intensity is stored on the item.
     */
    private LiveEffectItem createItem(int groupType, int effectType, String title, int iconResId, String iconName, float intensity, float defaultIntensity, String effectName, String effectResPath, String effectKey, String stickerId, long stickerExpireTime) {
        LiveEffectItem liveEffectItem = new LiveEffectItem();
        liveEffectItem.setGroupType(groupType);
        liveEffectItem.setEffectType(effectType);
        liveEffectItem.setTitle(title);
        liveEffectItem.setIconResId(iconResId);
        // Filter entries carry no intensity of their own: every build resets the shared global
        // intensity to the stored filter intensity, so one slider value applies to whichever
        // filter is chosen.
        if (groupType == 2 && effectType == 1) {
            LiveEffectItem.setGlobalIntensity(getFilterIntensity());
            liveEffectItem.setIconUrl(ResourcePaths.getFilterIconPath(iconName));
        } else if (groupType == 3 && effectType == 1) {
            liveEffectItem.setIconUrl(iconName);
        } else {
            liveEffectItem.setIntensity(intensity);
        }
        // Only filter and sticker items are marked selected here, by a case-insensitive match of
        // the stored value against effectName for filters and stickerId for stickers. Beauty and adjustment
        // items keep their default selection state.
        if (groupType == 2) {
            liveEffectItem.setSelected(getFilterName().equalsIgnoreCase(effectName));
        } else if (groupType == 3) {
            liveEffectItem.setSelected(getStickerId().equalsIgnoreCase(stickerId));
        }
        liveEffectItem.setDefaultIntensity(defaultIntensity);
        liveEffectItem.setEffectName(effectName);
        liveEffectItem.setEffectResPath(effectResPath);
        liveEffectItem.setEffectKey(effectKey);
        liveEffectItem.setStickerId(stickerId);
        liveEffectItem.setStickerExpireTime(stickerExpireTime);
        return liveEffectItem;
    }

    /**
     * Lazily creates the single shared instance from the application context held by
     * AppPreferences, so AppPreferences must be initialised before the first call.
     */
    public static synchronized BeautyEffectManager getInstance() {
        BeautyEffectManager beautyEffectManager;
        synchronized (BeautyEffectManager.class) {
            if (instance == null) {
                instance = new BeautyEffectManager(AppPreferences.getInstance().getContext());
            }
            beautyEffectManager = instance;
        }
        return beautyEffectManager;
    }

    /**
     * Rebuilds every group from the current stored values. The sticker group is always reset to
     * empty here until setStickerItems supplies a list.
     */
    public void reloadItems() {
        this.itemsByGroup.clear();
        this.itemsByGroup.put(0, buildBeautyItems());
        this.itemsByGroup.put(1, buildAdjustItems());
        this.itemsByGroup.put(2, buildFilterItems());
        this.itemsByGroup.put(3, buildStickerItems(new ArrayList()));
    }

    /**
     * True when no sticker list has been built or the list is empty. A non-empty list always
     * starts with the "none" item.
     */
    public boolean isStickerListEmpty() {
        List list = (List) this.itemsByGroup.get(3);
        return list == null || list.isEmpty();
    }

    public void setBigEyeLevel(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_BIG_EYE", value);
        edit.apply();
    }

    public void setBrightness(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_BRIGHTNESS", value);
        edit.apply();
    }

    public void setBuffing(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_BUFFING", value);
        edit.apply();
    }

    public void setClarity(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_CLARITY", value);
        edit.apply();
    }

    public void setContrast(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_CONTRAST", value);
        edit.apply();
    }

    public void setFilterIntensity(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_FILTER_INTENSITY", value);
        edit.apply();
    }

    public void setFilterName(String filterName) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("STRING_BEAUTY_FILTER_NAME", filterName);
        edit.apply();
    }

    public void setSaturation(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_SATURATION", value);
        edit.apply();
    }

    public void setSharpen(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_SHARPEN", value);
        edit.apply();
    }

    public void setTemperature(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_TEMPERATURE", value);
        edit.apply();
    }

    public void setThinFace(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_THIN_FACE", value);
        edit.apply();
    }

    public void setTone(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_TONE", value);
        edit.apply();
    }

    public void setToning(float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat("FLOAT_BEAUTY_TONING", value);
        edit.apply();
    }

    /**
     * Sticker state is written with commit, which blocks until it is on disk. The float settings
     * use the asynchronous apply instead.
     */
    public void setStickerExpireTime(long expireTime) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong("LONG_CURRENT_STICKER_EXPIRE_TIME_1", expireTime);
        edit.commit();
    }

    public void setStickerId(String stickerId) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("STRING_CURRENT_STICKER_ID_1", stickerId);
        edit.commit();
    }

    public void setStickerJson(String json) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("STRING_DOWNLOAD_STICKER_JSON", json);
        edit.commit();
    }

    /**
     * Persists the effect of a chosen item. Type 0 in each group is the "none" or reset entry.
     * Types outside the handled range are ignored.
     */
    public void applyItem(LiveEffectItem liveEffectItem) {
        if (liveEffectItem.getGroupType() == 0) {
            int effectType = liveEffectItem.getEffectType();
            // The reset values match both the getter defaults and the default intensities given to
            // the beauty items, so "none" restores first-run settings.
            if (effectType == 0) {
                setBuffing(0.7f);
                setToning(0.5f);
                setSharpen(0.2f);
                setClarity(0.2f);
                setThinFace(0.5f);
                setBigEyeLevel(0.2f);
                return;
            } else if (effectType == 1) {
                setBuffing(liveEffectItem.getIntensity());
                return;
            } else if (effectType == 2) {
                setToning(liveEffectItem.getIntensity());
                return;
            } else if (effectType == 3) {
                setSharpen(liveEffectItem.getIntensity());
                return;
            } else if (effectType == 4) {
                setClarity(liveEffectItem.getIntensity());
                return;
            } else if (effectType == 5) {
                setThinFace(liveEffectItem.getIntensity());
                return;
            } else if (effectType != 6) {
                return;
            } else {
                setBigEyeLevel(liveEffectItem.getIntensity());
                return;
            }
        } else if (liveEffectItem.getGroupType() == 1) {
            int effectType2 = liveEffectItem.getEffectType();
            // The reset values match the getter defaults and the adjustment items' default
            // intensities.
            if (effectType2 == 0) {
                setTemperature(0.5f);
                setTone(0.7f);
                setSaturation(0.5f);
                setBrightness(0.5f);
                setContrast(0.5f);
                return;
            } else if (effectType2 == 1) {
                setTemperature(liveEffectItem.getIntensity());
                return;
            } else if (effectType2 == 2) {
                setTone(liveEffectItem.getIntensity());
                return;
            } else if (effectType2 == 3) {
                setSaturation(liveEffectItem.getIntensity());
                return;
            } else if (effectType2 == 4) {
                setBrightness(liveEffectItem.getIntensity());
                return;
            } else if (effectType2 != 5) {
                return;
            } else {
                setContrast(liveEffectItem.getIntensity());
                return;
            }
        } else if (liveEffectItem.getGroupType() == 2) {
            int effectType3 = liveEffectItem.getEffectType();
            // Clearing the filter stores an empty name, which is also the getter default, and puts
            // the shared intensity back to full.
            if (effectType3 == 0) {
                setFilterName("");
                setFilterIntensity(1.0f);
                LiveEffectItem.setGlobalIntensity(1.0f);
                return;
            } else if (effectType3 != 1) {
                return;
            } else {
                setFilterName(liveEffectItem.getEffectName());
                // The filter intensity is taken from the shared global value, not from the item,
                // since filter items do not hold their own intensity.
                setFilterIntensity(LiveEffectItem.getGlobalIntensity());
                return;
            }
        } else if (liveEffectItem.getGroupType() == 3) {
            int effectType4 = liveEffectItem.getEffectType();
            // An empty id together with an expiry of 0 is the stored form of "no sticker",
            // matching the getter defaults.
            if (effectType4 == 0) {
                setStickerId("");
                setStickerExpireTime(0);
            } else if (effectType4 != 1) {
            } else {
                setStickerId(liveEffectItem.getStickerId());
                setStickerExpireTime(liveEffectItem.getStickerExpireTime());
            }
        }
    }

    public synchronized void saveStickerDownloadSet(Set set) {
        SharedPreferences.Editor edit = this.prefs.edit();
        // Stores a copy so later changes to the caller's set do not alias the stored value.
        edit.putStringSet("SET_STICKER_DOWNLOAD", new HashSet(set));
        edit.apply();
    }

    /**
     * Refills the existing sticker list in place rather than replacing it. Any caller still
     * holding the list from getItems(3) sees the new contents.
     */
    public void setStickerItems(List list) {
        List stickerItems = (List) this.itemsByGroup.get(3);
        if (stickerItems == null) {
            stickerItems = new ArrayList();
            this.itemsByGroup.put(3, stickerItems);
        }
        stickerItems.clear();
        stickerItems.addAll(buildStickerItems(list));
    }

    /**
     * Synchronized so that the read, add and write sequence is not interleaved with another call
     * on this instance. Adding an id that is already present leaves the set unchanged.
     */
    public synchronized void addDownloadedSticker(String stickerId) {
        Set downloadedStickers = getDownloadedStickers();
        downloadedStickers.add(stickerId);
        saveStickerDownloadSet(downloadedStickers);
    }

    /**
     * Clears the selected sticker, its expiry, the downloaded set and the cached sticker JSON
     * together.
     */
    public void clearStickerSelection() {
        setStickerId("");
        setStickerExpireTime(0);
        saveStickerDownloadSet(new HashSet());
        setStickerJson("");
    }

    public float getBigEyeLevel() {
        return this.prefs.getFloat("FLOAT_BEAUTY_BIG_EYE", 0.2f);
    }

    public float getBrightness() {
        return this.prefs.getFloat("FLOAT_BEAUTY_BRIGHTNESS", 0.5f);
    }

    public float getBuffing() {
        return this.prefs.getFloat("FLOAT_BEAUTY_BUFFING", 0.7f);
    }

    public float getClarity() {
        return this.prefs.getFloat("FLOAT_BEAUTY_CLARITY", 0.2f);
    }

    public float getContrast() {
        return this.prefs.getFloat("FLOAT_BEAUTY_CONTRAST", 0.5f);
    }

    public float getFilterIntensity() {
        return this.prefs.getFloat("FLOAT_BEAUTY_FILTER_INTENSITY", 1.0f);
    }

    public String getFilterName() {
        return this.prefs.getString("STRING_BEAUTY_FILTER_NAME", "");
    }

    public float getSaturation() {
        return this.prefs.getFloat("FLOAT_BEAUTY_SATURATION", 0.5f);
    }

    public float getSharpen() {
        return this.prefs.getFloat("FLOAT_BEAUTY_SHARPEN", 0.2f);
    }

    public float getTemperature() {
        return this.prefs.getFloat("FLOAT_BEAUTY_TEMPERATURE", 0.5f);
    }

    public float getThinFace() {
        return this.prefs.getFloat("FLOAT_BEAUTY_THIN_FACE", 0.5f);
    }

    public float getTone() {
        return this.prefs.getFloat("FLOAT_BEAUTY_TONE", 0.7f);
    }

    public float getToning() {
        return this.prefs.getFloat("FLOAT_BEAUTY_TONING", 0.5f);
    }

    public long getStickerExpireTime() {
        return this.prefs.getLong("LONG_CURRENT_STICKER_EXPIRE_TIME_1", 0L);
    }

    public String getStickerId() {
        return this.prefs.getString("STRING_CURRENT_STICKER_ID_1", "");
    }

    public String getStickerJson() {
        return this.prefs.getString("STRING_DOWNLOAD_STICKER_JSON", "");
    }

    /**
     * Returns null for a group that has not been built yet, i.e. before reloadItems or
     * setStickerItems. Keys are boxed Integers 0 to 3.
     */
    public List getItems(int groupType) {
        return (List) this.itemsByGroup.get(Integer.valueOf(groupType));
    }

    /**
     * Returns a copy, because the set handed back by SharedPreferences.getStringSet must not be
     * modified by the caller.
     */
    public synchronized Set getDownloadedStickers() {
        return new HashSet(this.prefs.getStringSet("SET_STICKER_DOWNLOAD", new HashSet()));
    }
}
