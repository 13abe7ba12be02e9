package com.privofen.android.webservice.task.feed.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user who marked a feed as good, mapped by Gson from the feed service JSON; Serializable so
 * it can travel in an Intent or Bundle.
 */
public class FeedGoodItemEntity implements Serializable{
	@SerializedName("user_no")
	private String memberId;
	@SerializedName("timestamp")
	private String feedId;
	@SerializedName("userPic_c")
	private String userPhotoUrl;
	@SerializedName("user_nickname")
	private String nickname;

	@SerializedName("user_age")
	private String age;
	/**
	 * Level fields are ints, so Gson leaves them at 0 when the key is absent from the response.
	 */
	@SerializedName("rich_LV")
	private int richLV;
	@SerializedName("svip_LV")
	private int svipLV;
	@SerializedName("anchor_LV")
	private int anchorLV;

	public String getAge() {
		return age;
	}

	public int getAnchorLV() {
		return anchorLV;
	}

	public String getDate() {
		return date;
	}

	/**
	 * Declared below its getter, but Gson binds fields by annotation, so placement has no effect
	 * on mapping.
	 */
	@SerializedName("show_date")
	private String date;

	public String getFeedId() {
		return feedId;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public int getRichLV() {
		return richLV;
	}

	public int getSvipLV() {
		return svipLV;
	}

	public String getUserPhotoUrl() {
		return userPhotoUrl;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAnchorLV(int anchorLV) {
		this.anchorLV = anchorLV;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRichLV(int richLV) {
		this.richLV = richLV;
	}

	public void setSvipLV(int svipLV) {
		this.svipLV = svipLV;
	}

	public void setUserPhotoUrl(String userPhotoUrl) {
		this.userPhotoUrl = userPhotoUrl;
	}

	
	
	
}
