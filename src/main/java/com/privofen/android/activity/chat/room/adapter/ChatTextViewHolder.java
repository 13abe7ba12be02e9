package com.privofen.android.activity.chat.room.adapter;

import android.text.util.Linkify;
import android.view.View;

import androidx.core.text.util.LinkifyCompat;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.util.DateUtils;
import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;

import java.util.Map;

import app.binding.AdapterChatRoomItemTextBinding;

import listener.ChatActionListener;

class ChatTextViewHolder extends ChatRoomViewHolder {

    private final AdapterChatRoomItemTextBinding binding;

    public ChatTextViewHolder(AdapterChatRoomItemTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(
            String currentUserId,
            ChatRoomItemEntity entity,
            Map<String, PPL> users,
            ChatActionListener actionListener) {

        // The date header is bound outside the try, so it updates even when the rest of the bind
        // fails.
        bindDate(binding.dateLayout, binding.dateTextView, entity);

        try {
            var msg = entity.getMsg();
            var sendBySelf = entity.getSelf() == 1;
            var time = DateUtils.formatTime("HH:mm", entity.getTs());

            itemView.setVisibility(View.VISIBLE);

            if (sendBySelf) {
                // 傳送者

                binding.yourContentLayout.setVisibility(View.GONE);

                binding.myTimeTextView.setText(time);

                // Same status handling as the photo row. FAILED makes the error icon tappable, and
                // a SENDING message shows no time.
                switch (entity.getStatus()) {
                    case FAILED:
                        binding.myTimeTextView.setVisibility(View.INVISIBLE);
                        binding.mySendErrorImageView.setVisibility(View.VISIBLE);
                        binding.mySendErrorImageView.setOnClickListener(
                                view -> onErrorViewClick(actionListener, entity, view));
                        break;
                    case SENDING:
                        binding.myTimeTextView.setVisibility(View.INVISIBLE);
                        binding.mySendErrorImageView.setVisibility(View.GONE);
                        break;
                    case NONE:
                    case SUCCESS:
                        binding.myTimeTextView.setVisibility(View.VISIBLE);
                        binding.mySendErrorImageView.setVisibility(View.GONE);
                        break;
                }

                // This holder draws only type "1". Other types are hidden.
                switch (entity.getType()) {
                    case "1":
                        binding.myMsgLayout
                                .setOnClickListener(view -> onItemViewClick(actionListener, entity, view));
                        binding.myMsgLayout
                                .setOnLongClickListener(view -> onItemViewLongClick(actionListener, entity, view));

                        binding.myContentLayout.setVisibility(View.VISIBLE);
                        binding.myMsgLayout.setVisibility(View.VISIBLE);
                        binding.myMsgTextView.setText(msg);
                        // LinkifyCompat is applied after setText, because setting the text again
                        // would drop the links.
                        LinkifyCompat.addLinks(binding.myMsgTextView, Linkify.ALL);
                        break;
                    default:
                        itemView.setVisibility(View.GONE);
                        break;
                }
            } else {
                // 對方

                bindUserPhoto(
                        binding.yourProfilePhotoImageView,
                        entity,
                        users,
                        actionListener);

                binding.myContentLayout.setVisibility(View.GONE);
                binding.yourTimeTextView.setText(time);

                // Looked up by currentUserId, as in the photo row. "1" shows the system icon
                // instead of loading a photo.
                var sender = users.get(currentUserId);
                if (sender != null) {
                    if ("1".equals(currentUserId)) {
                        binding.yourProfilePhotoImageView
                                .setImageResource(R.drawable.icon_system);
                    } else {
                        var photoUrl = sender.getAlbumPath();
                        Glide.with(binding.yourProfilePhotoImageView)
                                .load(photoUrl)
                                .circleCrop()
                                .into(binding.yourProfilePhotoImageView);
                    }
                }
                switch (entity.getType()) {
                    case "1":
                        binding.yourContentLayout.setVisibility(View.VISIBLE);
                        binding.yourMsgLayout.setVisibility(View.VISIBLE);
                        binding.yourMsgTextView.setText(msg);
                        LinkifyCompat.addLinks(binding.yourMsgTextView, Linkify.ALL);
                        binding.yourMsgLayout
                                .setOnLongClickListener(view -> onItemViewLongClickAlt(actionListener, entity, view));
                        binding.yourMsgTextView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        itemView.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            itemView.setVisibility(View.GONE);
        }
    }

    private static void onErrorViewClick(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_ERROR_VIEW_CLICK", entity, view);
    }

    private static void onItemViewClick(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_ITEM_VIEW_CLICK", entity, view);

    }

    private static boolean onItemViewLongClick(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_ITEM_VIEW_LONG_CLICK", entity, view);
        return true;
    }

    private static boolean onItemViewLongClickAlt(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_ITEM_VIEW_LONG_CLICK", entity, view);
        return true;
    }
}
