package com.privofen.android.webservice.task.feed.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One reply under a feed; the "o_" keys refer to the original feed and its owner, the plain keys
 * to the reply itself.
 */
public class FeedReplyItemEntity implements Serializable{
	/**
	 * The owner of the feed being replied to, not the replier; the replier is replyMemberId.
	 */
	@SerializedName("o_user_no")
	private String memberId;
	
	/**
	 * Same value as FeedListDataEntity.feedId, which links the reply to its feed.
	 */
	@SerializedName("o_timestamp")
	private String feedId;
	
	/**
	 * The reply's own "timestamp" serves as its identifier, unlike the "o_timestamp" of the parent
	 * feed.
	 */
	@SerializedName("timestamp")
	private String feedReplyId;
	
	@SerializedName("relation")
	private int relationType;
	
	@SerializedName("user_no")
	private String replyMemberId;
	
	/**
	 * Set only when the reply targets another user; otherwise the key may be absent and this stays
	 * null, together with tagNickname.
	 */
	@SerializedName("reply_to_user_no")
	private String tagMemberId;
	
	@SerializedName("msg")
	private String message;
	
	@SerializedName("user_age")
	private String age;
	
	@SerializedName("show_date")
	private String date;
	
	@SerializedName("user_nickname")
	private String nickname;
	
	@SerializedName("reply_to_user_nickname")
	private String tagNickname;
	
	@SerializedName("userPic_c")
	private String photoUrl;

	
	
	public String getAge() {
		return age;
	}

	public String getDate() {
		return date;
	}

	public String getFeedId() {
		return feedId;
	}

	public String getFeedReplyId() {
		return feedReplyId;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMessage() {
		return message;
	}

	public String getNickname() {
		return nickname;
	}

	
	public String getPhotoUrl() {
		return photoUrl;
	}

	public int getRelationType() {
		return relationType;
	}

	public String getReplyMemberId() {
		return replyMemberId;
	}

	public String getTagMemberId() {
		return tagMemberId;
	}

	public String getTagNickname() {
		return tagNickname;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public void setFeedReplyId(String feedReplyId) {
		this.feedReplyId = feedReplyId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public void setReplyMemberId(String replyMemberId) {
		this.replyMemberId = replyMemberId;
	}

	public void setTagMemberId(String tagMemberId) {
		this.tagMemberId = tagMemberId;
	}

	public void setTagNickname(String tagNickname) {
		this.tagNickname = tagNickname;
	}
	
	
}
