package com.privofen.iconshop;

/**
 * Holds one shop entry as it is parsed from the list response.
 */
public class IconShopListItem {
	
	//抓去LIST之後存在這building block
	
	public int id;
	public String title;
	public String icon_url;
	/**
	 * Price amounts in the two currencies the shop shows.
	 */
	public int crystal;
	public int point;
	public boolean isNew;
}
