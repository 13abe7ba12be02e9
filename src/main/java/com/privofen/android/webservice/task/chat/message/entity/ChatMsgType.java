package com.privofen.android.webservice.task.chat.message.entity;

/**
 * Client message type codes stored in ChatRoomItemEntity.msgType. The value 0x5 is not assigned
 * here, so a switch over these needs its own default branch.
 */
public interface ChatMsgType {

    /**
     * 文本
     */
    int CHAT_MSG_TEXT = 0x1;
    /**
     * 图片
     */
    int CHAT_MSG_PHOTO = 0x2;
    /**
     * 音频
     */
    int CHAT_MSG_AUDIO = 0x3;
    /**
     * 礼物
     */
    int CHAT_MSG_GIFT = 0x4;
    /**
     * png贴纸
     */
    int CHAT_MSG_STICKER_PNG = 0x6;
    /**
     * svga贴纸
     */
    int CHAT_MSG_STICKER_SVGA = 0x7;
    /**
     * gif图片
     */
    int CHAT_MSG_GIF = 0x8;
    /**
     * 内容撤回
     */
    int CHAT_MSG_ROLLBACK = 0x9;
}
