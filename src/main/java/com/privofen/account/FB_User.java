/*
 * Serializable holder of a user's profile and login values, kept as public fields with no methods;
 * other code fills and reads the fields directly.
 */
package com.privofen.account;

import java.io.File;
import java.io.Serializable;

public class FB_User implements Serializable {
    /**
     * Starts at -1 while uid and most strings start empty. sex, weight, height, email and the
     * image fields start null, so readers must allow for null there.
     */
    public int pid = -1;
    public String uid = "";
    public String name = "";
    public String sex;
    public String weight;
    public String height;
    public String birthday_date="";
    public String email;
    public String inviteCode=""; // invite code
    public String inviteToken="";
    public String accessToken="";

    public String pic_big;
    public String image_path;
    public String graph_fid;

    public String about_me ; //自訂義
    public String business_group = "";
    public String addr = "";
    public String country = "";
    public String city = "";
    public String zone = "";

    public String friend_count;
    public File imageFile;
    public boolean isHaveCover = false;

    public String weibo_uid = "";

}
