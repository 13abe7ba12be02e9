package com.privofen.android.webservice.task.fcm.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User data parsed from a push payload under short JSON keys.
 */
public class UserDataEntity implements Serializable {

  @SerializedName("o")
  private String userNo;

  @SerializedName("rno")
  private String rno;

  @SerializedName("img")
  private String img;

  /**
   * Defaults to an empty string, so a payload without "pet_id" leaves this non-null.
   */
  @SerializedName("pet_id")
  private String petId = "";

  @SerializedName("pnick")
  private String userName;

  /**
   * Read from "channelId" and kept as the room id. Defaults to an empty string when the key is
   * absent.
   */
  @SerializedName("channelId")
  private String roomId = "";

  @SerializedName("n")
  private String type;

  @SerializedName("messages")
  private String message;

  /**
   * Typed as Object, so Gson keeps whatever structure arrives here, such as a map, list, string or
   * number, without a fixed entity.
   */
  @SerializedName("extra")
  private Object extra;

  /**
   * A primitive int, so an absent "relation" key reads as 0.
   */
  @SerializedName("relation")
  private int relation;

  @SerializedName("group_chat_id")
  private String groupChatId;

  @SerializedName("group_photo_path")
  private String groupPhotoUrl;

  @SerializedName("group_name")
  private String groupName;

  public Object getExtra() {
    return extra;
  }

  public String getGroupChatId() {
    return groupChatId;
  }

  public String getGroupName() {
    return groupName;
  }

  public String getGroupPhotoUrl() {
    return groupPhotoUrl;
  }

  public String getImg() {
    return img;
  }

  public String getMessage() {
    return message;
  }

  public String getPetId() {
    return petId;
  }

  public int getRelation() {
    return relation;
  }

  public String getRno() {
    return rno;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getType() {
    return type;
  }

  public String getUserName() {
    return userName;
  }

  public String getUserNo() {
    return userNo;
  }

  public void setExtra(Object extra) {
    this.extra = extra;
  }

  public void setGroupChatId(String groupChatId) {
    this.groupChatId = groupChatId;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public void setGroupPhotoUrl(String groupPhotoUrl) {
    this.groupPhotoUrl = groupPhotoUrl;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setPetId(String petId) {
    this.petId = petId;
  }

  public void setRelation(int relation) {
    this.relation = relation;
  }

  public void setRno(String rno) {
    this.rno = rno;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setUserNo(String userNo) {
    this.userNo = userNo;
  }
}
