package com.privofen.gift;

public class GiftV2ListItem {
	String index_name;
	String name;
	String img;
	String can_type;
	GiftV2DetailItem[] data;
	/**
	 * The first argument goes to index_name and the second to name, not the reverse.
	 */
	public GiftV2ListItem(String ProductName, String Title, String ImgUrl,String CanType) {
		this.name=Title;
		this.index_name = ProductName;
		this.img= ImgUrl;
		this.can_type = CanType;
	}

}
