package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Serializable item of the leftTopTitle list, but its JsonObject field is not Serializable, so
 * Java serialization of an instance with a non-null destination will fail.
 */
public class LeftTopTitleItemEntity implements Serializable {

  @SerializedName("anchor_LV")
  private int anchorLV;

  /**
   * The color is stored as the raw string sent by the server; it is not parsed here.
   */
  @SerializedName("backgroundColor")
  private String backgroundColor;

  /**
   * Left as a raw JsonObject, so its structure varies and is interpreted by the caller.
   */
  @SerializedName("destination")
  private JsonObject destination;

  /**
   * Defaults to ""; the other strings here have no initializer and are null when absent.
   */
  @SerializedName("icon")
  private String icon = "";

  @SerializedName("text")
  private String text;

  @SerializedName("textColor")
  private String textColor;

  @SerializedName("type")
  private String type;

  public int getAnchorLV() {
    return anchorLV;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public JsonObject getDestination() {
    return destination;
  }

  public String getIcon() {
    return icon;
  }

  public String getText() {
    return text;
  }

  public String getTextColor() {
    return textColor;
  }

  public String getType() {
    return type;
  }

  public void setAnchorLV(int anchorLV) {
    this.anchorLV = anchorLV;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setDestination(JsonObject destination) {
    this.destination = destination;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  public void setType(String type) {
    this.type = type;
  }
}
