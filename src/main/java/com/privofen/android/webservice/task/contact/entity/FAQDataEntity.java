package com.privofen.android.webservice.task.contact.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One FAQ section, a title with its question and answer entries parsed from "sub_data". The list
 * stays null when the key is absent.
 */
public class FAQDataEntity implements Serializable{

  @SerializedName("title")
  private String title;

  @SerializedName("sub_data")
  private List<SubFAQDataEntity> subFAQDataEntityList;

  public List<SubFAQDataEntity> getSubFAQDataEntityList() {
    return subFAQDataEntityList;
  }

  public String getTitle() {
    return title;
  }

  public void setSubFAQDataEntityList(List<SubFAQDataEntity> subFAQDataEntityList) {
    this.subFAQDataEntityList = subFAQDataEntityList;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
