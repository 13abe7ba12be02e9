package com.privofen.android.activity.live.my.entity;

import java.io.Serializable;

/**
 * One selectable level entry with its selected flag; both fields default to 0 and false.
 */
public class LevelDataEntity implements Serializable {

	private int level;
	private boolean isSelect;

	public int getLevel() {
		return level;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}
}
