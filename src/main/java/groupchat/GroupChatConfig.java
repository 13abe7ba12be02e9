package groupchat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide holder of group chat settings, filled by parse from a JSON reply.
 */
public class GroupChatConfig {

    private static GroupChatConfig instance = null;

    public int status = 0;
    public int anchorLevel = 0;
    public int maxGroupCount = 0;
    public int groupCount = 0;

    public String defaultText = "";
    public String nickname = "";
    public String albumPath = "";
    public ArrayList<GroupChatItem> groupList = new ArrayList<GroupChatItem>();

    public class GroupChatItem {
        public String groupChatId = "";
        public int maxMembers = 0;
        public int memberCount = 0;
        public int memberApplyCount = 0;
        public int maxManagers = 0;
        public int managerCount = 0;
    }

    /**
     * Created on the first call and the same instance returned afterwards.
     */
    public static GroupChatConfig getInstance() {
        if (instance == null) {
            instance = new GroupChatConfig();
        }
        return instance;
    }

    /**
     * Every key is required. A missing key or bad JSON stops parsing at that point, prints the
     * trace and keeps whatever was assigned before it.
     */
    public void parse(final String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            this.status = jsonObject.getInt("s");
            this.nickname = jsonObject.getString("nickname");
            this.albumPath = jsonObject.getString("album_path");
            this.anchorLevel = jsonObject.getInt("anchor_LV");
            this.maxGroupCount = jsonObject.getInt("groupMaxCNTS");
            this.groupCount = jsonObject.getInt("groupCNTS");

            JSONArray array = null;
            // Cleared before groupDatas is read, so a failure in the loop leaves only the items
            // parsed so far.
            groupList.clear();
            array = jsonObject.getJSONArray("groupDatas");
            for (int i = 0; i < array.length(); i++) {
                // GroupChatItem is an inner class, so each item is created through this instance.
                GroupChatItem item = new GroupChatItem();
                JSONObject object = array.getJSONObject(i);

                item.groupChatId = object.getString("group_chat_id");
                item.maxMembers = object.getInt("memMaxCNTS");
                item.memberCount = object.getInt("memCNTS");
                item.memberApplyCount = object.getInt("memApplyCnts");
                item.maxManagers = object.getInt("managerMaxCNTS");
                item.managerCount = object.getInt("managerCNTS");

                groupList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
