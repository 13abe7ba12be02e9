/*
 * Turns JSON rows of the like and match lists into DraveNixObj values, and updates a row in place
 * from the reply to opening it. Every field is read with opt calls, so absent keys give "" or 0.
 */
package v4.main.Notice.Match;

import org.json.JSONObject;

/** Reads one row of the gt/interest lists (likes, matches) into a DraveNixObj. */
public final class MatchListParser {
    private MatchListParser() {
    }

    /**
     * Only "age" and "role" have explicit defaults ("0"); the int fields become 0 when absent.
     */
    public static DraveNixObj parse(JSONObject j) {
        DraveNixObj o = new DraveNixObj();
        o.data_id = j.optString("data_id");
        o.no = j.optString("no");
        o.img = j.optString("img");
        o.from = j.optString("from");
        o.job = j.optString("job");
        o.nickname = j.optString("nickname");
        o.gender = j.optString("gender");
        o.timesticker = j.optString("timesticker");
        o.age = j.optString("age", "0");
        o.distance = j.optString("distance");
        o.role = j.optString("role", "0");
        o.channel_id = j.optString("channel_id");
        o.visible = j.optInt("visible");
        o.online = j.optInt("online");
        o.anchor_LV = j.optInt("anchor_LV");
        o.rich_LV = j.optInt("rich_LV");
        o.svip_LV = j.optInt("svip_LV");
        return o;
    }

    /** Fills the opened profile's row from an interestOpen reply {s, d:{no|user_no, img|pic, nickname}}; false unless s is 1. */
    public static boolean applyOpen(DraveNixObj o, String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("s") != 1) {
                return false;
            }
            // getJSONObject throws when "d" is missing, and the catch below then answers false
            // without touching the row.
            JSONObject d = json.getJSONObject("d");
            // Each value is taken from the first key when it is present, even if empty; for
            // example, a reply with only "user_no" fills o.no from it.
            o.no = d.has("no") ? d.optString("no") : d.optString("user_no");
            o.img = d.has("img") ? d.optString("img") : d.optString("pic");
            o.nickname = d.optString("nickname");
            // A successful open always marks the row visible.
            o.visible = 1;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
