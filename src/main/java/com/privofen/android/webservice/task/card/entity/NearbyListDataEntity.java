package com.privofen.android.webservice.task.card.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row in the nearby list. The nested "anchor" object is null when the server sends none, so
 * callers must check it before use.
 */
public class NearbyListDataEntity implements Serializable{
	@SerializedName("img")
	private String photoUrl;

	@SerializedName("no")
	private String memberId;

	@SerializedName("nickname")
	private String nickname;

	@SerializedName("age")
	private String age;

	@SerializedName("anchor")
	private NearbyListLiveDataEntity nearbyListLiveDataEntity;

	@SerializedName("from")
	private String from;

	public String getAge() {
		return age;
	}

	public String getFrom() {
		return from;
	}

	public String getMemberId() {
		return memberId;
	}

	public NearbyListLiveDataEntity getNearbyListLiveDataEntity() {
		return nearbyListLiveDataEntity;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNearbyListLiveDataEntity(NearbyListLiveDataEntity nearbyListLiveDataEntity) {
		this.nearbyListLiveDataEntity = nearbyListLiveDataEntity;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
