package com.privofen.android.activity.chat.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import listener.ChatActionListener;

/**
 * Base holder for every chat room row. Subclasses fill in bind. Attach and detach do nothing
 * unless a subclass overrides them.
 */
abstract class ChatRoomViewHolder extends RecyclerView.ViewHolder implements ChatRoomItemBinder {

    public ChatRoomViewHolder(View itemView) {
        super(itemView);
    }

    public void onAttached() {}

    public void onDetached() {}

    /**
     * The date text is always formatted, even when the header is hidden. ts is read as epoch
     * milliseconds in the default locale.
     */
    protected void bindDate(View dateLayout, TextView dateTextView, ChatRoomItemEntity entity) {
        dateLayout.setVisibility(entity.isShowDate()
                ? View.VISIBLE
                : View.GONE);

        String date = DateFormat.getDateInstance().format(new Date(entity.getTs()));
        dateTextView.setText(date);
    }

    protected void bindUserPhoto(
            ImageView userPhotoView,
            ChatRoomItemEntity entity,
            Map<String, PPL> users,
            ChatActionListener actionListener) {

        // INVISIBLE rather than GONE keeps the avatar's space, so bubbles stay aligned whether or
        // not the photo is shown.
        userPhotoView.setVisibility(entity.isShowUserPhoto()
                ? View.VISIBLE
                : View.INVISIBLE);

        // The listener is cleared when the photo is hidden. A recycled view must not keep an
        // earlier row's click handler.
        userPhotoView.setOnClickListener(entity.isShowUserPhoto()
                ? view -> onUserPhotoClick(actionListener, entity, view)
                : null);
    }

    private static void onUserPhotoClick(
            ChatActionListener actionListener,
            ChatRoomItemEntity entity,
            View view) {

        actionListener.invoke("ACTION_USER_PHOTO_VIEW_CLICK", entity, view);
    }
}
