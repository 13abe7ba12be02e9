package com.privofen.android.webservice.task.card.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Nested "anchor" object of a nearby list row. Every value is kept as a string, including "money".
 * "money_str" is a separate field and is not derived from "money".
 */
public class NearbyListLiveDataEntity implements Serializable{
	@SerializedName("channel_id")
	private String channelId;

	@SerializedName("hongbao")
	private String hongbao;

	@SerializedName("hongbao_id")
	private String hongbaoId;

	@SerializedName("money")
	private String money;

	@SerializedName("money_str")
	private String money_str;

	public String getChannelId() {
		return channelId;
	}

	public String getHongbao() {
		return hongbao;
	}

	public String getHongbaoId() {
		return hongbaoId;
	}

	public String getMoney() {
		return money;
	}

	public String getMoney_str() {
		return money_str;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setHongbao(String hongbao) {
		this.hongbao = hongbao;
	}

	public void setHongbaoId(String hongbaoId) {
		this.hongbaoId = hongbaoId;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setMoney_str(String money_str) {
		this.money_str = money_str;
	}
}
