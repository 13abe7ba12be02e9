package com.privofen.android.activity.live.my.entity;

import com.privofen.android.activity.live.my.CustomLevelType;

import java.io.Serializable;

/**
 * Holds one custom level setting: its type, the highest level allowed, the level picked and a
 * title. Only the type is set at construction; the others stay 0 or null until their setters run.
 */
public class CustomLevelDataEntity implements Serializable {

	private CustomLevelType customLevelType;
	private int maxLevel;
	private int selectLevel;
	private String title;

	public CustomLevelDataEntity(CustomLevelType customLevelType) {
		this.customLevelType = customLevelType;
	}

	public CustomLevelType getCustomLevelType() {
		return customLevelType;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public int getSelectLevel() {
		return selectLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public void setSelectLevel(int selectLevel) {
		this.selectLevel = selectLevel;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
