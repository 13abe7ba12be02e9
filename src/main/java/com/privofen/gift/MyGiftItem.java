package com.privofen.gift;

/**
 * Record for one gift entry. It holds the sender's profile fields and the pickup data.
 */
public class MyGiftItem {
	int type;
	int gid;
	String title;
	String img;
	String msg;
	String user_no;
	String user_nickname;
	String user_job;
	String user_age;
	String user_from;
	String user_pic;
	String create_dt;
	String YMD;
	
	/**
	 * 0 and null are the defaults for a gift that has no pickup details.
	 */
	int familymart_gift_id = 0;
	String familymart_gift_pin = null;
	String get_user_no = null;
	String give_user_sex = null;
	int give_vip_level = 0;
	int give_online  =0;
	String familymart_gift_open_dt = null;
	String expire_dt = null;
	
	/**
	 * Flags for whether the gift was received, recycled or replied to, all false by default.
	 */
	boolean isReceive = false;
	boolean recycle	= false;
	boolean isReply = false;
}
