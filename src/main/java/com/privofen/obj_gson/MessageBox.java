package com.privofen.obj_gson;

import com.privofen.obj_class.Node;

import java.io.Serializable;

public class MessageBox extends Node implements Serializable {
	/**
	 * Defaults to empty instead of null so it is safe to compare before a local id is assigned.
	 */
	public String temp_mid = "";
	public String msg_post_time;
	public String msg_time;
	public String msg_no;
	public String poster_no;

	public String text;
	public String voice;
	public String ip;
	public boolean isFail = false;

	/**
	 * Starts with ts 0, so a message sorts first until its timestamp is set.
	 */
	public MessageBox() {
		super(0);
	}
}
