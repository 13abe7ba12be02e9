/*
 * This callback and its two siblings share parseGifts and message(). Each parses the raw JSON
 * string it gets, stores the list on GiftListActivity and refreshes only when its own tab is
 * selected: 2 here, 4 for fans and 8 for the bag. Unlike the others, this one keeps no message on
 * refusal and redraws through showTab().
 */
package ishow.room.gift;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ishow.Listener.IshowRoomManager;

/**
 * Fills the gifts tab of GiftListActivity from the gift list JSON, and shows it when that tab is selected.
 */
public class GiftListCallback extends IshowRoomManager.GiftCallback {

    final GiftListActivity activity;

    public GiftListCallback(GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        ArrayList<GiftObject> gifts = parseGifts((String) object, false);
        // A refused or unreadable answer leaves giftList as it was, and nothing is redrawn.
        if (gifts != null) {
            activity.giftList = gifts;
            if (activity.selectedTab == 2) {
                activity.showTab();
            }
        }
    }

    /**
     * Parses {s, gift_list:[...]} into gifts; null unless s is 1 (the caller then keeps its list and may read
     * sysDesc). Every gift carries the whole response JSON in extra, as GiftViewPageFragment does.
     */
    public static ArrayList<GiftObject> parseGifts(String json, boolean isBag) {
        try {
            JSONObject giftJson = new JSONObject(json);
            // A missing s reads as 0, so an answer without it counts as refused.
            if (giftJson.optInt("s", 0) != 1) {
                return null;
            }
            ArrayList<GiftObject> gifts = new ArrayList<>();
            JSONArray giftArray = giftJson.optJSONArray("gift_list");
            // A missing gift_list gives an empty, non-null list, which callers treat as success.
            for (int i = 0; giftArray != null && i < giftArray.length(); i++) {
                JSONObject object = giftArray.optJSONObject(i);
                GiftObject gift = new GiftObject();
                gift.gift_id = object.optString("gift_id");
                gift.name = object.optString("name");
                gift.path = object.optString("path", "");
                gift.animationPath = object.optString("apng_path", "");
                gift.money = object.optString("money", "");
                gift.url = object.optString("url", "");
                // count and unlock_count default to -1, which keeps an absent value apart from a
                // real 0.
                gift.count = object.optInt("count", -1);
                gift.isDialog = object.optBoolean("dialog", false);
                gift.token = object.optString("token", "");
                // Every gift stores the full response, so a list of n gifts holds n references to
                // the same JSON text.
                gift.extra = giftJson.toString();
                gift.isBag = isBag;
                gift.upper_left_icon = object.optString("upper_left_icon", "");
                gift.unlock_count = object.optInt("unlock_count", -1);
                gift.type = object.optString("type", "");
                gifts.add(gift);
            }
            return gifts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The server's sysDesc of a refused list, "" when none. */
    static String message(String json) {
        try {
            // Callers use this after parseGifts returned null, and an unreadable answer also gives
            // "".
            return new JSONObject(json).optString("sysDesc", "");
        } catch (Exception e) {
            return "";
        }
    }
}
