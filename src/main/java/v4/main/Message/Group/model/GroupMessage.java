/*
 * Holds one chat message and fills it from one JSON object of the server. Every field is replaced
 * on each call, and extraInfo is reached only through its getter and setter.
 */
package v4.main.Message.Group.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One message of a group chat (also used for one photo of a chat room or a group). msg_ts is in
 * milliseconds: the server sends seconds and fromJson multiplies by 1000.
 */
public class GroupMessage implements Serializable {
    public String group_chat_id = "";
    public String anchor_uno = "";
    public String speaker_uno = "";
    public String uno = "";
    public String msg_id = "";
    public String msg_type = "";
    public String msg_data = "";
    public String msg_extradata = "";
    public String msg_status = "";
    public String role = "";
    public String nickname = "";
    public String album_path = "";
    public long msg_ts;
    private String extraInfo = "";

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Reads one message object of the server; false when the text is no JSON object.
     */
    public boolean fromJson(String json) {
        // Returns true once the text parses, even with no keys at all, since no field is required.
        try {
            JSONObject o = new JSONObject(json);
            group_chat_id = o.optString("group_chat_id");
            anchor_uno = o.optString("anchor_uno");
            speaker_uno = o.optString("speaker_uno");
            // When user_no is absent, uno takes speaker_uno, so it names the sender in either
            // reply shape.
            uno = o.optString("user_no", speaker_uno);
            msg_id = o.optString("msg_id");
            msg_type = o.optString("msg_type");
            msg_data = o.optString("msg_data");
            msg_extradata = o.optString("msg_extradata");
            msg_status = o.optString("msg_status");
            role = o.optString("role");
            nickname = o.optString("nickname");
            album_path = o.optString("album_path");
            // Seconds to milliseconds: 1500 becomes 1500000; a missing msg_ts gives 0.
            msg_ts = o.optLong("msg_ts") * 1000;
            // Read from the key extra_info; a missing key gives an empty string, and a later
            // setExtraInfo replaces the value.
            extraInfo = o.optString("extra_info");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
