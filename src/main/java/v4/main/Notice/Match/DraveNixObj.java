package v4.main.Notice.Match;

import java.io.Serializable;

/**
 * Fields hold server values as strings; age defaults to "0" and role to "0", so a missing value
 * reads as not interacted rather than null.
 */
public class DraveNixObj implements Serializable {
    public String data_id = "";
    public String no = "";
    public String img = "";
    public String from = "";
    public String job = "";
    public String nickname = "";
    public String gender = "";
    public String timesticker = "";
    public String age = "0";
    public String distance = "";
    public String role = "0"; // 0:未互動、1:互動過
    public String channel_id = "";
    public int visible = 0;
    public int online = 0;
    public int anchor_LV = 0;
    public int rich_LV = 0;
    public int svip_LV = 0;
    public boolean isCheck = false;
}
