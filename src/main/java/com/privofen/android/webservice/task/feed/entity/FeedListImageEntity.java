package com.privofen.android.webservice.task.feed.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo of a feed: server URLs come from JSON, while the two URI fields hold local paths set
 * by the client, for example while uploading.
 */
public class FeedListImageEntity implements Serializable{
	@SerializedName("thumb")
	private String smallPhotoUrl;
	
	@SerializedName("ori")
	private String bigPhotoUrl;
	
	/**
	 * Unannotated, so it is filled only through its setter and stays null for parsed entries.
	 */
	private String uploadPhotoUri;
	
	private String photoUri;
	
	public String getBigPhotoUrl() {
		return bigPhotoUrl;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public String getSmallPhotoUrl() {
		return smallPhotoUrl;
	}

	
	public String getUploadPhotoUri() {
		return uploadPhotoUri;
	}


	public void setBigPhotoUrl(String bigPhotoUrl) {
		this.bigPhotoUrl = bigPhotoUrl;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	public void setSmallPhotoUrl(String smallPhotoUrl) {
		this.smallPhotoUrl = smallPhotoUrl;
	}

	public void setUploadPhotoUri(String uploadPhotoUri) {
		this.uploadPhotoUri = uploadPhotoUri;
	}
	
	
	
}
