/*
 * Single callback for all chat row clicks. Callers branch on the action string.
 */
package listener;

import android.view.View;

import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;

/**
 * Click callback of the customer-service chat rows: the action name ("ACTION_ITEM_VIEW_CLICK",
 * "ACTION_PHOTO_VIEW_CLICK", "ACTION_RETRY_BUTTON_CLICK", ...), the message (null for the retry
 * row) and the view that was touched.
 */
public interface ChatActionListener {
    /**
     * The entity and view arguments vary by action.
     */
    Object invoke(String action, ChatRoomItemEntity entity, View view);
}
