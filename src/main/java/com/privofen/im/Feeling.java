package com.privofen.im;

/**
 * An emoticon entry: either plain text shown as-is, or a picture taken from a resource id or from
 * raw image bytes.
 */
public class Feeling {

	public byte feel_type = TYPE_PIC;
	public int res_id = 0;
	public byte[] res_data = null;
	public String code;
	public Feeling(String code){
		this.code = code;
		feel_type = TYPE_TEXT;
		
	}
	public Feeling(String code,int res_id){
		this.code = code;
		this.res_id = res_id;
		feel_type = TYPE_PIC;
	
		
	}
	public Feeling(String code,byte[] res_data){
		this.code = code;
		this.res_data = res_data;
		feel_type = TYPE_PIC;
	
		
	}
	static final byte TYPE_TEXT = 0;
	static final byte TYPE_PIC  = 1;
}
