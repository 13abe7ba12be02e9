package com.privofen.action;

import java.util.LinkedList;

/**
 * Parsed reply of a game list call; s holds the status code.
 */
public class IPartGameApiResult<T>{
	private LinkedList<T> game = null;
	public String nxtUri = null;
	public String sysDesc;
	public String sysType;
	public int s;
	public final static short SUCCESS = 1;
	public LinkedList<T> getData(){
		return this.game;
	}
	
	public boolean isSuccess(){
		// Status 1 is success; any other value of s counts as failure.
		return this.SUCCESS == this.s;
	}
}
