package com.privofen.action;

/**
 * Plain holder for one game row shown by GameItemAdapter.
 */
public class GameInfo {
	public String name;
	public String image;
	public String time;
	public int length;
	public String uri;
	public String install;
}
