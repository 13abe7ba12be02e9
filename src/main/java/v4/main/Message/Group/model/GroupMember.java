/*
 * Holds one group member and fills it from one JSON object of the member list; GroupChatInfo keeps
 * only the members whose fromJson returns true.
 */
package v4.main.Message.Group.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One member of a group. role: "1" owner, "2" manager, "4" member. The level fields are 0 when the
 * member has none.
 */
public class GroupMember implements Serializable {
    public String uno = "";
    public String nickname = "";
    public String age = "";
    public String album_path = "";
    public String role = "";
    public int anchor_LV;
    public int rich_LV;
    public int svip_LV;

    /**
     * False for text that is no JSON object or has no user_no.
     */
    public boolean fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            // The server key is user_no although the field is uno; an empty value makes fromJson
            // return false.
            uno = o.optString("user_no");
            nickname = o.optString("nickname");
            age = o.optString("age");
            album_path = o.optString("album_path");
            role = o.optString("role");
            // optInt gives 0 for a missing or non-numeric level, which the class comment reads as
            // no level.
            anchor_LV = o.optInt("anchor_LV");
            rich_LV = o.optInt("rich_LV");
            svip_LV = o.optInt("svip_LV");
            return uno.length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
