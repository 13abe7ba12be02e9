package com.privofen.android.activity.chat.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.binding.AdapterChatRoomItemNoneBinding;
import app.binding.AdapterChatRoomItemTextBinding;
import app.binding.AdapterRetryBinding;
import app.binding.AdapterVerticalLoadingBinding;
import app.binding.ChatRoomPhotoItemBinding;

import listener.ChatActionListener;

/**
 * items and users are held by reference, not copied. After changing them, the caller must send the
 * matching notify calls.
 */
public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomViewHolder> {

    private final List<ChatRoomItemEntity> items;
    private final Map<String, PPL> users;
    private final ChatActionListener actionListener;

    private String currentUserId;
    private boolean showLoading;
    private boolean showRetry;

    public ChatRoomAdapter(
            String currentUserId,
            List<ChatRoomItemEntity> items,
            Map<String, PPL> users,
            ChatActionListener actionListener) {

        this.currentUserId = currentUserId;
        this.items = items;
        this.users = users;
        this.actionListener = actionListener;
    }

    public void bindItem(ChatRoomViewHolder viewHolder, int position) {
        // getOrNull is used where a plain get would be. A footer position equal to items.size() reaches
        // here, and only placeholder, loading and retry holders take that path, and they ignore
        // the entity.
        var chatRoomItemEntity = CollectionsKt.getOrNull(items, position);
        viewHolder.bind(currentUserId, chatRoomItemEntity, users, actionListener);
    }

    @NonNull
    @Override
    public ChatRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // These view type numbers must match what getItemViewType returns. Any unlisted type falls
        // through to the empty placeholder.
        return switch (viewType) {
            case 1 -> new ChatTextViewHolder(
                    AdapterChatRoomItemTextBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false));

            case 3 -> new ChatImageViewHolder(
                    ChatRoomPhotoItemBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false));

            case -100 -> new LoadingViewHolder(
                    AdapterVerticalLoadingBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false));

            case -200 -> new RetryViewHolder(
                    AdapterRetryBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false));

            default -> new PlaceholderViewHolder(
                    AdapterChatRoomItemNoneBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false));
        };
    }

    @Override
    public void onBindViewHolder(@NonNull ChatRoomViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ChatRoomViewHolder holder) {
        onHolderAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ChatRoomViewHolder holder) {
        onHolderDetached(holder);
    }

    public void onHolderAttached(ChatRoomViewHolder viewHolder) {
        viewHolder.onAttached();
    }

    public void onHolderDetached(ChatRoomViewHolder viewHolder) {
        viewHolder.onDetached();
    }

    @Override
    public int getItemCount() {
        // At most one footer row is added, even when loading and retry are both set.
        var extraItemCount = showLoading || showRetry ? 1 : 0;
        return items.size() + extraItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra position at the end is the footer. Loading wins over retry. -99 is returned
        // only if neither is set, and getItemCount never counts that row.
        if (items.size() == position) {
            if (showLoading) {
                return -100;
            }
            if (showRetry) {
                return -200;
            }
            return -99;
        }

        var chatRoomItemEntityType = items.get(position).getType();

        // Entity type "1" maps to text (1) and "2" maps to photo (3). Any other type gets the
        // placeholder.
        return switch (chatRoomItemEntityType) {
            case "1" -> 1;
            case "2" -> 3;
            default -> -99;
        };
    }
}
