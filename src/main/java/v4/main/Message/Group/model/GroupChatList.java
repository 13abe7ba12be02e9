/*
 * Holds one row of the group list and fills it from one JSON object of the server; fromJson never
 * touches isSelect, so a picker keeps its own choice.
 */
package v4.main.Message.Group.model;

import android.content.Context;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One group of the group list: its id, name, photo, introduction, member count and the time of
 * its last message (milliseconds). isSelect is local state of pickers.
 */
public class GroupChatList implements Serializable {
    public String group_chat_id = "";
    public String group_name = "";
    public String group_photo_path = "";
    public String group_show = "";
    public int memCNTS;
    public long msg_ts;
    public boolean isSelect;

    public boolean fromJson(Context context, String json) {
        try {
            JSONObject o = new JSONObject(json);
            group_chat_id = o.optString("group_chat_id");
            group_name = o.optString("group_name");
            group_photo_path = o.optString("group_photo_path");
            group_show = o.optString("group_show");
            memCNTS = o.optInt("memCNTS");
            // The server sends seconds; times 1000 gives milliseconds, so 1500 becomes 1500000,
            // and a missing value gives 0.
            msg_ts = o.optLong("msg_ts") * 1000;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
