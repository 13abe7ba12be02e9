package com.privofen.android.webservice.task.chat.entity;

/**
 * Message type codes sent as strings; codes 7 to 10 are not defined here.
 */
public interface MsgType {
    String MSG_TEXT = "1";
    String MSG_PHOTO = "2";
    String MSG_STICKER = "3";
    String MSG_AUDIO = "4";
    String MSG_OFFICIAL = "5";
    String MSG_REPLY = "6";
    String MSG_OFFICIAL_MSG_WITH_BUTTON = "11";
    String MSG_OFFICIAL_AUTO_MSG_LIST = "12";
}
