/* Stand-in for the sticker/filter tracker engine (com.draviria.tracker): not the real engine; only the members the app's code uses. */
package com.draviria.tracker.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A sticker set read from its config.json: the sound it plays and its image layers (none are drawn here). */
public class StickerSet {
    private String soundName;
    private final List<Sticker> itemList = new ArrayList<>();

    public static StickerSet fromJson(String json) {
        StickerSet set = new StickerSet();
        try {
            JSONObject object = new JSONObject(json);
            set.soundName = object.optString("soundName", null);
        } catch (JSONException | NullPointerException e) {
            // an unreadable config gives an empty set
        }
        return set;
    }

    public String getSoundName() {
        return soundName;
    }

    public void init(String configDir) {
    }

    public List<Sticker> getItemList() {
        return itemList;
    }

    public void loadBitmaps() {
    }
}
