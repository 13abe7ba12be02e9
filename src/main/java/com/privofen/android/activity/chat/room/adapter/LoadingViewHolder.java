package com.privofen.android.activity.chat.room.adapter;

import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;

import java.util.Map;

import app.binding.AdapterVerticalLoadingBinding;

import listener.ChatActionListener;

/**
 * Footer spinner shown while showLoading is set. It has no data to bind.
 */
class LoadingViewHolder extends ChatRoomViewHolder {

    public LoadingViewHolder(AdapterVerticalLoadingBinding binding) {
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
