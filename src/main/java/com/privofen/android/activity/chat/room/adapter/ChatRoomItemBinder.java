package com.privofen.android.activity.chat.room.adapter;

import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;

import java.util.Map;

import listener.ChatActionListener;

/**
 * Binds one chat row. Every holder gets the same arguments, including rows that ignore them.
 */
interface ChatRoomItemBinder {

    void bind(
            String currentUserId,
            ChatRoomItemEntity entity,
            Map<String, PPL> users,
            ChatActionListener actionListener
    );
}
