package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * A Gson response entity. The audio, svga and video lists share the GiftDataEntity type and are
 * told apart only by their JSON key. Each list is null when its key is missing.
 */
public class LiveGiftPathListResponseEntity extends ResponseEntity<Void> {

    @SerializedName("audio_list")
    private List<GiftDataEntity> audioGiftDataEntityList;

    /**
     * The key "interaction" maps to pokeIconItemEntityList, so search by the JSON name when
     * tracing server fields.
     */
    @SerializedName("interaction")
    private List<PokeIconItemEntity> pokeIconItemEntityList;

    @SerializedName("svga_list")
    private List<GiftDataEntity> svgaGiftDataEntityList;

    @SerializedName("video_list")
    private List<GiftDataEntity> videoGiftDataEntityList;


    /**
     * Getter region.
     */
    public List<GiftDataEntity> getAudioGiftDataEntityList() {
        return audioGiftDataEntityList;
    }

    public List<PokeIconItemEntity> getPokeIconItemEntityList() {
        return pokeIconItemEntityList;
    }

    public List<GiftDataEntity> getSvgaGiftDataEntityList() {
        return svgaGiftDataEntityList;
    }

    public List<GiftDataEntity> getVideoGiftDataEntityList() {
        return videoGiftDataEntityList;
    }


    /**
     * Setter region.
     */
    public void setAudioGiftDataEntityList(List<GiftDataEntity> audioGiftDataEntityList) {
        this.audioGiftDataEntityList = audioGiftDataEntityList;
    }

    public void setPokeIconItemEntityList(List<PokeIconItemEntity> pokeIconItemEntityList) {
        this.pokeIconItemEntityList = pokeIconItemEntityList;
    }

    public void setSvgaGiftDataEntityList(List<GiftDataEntity> svgaGiftDataEntityList) {
        this.svgaGiftDataEntityList = svgaGiftDataEntityList;
    }

    public void setVideoGiftDataEntityList(List<GiftDataEntity> videoGiftDataEntityList) {
        this.videoGiftDataEntityList = videoGiftDataEntityList;
    }
}
