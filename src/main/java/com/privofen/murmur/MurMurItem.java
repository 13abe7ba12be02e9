package com.privofen.murmur;

import com.privofen.obj_class.Thumb;
import com.privofen.obj_class.replyData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so it can be passed in an Intent or Bundle; a field added here must also be
 * Serializable or writing the object will fail.
 */
public class MurMurItem implements Serializable {

	public short to;
	public String murmur_id;
	public String userPic_c;
	public String user_nickname;
	public String user_no = "";
	public short reply_cnt;
	public short good_cnt;
	public String good_str;
	public String show_date;
	public long time;
	public String title;
	public Thumb[] image;
	public String msg;
	public String slice_msg = "";

	public ArrayList<replyData> replys;
	
	public boolean isLoadingOver = false;
	
	public byte searcgType = 1;
	
	public int age = 99;
	public boolean isFemale = false;
	
	/**
	 * False until the viewer has liked this post; true once they have.
	 */
	public boolean good_status = false;//好評狀態 false:預設狀態 true:已好評
	
	public boolean isOpen = false;
	
	public boolean isOpenMsg = true;
	
	public short need_open_type ;
	
	public boolean isRelation = false;
	
	public boolean isVip = false;
	
	public String distance = "";
	
}
