package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * Close-screen reply with Void data; all payload sits in top-level keys beside the common fields.
 */
public class LiveCloseResponseEntity extends ResponseEntity<Void> {

    @SerializedName("anchor")
    private LiveCloseHostDataEntity liveCloseHostDataEntity;

    /**
     * Null, not empty, when "recommendList" is absent, so callers must null-check before
     * iterating.
     */
    @SerializedName("recommendList")
    private List<LiveCloseRecommendEntity> liveCloseRecommendEntityList;

    /**
     * "ishow_count" is parsed as a string while "ishow_seconds" is an int.
     */
    @SerializedName("ishow_count")
    private String liveCount;

    @SerializedName("ishow_seconds")
    private int liveSeconds;

    @SerializedName("user_no")
    private String memberId;

    /**
     * Counts are longs to hold large totals, and they default to 0 when missing.
     */
    @SerializedName("add_fans")
    private long newFansCount;

    @SerializedName("add_point")
    private long newStarPoint;

    @SerializedName("channel_id")
    private String roomId;

    @SerializedName("viewer_count")
    private long viewerCount;

    public LiveCloseHostDataEntity getLiveCloseHostDataEntity() {
        return liveCloseHostDataEntity;
    }

    public List<LiveCloseRecommendEntity> getLiveCloseRecommendEntityList() {
        return liveCloseRecommendEntityList;
    }

    public String getLiveCount() {
        return liveCount;
    }

    public int getLiveSeconds() {
        return liveSeconds;
    }

    public String getMemberId() {
        return memberId;
    }

    public long getNewFansCount() {
        return newFansCount;
    }

    public long getNewStarPoint() {
        return newStarPoint;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getViewerCount() {
        return viewerCount;
    }

    public void setLiveCloseHostDataEntity(LiveCloseHostDataEntity liveCloseHostDataEntity) {
        this.liveCloseHostDataEntity = liveCloseHostDataEntity;
    }

    public void setLiveCloseRecommendEntityList(List<LiveCloseRecommendEntity> liveCloseRecommendEntityList) {
        this.liveCloseRecommendEntityList = liveCloseRecommendEntityList;
    }

    public void setLiveCount(String liveCount) {
        this.liveCount = liveCount;
    }

    public void setLiveSeconds(int liveSeconds) {
        this.liveSeconds = liveSeconds;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNewFansCount(long newFansCount) {
        this.newFansCount = newFansCount;
    }

    public void setNewStarPoint(long newStarPoint) {
        this.newStarPoint = newStarPoint;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setViewerCount(long viewerCount) {
        this.viewerCount = viewerCount;
    }
}
