package com.privofen.android.webservice.task.card.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.task.init.entity.LikeQuotaEntity;

import java.util.List;

/**
 * Response to a like or dislike on a card. It carries no data payload, only the match result,
 * match messages and the updated like quota from "interestQuota".
 */
public class LikeDislikeResponseEntity extends ResponseEntity<Void> {

	@SerializedName("match")
	private int matchType;

	@SerializedName("match_msg")
	private List<String> matchMessageStringList;

	@SerializedName("interestQuota")
	private LikeQuotaEntity likeQuotaEntity;

	public LikeQuotaEntity getLikeQuotaEntity() {
		return likeQuotaEntity;
	}

	public List<String> getMatchMessageStringList() {
		return matchMessageStringList;
	}

	public int getMatchType() {
		return matchType;
	}

	public void setLikeQuotaEntity(LikeQuotaEntity likeQuotaEntity) {
		this.likeQuotaEntity = likeQuotaEntity;
	}

	public void setMatchMessageStringList(List<String> matchMessageStringList) {
		this.matchMessageStringList = matchMessageStringList;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

}
