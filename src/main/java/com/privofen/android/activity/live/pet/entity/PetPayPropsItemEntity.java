package com.privofen.android.activity.live.pet.entity;

import java.io.Serializable;

/**
 * Serializable so it can be passed through an Intent or Bundle; every field must stay serializable
 * for that.
 */
public class PetPayPropsItemEntity implements Serializable {
	private String iconUrl;
	private boolean isMyBackpack;
	private String id;
	private String petId;
	/**
	 * Stored as given; the adapter treats its own timestamp field as seconds.
	 */
	private long lastTimeStamp;

	public String getIconUrl() {
		return iconUrl;
	}

	public String getId() {
		return id;
	}

	public long getLastTimeStamp() {
		return lastTimeStamp;
	}

	public String getPetId() {
		return petId;
	}

	public boolean isMyBackpack() {
		return isMyBackpack;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMyBackpack(boolean myBackpack) {
		isMyBackpack = myBackpack;
	}

	public void setLastTimeStamp(long lastTimeStamp) {
		this.lastTimeStamp = lastTimeStamp;
	}

	public void setPetId(String petId) {
		this.petId = petId;
	}
}
