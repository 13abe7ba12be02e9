package v4.main.Notice.SeeMe;

import java.io.Serializable;

/**
 * One visitor record as parsed from the server; missing JSON keys become empty strings or 0.
 */
public class SeeMeObject implements Serializable {
    String user_no;
    String visitor_no;
    String visit_num;                       // Visitor's number of visits

    String update_dt;
    String readed;
    String visitor_nickname;
    String visitor_sex;
    String visitor_from;
    String visitor_pic;
    String visitor_avatar;
    String visitor_pic_s;
    String visitor_age;
    int visitor_level;
    String visitor_job;
    int is_online;
    String uJob;
    String uWish;
    String block_data;
    String cover;
    String user_country;
    String user_from;
    String user_zone;
    String relation;
    String data_id;
    String update_d;
    String distance;
    /**
     * 1 means the visitor is unlocked and shown clearly; other values show a blurred photo.
     */
    int visible = 0;

    int anchor_LV = 0;
    int rich_LV = 0;
    int svip_LV = 0;
    /**
     * Non-empty means the visitor is live; starts empty so length checks never meet null.
     */
    String channel_id = "";
    String userPic_origin;
    long update_ts = 0;                     // Visitor's last visit timestamp
}
