package v4.main.Message;

import java.io.Serializable;

/**
 * Plain data row for one message thread; every field defaults to a non-null value so binding code
 * can concatenate without null checks.
 */
public class MessageObject extends MessageGMObject implements Serializable {
    public String user_no = "";
    public String from_no = "";
    public String msg_no = "";
    public String user_post_time = "";
    public String from_post_time = "";
    public String msg_count = "";
    public String state = "";
    public String MsgLevel = "";
    public String msg_no2 = "";
    public String poster_no = "";
    public String text = "";
    public String age = "";
    public String from = "";
    public String job = "";
    public int gender = 0;
    public int online = 0;
    public String msgCnt = "";
    public String distance = "";
    public String msg_time = "";
    public int voice = 0;
    public int visible = 0;
    public String flno = "";
    public int vip = 0;
    public String nickname = "";
    public String pic = "";
    /**
     * Compared against "1" to decide whether the star icon shows, so any other value means not
     * starred.
     */
    public String stared = "0";
    public int isUnread = 0;
    /**
     * Local selection flag for delete mode, toggled by the row checkbox.
     */
    public boolean isDel = false;
    public int anchor_LV = 0;
    public int rich_LV = 0;
    public int rookie = 0;


}
