package com.privofen.obj_gson;

import java.util.LinkedList;

@SuppressWarnings("serial")
public class IPartApiResult<T>{

	@SuppressWarnings("unused")
	private LinkedList<T> d = null;
	@SuppressWarnings("unused")
	private LinkedList<T> data = null;
	/**
	 * The list may arrive under "d" or "data"; "d" takes precedence, and the result is null if
	 * both are absent.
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
	public String can_post;
	public String searchTitle;
	public String can_post_ts;
	public String showTitle;
	public String ng;
	
	/**
	 * Only s == 1 is success; an unset s stays 0 and reads as failure.
	 */
	public boolean isSuccess() {
		return SUCCESS == this.s;
	}
	
}
