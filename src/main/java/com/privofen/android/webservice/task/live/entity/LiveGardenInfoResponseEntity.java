package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * Gson fills this response from JSON by the serialized names below, so renaming a Java field is
 * safe but changing an annotation string breaks the mapping. Any key missing from the payload
 * leaves its field at the default: null for strings and lists, zero for ints.
 */
public class LiveGardenInfoResponseEntity extends ResponseEntity<Void> {

    @SerializedName("billboard_url")
    private String billboardUrl;

    /**
     * Counts here arrive as strings, so callers must parse them before doing arithmetic and must
     * handle null, empty or non-numeric text themselves.
     */
    @SerializedName("flower_number")
    private String flowerTotalCount;

    @SerializedName("garden_icon")
    private String gardenIcon;

    @SerializedName("garden_name")
    private String gardenName;

    /**
     * The from and to values are ints that default to zero when absent, so a payload without them
     * looks like a zero range rather than a missing one.
     */
    @SerializedName("garden_svga_from")
    private int gardenSvgaFrom;

    @SerializedName("garden_svga_path")
    private String gardenSvgaPath;

    @SerializedName("garden_svga_to")
    private int gardenSvgaTo;

    /**
     * Every list field is null, not empty, when its key is absent, so callers need a null check
     * before iterating or reading the size.
     */
    @SerializedName("activity")
    private List<LiveGardenActivityItemEntity> liveGardenActivityItemEntityList;

    @SerializedName("default_flower_species")
    private List<LiveGardenDefaultFlowerItemEntity> liveGardenDefaultFlowerItemEntityList;

    /**
     * The key name suggests a top six, but nothing here enforces a size, so callers should not
     * index past what the list actually holds.
     */
    @SerializedName("today_water_top6")
    private List<LiveGardenTopRankItemEntity> liveGardenTopRankItemEntityList;

    @SerializedName("water_flower_category")
    private List<LiveGardenWaterFlowerItemEntity> liveGardenWaterFlowerItemEntityList;

    @SerializedName("statement_url")
    private String statementUrl;

    /**
     * Added, reduced, water count and people counts are all strings like the total, and the same
     * parsing caution applies to each.
     */
    @SerializedName("today_add_number")
    private String todayFlowerAddCount;

    @SerializedName("today_reduce_number")
    private String todayFlowerLossCount;

    @SerializedName("today_water_count")
    private String todayWaterCount;

    @SerializedName("today_water_people")
    private String todayWaterPeople;

    /**
     * Getter region.
     */
    public String getBillboardUrl() {
        return billboardUrl;
    }

    public String getFlowerTotalCount() {
        return flowerTotalCount;
    }

    public String getGardenIcon() {
        return gardenIcon;
    }

    public String getGardenName() {
        return gardenName;
    }

    public int getGardenSvgaFrom() {
        return gardenSvgaFrom;
    }

    public String getGardenSvgaPath() {
        return gardenSvgaPath;
    }

    public int getGardenSvgaTo() {
        return gardenSvgaTo;
    }

    public List<LiveGardenActivityItemEntity> getLiveGardenActivityItemEntityList() {
        return liveGardenActivityItemEntityList;
    }

    public List<LiveGardenDefaultFlowerItemEntity> getLiveGardenDefaultFlowerItemEntityList() {
        return liveGardenDefaultFlowerItemEntityList;
    }

    public List<LiveGardenTopRankItemEntity> getLiveGardenTopRankItemEntityList() {
        return liveGardenTopRankItemEntityList;
    }

    public List<LiveGardenWaterFlowerItemEntity> getLiveGardenWaterFlowerItemEntityList() {
        return liveGardenWaterFlowerItemEntityList;
    }

    public String getStatementUrl() {
        return statementUrl;
    }

    public String getTodayFlowerAddCount() {
        return todayFlowerAddCount;
    }

    public String getTodayFlowerLossCount() {
        return todayFlowerLossCount;
    }

    public String getTodayWaterCount() {
        return todayWaterCount;
    }

    public String getTodayWaterPeople() {
        return todayWaterPeople;
    }


    /**
     * Setter region.
     */
    public void setBillboardUrl(String billboardUrl) {
        this.billboardUrl = billboardUrl;
    }

    public void setFlowerTotalCount(String flowerTotalCount) {
        this.flowerTotalCount = flowerTotalCount;
    }

    public void setGardenIcon(String gardenIcon) {
        this.gardenIcon = gardenIcon;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    public void setGardenSvgaFrom(int gardenSvgaFrom) {
        this.gardenSvgaFrom = gardenSvgaFrom;
    }

    public void setGardenSvgaPath(String gardenSvgaPath) {
        this.gardenSvgaPath = gardenSvgaPath;
    }

    public void setGardenSvgaTo(int gardenSvgaTo) {
        this.gardenSvgaTo = gardenSvgaTo;
    }

    public void setLiveGardenActivityItemEntityList(List<LiveGardenActivityItemEntity> liveGardenActivityItemEntityList) {
        this.liveGardenActivityItemEntityList = liveGardenActivityItemEntityList;
    }

    public void setLiveGardenDefaultFlowerItemEntityList(List<LiveGardenDefaultFlowerItemEntity> liveGardenDefaultFlowerItemEntityList) {
        this.liveGardenDefaultFlowerItemEntityList = liveGardenDefaultFlowerItemEntityList;
    }

    public void setLiveGardenTopRankItemEntityList(List<LiveGardenTopRankItemEntity> liveGardenTopRankItemEntityList) {
        this.liveGardenTopRankItemEntityList = liveGardenTopRankItemEntityList;
    }

    public void setLiveGardenWaterFlowerItemEntityList(List<LiveGardenWaterFlowerItemEntity> liveGardenWaterFlowerItemEntityList) {
        this.liveGardenWaterFlowerItemEntityList = liveGardenWaterFlowerItemEntityList;
    }

    public void setStatementUrl(String statementUrl) {
        this.statementUrl = statementUrl;
    }

    public void setTodayFlowerAddCount(String todayFlowerAddCount) {
        this.todayFlowerAddCount = todayFlowerAddCount;
    }

    public void setTodayFlowerLossCount(String todayFlowerLossCount) {
        this.todayFlowerLossCount = todayFlowerLossCount;
    }

    public void setTodayWaterCount(String todayWaterCount) {
        this.todayWaterCount = todayWaterCount;
    }

    public void setTodayWaterPeople(String todayWaterPeople) {
        this.todayWaterPeople = todayWaterPeople;
    }
}
