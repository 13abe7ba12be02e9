package com.privofen.android.webservice.task.feed.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One feed entry as returned by the feed list service, plus client-only display state.
 */
public class FeedListDataEntity implements Serializable{
	/**
	 * Key under which this entity is passed between screens; changing the string breaks readers
	 * that look it up by the old value.
	 */
	public static final String STRING_JSON_FEED_LIST_DATA_INPUT_DATA_ENTITY = "STRING_JSON_FEED_LIST_DATA_INPUT_DATA_ENTITY";

	@SerializedName("user_no")
	private String memberId;
	/**
	 * The "timestamp" value is this feed's identifier and is matched against
	 * FeedReplyItemEntity.feedId, so both must keep the same format.
	 */
	@SerializedName("timestamp")
	private String feedId;
	@SerializedName("userPic_c")
	private String userPhotoUrl;
	@SerializedName("user_nickname")
	private String nickname;
	@SerializedName("msg")
	private String message;
	@SerializedName("show_date")
	private String postDate;
	/**
	 * Despite the JSON name "share_url", the value is exposed as share text and passed on
	 * unchanged.
	 */
	@SerializedName("share_url")
	private String shareText;
	/**
	 * Null, not empty, when the response has no "image" key; callers must check before iterating.
	 */
	@SerializedName("image")
	private List<FeedListImageEntity> photoFeedListImageEntityList;
	@SerializedName("user_age")
	private String age;
	@SerializedName("user_sex")
	private String gender;
	/**
	 * The server sends the city under the generic key "title2"; renaming the field is fine but the
	 * annotation must stay.
	 */
	@SerializedName("title2")
	private String city;
	@SerializedName("interested")
	private int likeType;
	@SerializedName("relation")
	private int relationType;
	@SerializedName("open")
	private int replyOpenType;
	@SerializedName("to")
	private int visibilityType;
	@SerializedName("reply_cnt")
	private int replyCount;
	@SerializedName("good_cnt")
	private int goodCount;
	@SerializedName("good_status")
	private int goodType;
	/**
	 * Null when "reply_data" is absent, just like the image list.
	 */
	@SerializedName("reply_data")
	private List<FeedReplyItemEntity> feedReplyItemEntityList;

	/**
	 * These two have no SerializedName and no JSON key of the same name is shown, so they are set
	 * only on the client; they start at 0 and false after parsing (EditFeedActivity sets
	 * shareOpenType of a loaded post from its share_url).
	 */
	private int shareOpenType;
	private boolean isOpenContent;

	public String getAge() {
		return age;
	}

	public String getCity() {
		return city;
	}

	public String getFeedId() {
		return feedId;
	}

	public List<FeedReplyItemEntity> getFeedReplyItemEntityList() {
		return feedReplyItemEntityList;
	}

	public String getGender() {
		return gender;
	}

	public int getGoodCount() {
		return goodCount;
	}

	public int getGoodType() {
		return goodType;
	}

	public int getLikeType() {
		return likeType;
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

	public List<FeedListImageEntity> getPhotoFeedListImageEntityList() {
		return photoFeedListImageEntityList;
	}

	public String getPostDate() {
		return postDate;
	}

	public int getRelationType() {
		return relationType;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public int getReplyOpenType() {
		return replyOpenType;
	}

	public int getShareOpenType() {
		return shareOpenType;
	}

	public String getShareText() {
		return shareText;
	}

	public String getUserPhotoUrl() {
		return userPhotoUrl;
	}

	public int getVisibilityType() {
		return visibilityType;
	}

	public boolean isOpenContent() {
		return isOpenContent;
	}

	

	

	public void setAge(String age) {
		this.age = age;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public void setFeedReplyItemEntityList(List<FeedReplyItemEntity> feedReplyItemEntityList) {
		this.feedReplyItemEntityList = feedReplyItemEntityList;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	public void setGoodType(int goodType) {
		this.goodType = goodType;
	}

	public void setLikeType(int likeType) {
		this.likeType = likeType;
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

	public void setOpenContent(boolean isOpenContent) {
		this.isOpenContent = isOpenContent;
	}

	public void setPhotoFeedListImageEntityList(List<FeedListImageEntity> photoFeedListImageEntityList) {
		this.photoFeedListImageEntityList = photoFeedListImageEntityList;
	}

	public void setPostDate(String postDate) {
		this.postDate = postDate;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setReplyOpenType(int replyOpenType) {
		this.replyOpenType = replyOpenType;
	}

	public void setShareOpenType(int shareOpenType) {
		this.shareOpenType = shareOpenType;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public void setUserPhotoUrl(String userPhotoUrl) {
		this.userPhotoUrl = userPhotoUrl;
	}

	public void setVisibilityType(int visibilityType) {
		this.visibilityType = visibilityType;
	}

	
	
	
}
