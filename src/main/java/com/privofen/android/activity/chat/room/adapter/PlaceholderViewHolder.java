package com.privofen.android.activity.chat.room.adapter;

import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;

import java.util.Map;

import app.binding.AdapterChatRoomItemNoneBinding;

import listener.ChatActionListener;

/**
 * Empty row for unknown message types and for the footer slot when it is unset. It binds nothing.
 */
class PlaceholderViewHolder extends ChatRoomViewHolder {

    public PlaceholderViewHolder(AdapterChatRoomItemNoneBinding binding) {
        super(binding.getRoot());
    }

    @Override
    public void bind(
            String currentUserId,
            ChatRoomItemEntity entity,
            Map<String, PPL> users,
            ChatActionListener actionListener) {
    }
}
