package com.privofen.obj_gson;

import java.io.Serializable;

/**
 * Defaults such as s = 1 and the "0" strings remain when the payload omits those fields, so an
 * empty response still reads as s == 1.
 */
public class ProfileInfoV2 implements Serializable{
	public int is_friend = 0; // 是否为我的好友
	public int s = 1;
	public String spACT = null;
	public String searchTitle;
	public String sysType;
	public String sysDesc;
	public String preUri;
	public String nxtUri;
	public String gender;
	public String brief;
	public String user_no;
	public String nick;
	public String distance;
	public String interested;
	public String city;
	public String city_c;
	public String zone_c;
	public String country;
	public int age;
	public String astro;
	public String birth;
	public String height;
	public String weight;
	public String iweight;
	public String iheight;
	public String user_last_login_date;
	public String goldeyes_day;
	public String goldchat_day;
	public String[] photo;
	public String[] photo_s;
	public String[] photo_i;
	public String vip_day;
	public String from;
	public String want_to_date;
	/**
	 * Empty-string defaults keep these fields non-null when the payload omits them.
	 */
	public String murmur_id = "";
	public String moodpost_msg = "";
	public String moodpost_photo = "";
	public int pursuitlove_status;
	public int msg_stared;
	public String want_to_date_msg = "";
	public String want_to_date_id = "";
	public String want_to_date_type = "0";
	public String want_to_date_time = "0";
	public String want_to_date_pay = "0";
	public String race_c;			//人种
	public pureLove pursuitlove = null; 
	public String[] relationship_c;
	public int moodpost = 0;
	public int vip;
	public int crystal = 0;
	public int ipoint = 0;
	public int canModLoc = 0;
	public int is_online = 0;
	public String job_c;
	public String relationshipdetail;
	public String blood;
	public Album album;	
	
	/**
	 * Non-static inner classes: an instance needs an enclosing ProfileInfoV2.
	 */
	public class Album {
		public String photos;
		public String cover;
	}
	
	public class pureLove {
		public String title;
		public String status;
		public String m1;
		public String m1_value;
		public String m2;
		public String m2_value;
		public String m3;
		public String m3_value;
		public String m4;
		public String m4_value;
		public String m5;
		public String m5_value;
	}
}
