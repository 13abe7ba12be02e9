package com.privofen.android.activity.chat.room.adapter;

import android.view.View;

import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;

import java.util.Map;

import app.binding.AdapterRetryBinding;

import listener.ChatActionListener;

/**
 * Footer shown when showRetry is set and showLoading is not.
 */
class RetryViewHolder extends ChatRoomViewHolder {

    private final AdapterRetryBinding binding;

    public RetryViewHolder(AdapterRetryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(
            String currentUserId,
            ChatRoomItemEntity entity,
            Map<String, PPL> users,
            ChatActionListener actionListener) {

        // The listener is set again on every bind, so a recycled view uses the current
        // actionListener.
        binding.retryButton
                .setOnClickListener(view -> onRetryButtonClick(actionListener, view));
    }


    private static void onRetryButtonClick(
            ChatActionListener actionListener,
            View view) {

        // The retry action passes a null entity. Handlers for it must not read the entity.
        actionListener.invoke("ACTION_RETRY_BUTTON_CLICK", null, view);
    }
}
