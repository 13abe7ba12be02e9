package com.privofen.android.webservice.task.contact.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One question and answer pair. The open flag has no serialized name and is not filled from the
 * response.
 */
public class SubFAQDataEntity implements Serializable{

  @SerializedName("answer")
  private String answer;

  @SerializedName("question")
  private String question;

  /**
   * Defaults to false, so every parsed entry starts with its answer closed.
   */
  private boolean isOpenAnswer;

  public String getAnswer() {
    return answer;
  }

  public String getQuestion() {
    return question;
  }

  public boolean isOpenAnswer() {
    return isOpenAnswer;
  }

  public void setAnswer(String answer) {
    this.answer = answer;
  }

  public void setOpenAnswer(boolean openAnswer) {
    isOpenAnswer = openAnswer;
  }

  public void setQuestion(String question) {
    this.question = question;
  }
}
