package com.privofen.android.webservice.task.chat.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.task.live.entity.LiveProfileSpeakerEntity;

/**
 * Per-user profile entry from the "ppl" map; not Serializable, although the enclosing
 * ChatResponseEntity is.
 */
public class PPL {

    @SerializedName("age")
    private int age;
    @SerializedName("album_path")
    private String albumPath;
    @SerializedName("gender")
    private String gender;
    @SerializedName("nickname")
    private String nickname;
    /**
     * JSON key is capitalised "Speaker", unlike the other snake_case keys.
     */
    @SerializedName("Speaker")
    private LiveProfileSpeakerEntity speaker;
    @SerializedName("user_no")
    private String userNo;

    public int getAge() {
        return age;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public LiveProfileSpeakerEntity getSpeaker() {
        return speaker;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSpeaker(LiveProfileSpeakerEntity speaker) {
        this.speaker = speaker;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
