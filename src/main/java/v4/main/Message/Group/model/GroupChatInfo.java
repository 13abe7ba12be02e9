/*
 * Holds the group detail the viewer sees. fromJson fills it in one pass from the detail reply,
 * replacing every field and rebuilding the member list. The role and application fields keep their
 * no-relation defaults when the reply omits them.
 */
package v4.main.Message.Group.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Details of one group: its own fields, the host (anchor) it belongs to, the viewer's role and
 * application state, and the first members. group_role: "0" not a member, "1" owner, "2" manager,
 * "4" member. apply_status "-1" means no application, "0" an application waiting.
 */
public class GroupChatInfo implements Serializable {
    public String group_chat_id = "";
    public String group_name = "";
    public String group_photo_path = "";
    public String group_show = "";
    public String group_role = "0";
    public String apply_cnts = "0";
    public String apply_status = "-1";
    public String channel_id = "";
    public String anchor_uno = "";
    public String nickname = "";
    public String album_path = "";
    public long fans_cnt;
    public int anchor_LV;
    public int memCNTS;
    public int memMaxCNTS;
    public ArrayList<GroupMember> groupMembers = new ArrayList<>();

    /**
     * Reads the whole reply of the group detail request: the group object under "data" (or the
     * top level when there is none) with its "members" array. False when the text is no JSON.
     */
    public boolean fromJson(String json) {
        try {
            JSONObject root = new JSONObject(json);
            // Accepts both a wrapped reply and a bare group object; a "data" value that is no
            // object counts as absent, and the top level is read instead.
            JSONObject o = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
            group_chat_id = o.optString("group_chat_id");
            group_name = o.optString("group_name");
            group_photo_path = o.optString("group_photo_path");
            group_show = o.optString("group_show");
            // These defaults match the field initialisers, so a missing key reads as not a member
            // with no application waiting.
            group_role = o.optString("group_role", "0");
            apply_cnts = o.optString("apply_cnts", "0");
            apply_status = o.optString("apply_status", "-1");
            channel_id = o.optString("channel_id");
            anchor_uno = o.optString("anchor_uno");
            nickname = o.optString("nickname");
            album_path = o.optString("album_path");
            fans_cnt = o.optLong("fans_cnt");
            anchor_LV = o.optInt("anchor_LV");
            memCNTS = o.optInt("memCNTS");
            memMaxCNTS = o.optInt("memMaxCNTS");
            // Cleared before reading so a second call replaces the members instead of appending;
            // with no "members" array the list stays empty.
            groupMembers.clear();
            JSONArray members = o.optJSONArray("members");
            if (members != null) {
                for (int i = 0; i < members.length(); i++) {
                    GroupMember member = new GroupMember();
                    // Members without user_no are skipped; an entry that is no object throws, and
                    // the whole call then returns false, keeping the fields already read.
                    if (member.fromJson(members.getJSONObject(i).toString())) groupMembers.add(member);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
