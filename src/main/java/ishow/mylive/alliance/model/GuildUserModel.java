package ishow.mylive.alliance.model;

import java.io.Serializable;

/**
 * A guild member row; numeric fields default to 0 and strings to empty.
 */
public class GuildUserModel implements Serializable {

    public String user_no = "";
    public String gender = "";
    public String nickname = "";
    public String album_path = "";
    public String country = "";

    public int age = 0;
    public int anchor_LV = 0;
    public int rich_LV = 0;
    public int svip_LV = 0;

    public int role = 0;
    public int quit = 0; // quit guild or not

    /**
     * Sent as strings, so do not do arithmetic on them without parsing first.
     */
    public String total_liveTS = "";
    public String total_point = ""; //工會全時間總點數
    public long join_ts = 0; //加入工會時間
}
