package com.privofen.obj_gson;

import java.util.LinkedList;

@SuppressWarnings("serial")
public class IPartApiMurMurResult<T>{

	@SuppressWarnings("unused")
	private LinkedList<T> d = null;
	@SuppressWarnings("unused")
	private LinkedList<T> data = null;
	/**
	 * The payload may arrive under either "d" or "data"; "d" wins when both are present, and null
	 * is returned when neither is.
	 */
	public LinkedList<T> getData() {
		return d != null ? d : data;
	}

	public static final short SUCCESS = 1;
	public int s;
	public String sysType;
	public String sysDesc;
	public String preUri;
	public String nxtUri = null;
	
	public String[] newest_image;
	public String image_cnt;
	public int is_close_mouth = 0;
	/**
	 * Success only when s equals 1; any other value, including the default 0, counts as failure.
	 */
	public boolean isSuccess() {
		return SUCCESS == this.s;
	}
	
}
