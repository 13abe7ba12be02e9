package com.privofen.murmur;

import com.privofen.obj_class.Thumb;

import java.io.Serializable;

/**
 * Holds one list entry's raw fields, most kept as strings; some fields describe an ad entry
 * instead of a post. Serializable, so every field type must be serializable too.
 */
public class MurMur_ListRes implements Serializable {
	//廣告定義參數
	String ad_id = null;
	String ad_type;
	String ad_uri;
	String ad_startpoint;
	String ad_playword;
	String ad_package_name;
	
	
	String ts ;
	String type;
	String to;
	
	String need_open_type;
	String open;
	
	String timestamp;
	String good_cnt;
	String reply_cnt;
	String image_bucket_id;
	String image_cnt;
	Thumb[] image;
	
	String[] onlypic;
	
	String title2;
	
	String msg;
	String slice_msg ;
	
	String userPic_c;
	String user_no;
	String user_nickname;
	String user_sex;
	String user_age;
	
	String user_vip_level;
	
	String good_status;
	boolean good_state;
	boolean isOpenMsg;
	boolean isFemale;


	String distance;
}
