package com.privofen.android.webservice.task.card.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AldeTorDataEntity implements Serializable {

	@SerializedName("img")
	private String photoUrl;
	
	@SerializedName("photo")
    private List<String> photoUrlList;

	@SerializedName("no")
	private String memberId;

	@SerializedName("nickname")
	private String nickname;

	/**
	 * Age, height, weight and distance arrive as strings and are stored as given, so callers must
	 * parse them before doing any arithmetic.
	 */
	@SerializedName("age")
	private String age;

	@SerializedName("brief")
	private String introduction;

	@SerializedName("from")
	private String from;

	@SerializedName("height")
	private String height;
	
	@SerializedName("gender")
	private String gender;

    @SerializedName("weight")
    private String weight;

    @SerializedName("astro")
    private String zodiac;

    @SerializedName("blood")
    private String blood;

	@SerializedName("job")
	private String job;

	@SerializedName("distance")
	private String distance;

	@SerializedName("tag")
	private String tag;

	@SerializedName("tagBackgroundColor")
	private String tagBackgroundColor;

    @SerializedName("tagTextColor")
    private String tagTextColor;

	/**
	 * Level fields are ints, so Gson yields 0 when the key is missing.
	 */
	@SerializedName("rich_LV")
	private int richLV;

	@SerializedName("svip_LV")
	private int svipLV;

	@SerializedName("anchor_LV")
	private int anchorLV;

	/**
	 * Filled by the client, not by Gson, since it has no serialized name.
	 */
	private List<String> matchMessageStringList;

	private boolean isLike;

	private boolean isProfileLike;

	private boolean isTouchExitCard;

	/**
	 * Client-side flags, false by default on every new or deserialized instance.
	 */
	private boolean isNotRequestAPI;

	/**
	 * Position within photoUrlList. Nothing here checks it against the list size, so callers must
	 * keep it in range.
	 */
	private int photoIndex;

	public String getAge() {
		return age;
	}

	public int getAnchorLV() {
		return anchorLV;
	}

	public String getBlood() {
        return blood;
    }

	public String getDistance() {
		return distance;
	}

	public String getFrom() {
		return from;
	}

	public String getGender() {
		return gender;
	}

	public String getHeight() {
		return height;
	}

    public String getWeight()
    {
        return weight;
    }

    public String getZodiac()
    {
        return zodiac;
    }

	public String getIntroduction() {
		return introduction;
	}

	public String getJob() {
		return job;
	}

	public List<String> getMatchMessageStringList() {
		return matchMessageStringList;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public int getPhotoIndex() {
		return photoIndex;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public List<String> getPhotoUrlList() {
        return photoUrlList;
    }

    public int getRichLV() {
		return richLV;
	}

	public int getSvipLV() {
		return svipLV;
	}

	public String getTag() {
		return tag;
	}

	public String getTagBackgroundColor() {
		return tagBackgroundColor;
	}

    public String getTagTextColor()
    {
        return tagTextColor;
    }

	public boolean isLike() {
		return isLike;
	}

	public boolean isNotRequestAPI() {
		return isNotRequestAPI;
	}

	public boolean isProfileLike() {
		return isProfileLike;
	}

	public boolean isTouchExitCard() {
		return isTouchExitCard;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAnchorLV(int anchorLV) {
		this.anchorLV = anchorLV;
	}

	public void setBlood(String blood) {
        this.blood = blood;
    }

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setIsTouchExitCard(boolean isTouchExitCard) {
		this.isTouchExitCard = isTouchExitCard;
	}

    public void setWeight(String weight)
    {
        this.weight = weight;
    }

    public void setZodiac(String zodiac)
    {
        this.zodiac = zodiac;
    }

	public void setJob(String job) {
		this.job = job;
	}

	public void setLike(boolean isLike) {
		this.isLike = isLike;
	}

	public void setMatchMessageStringList(List<String> matchMessageStringList) {
		this.matchMessageStringList = matchMessageStringList;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNotRequestAPI(boolean isNotRequestAPI) {
		this.isNotRequestAPI = isNotRequestAPI;
	}

	public void setPhotoIndex(int photoIndex) {
		this.photoIndex = photoIndex;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setPhotoUrlList(List<String> photoUrlList) {
        this.photoUrlList = photoUrlList;
    }

    public void setProfileLike(boolean isProfileLike) {
		this.isProfileLike = isProfileLike;
	}

	public void setRichLV(int richLV) {
		this.richLV = richLV;
	}

	public void setSvipLV(int svipLV) {
		this.svipLV = svipLV;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTagBackgroundColor(String tagBackgroundColor) {
		this.tagBackgroundColor = tagBackgroundColor;
	}

    public void setTagTextColor(String tagTextColor)
    {
        this.tagTextColor = tagTextColor;
    }
}
