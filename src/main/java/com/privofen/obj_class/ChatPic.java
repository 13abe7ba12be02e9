package com.privofen.obj_class;

/**
 * Holds one chat picture keyed by data_id; pic_byte_off stays null unless the three-argument
 * constructor is used.
 */
public class ChatPic {
	public String data_id = null;
	public byte[] pic_byte = null;
	public byte[] pic_byte_off = null;
	
	public ChatPic( String data_id, byte[] pic_byte ) {
		this.data_id = data_id;
		this.pic_byte = pic_byte;
	}
	
	public ChatPic( String data_id, byte[] pic_byte, byte[] pic_byteoff ) {
		this.data_id = data_id;
		this.pic_byte = pic_byte;
		this.pic_byte_off = pic_byteoff;
	}
}
