/*
 * Handles the tick box of each row on the chat delete screen. A click flips the isDelete flag of
 * the chat at the holder's current position and shows the new state on the box. It then recounts
 * every flag to update the buttons. The static updateDeleteButton can also be called on its own to
 * bring the buttons back in line with the list.
 */
package v4.main.Chat.Delete;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.privofen.android.R;
import com.privofen.im.imObj_list;

/**
 * The checkbox of a row of ChatDeleteActivity: ticks or unticks the chat (its isDelete flag, so a
 * recycled row shows it again) and enables the delete button, labelled with the count, while any
 * chat is ticked.
 */
class CheckClickListener implements View.OnClickListener {
    private final ChatDeleteActivity.AdapterHolder holder;
    private final ChatDeleteActivity activity;

    CheckClickListener(ChatDeleteActivity.AdapterHolder holder, ChatDeleteActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time because the row may have moved since it was bound. A
        // row being removed reports -1, which the range check ignores.
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= activity.chatListManager.getListData().size()) return;
        imObj_list object = activity.chatListManager.getListData().get(position);
        object.isDelete = !object.isDelete;
        holder.check_del.setChecked(object.isDelete);
        updateDeleteButton(activity);
    }

    static void updateDeleteButton(ChatDeleteActivity activity) {
        // The flags are recounted from the list rather than kept as a running total, so the label
        // always matches the flags.
        int selected = 0;
        for (imObj_list o : activity.chatListManager.getListData()) {
            if (o.isDelete) selected++;
        }
        // Cancel's colour follows the selection too, although cancel itself stays enabled.
        int color = ContextCompat.getColor(activity, selected > 0 ? R.color.v4_white : R.color.v4_white_50);
        activity.btn_delete.setEnabled(selected > 0);
        activity.btn_cancel.setTextColor(color);
        activity.btn_delete.setTextColor(color);
        // With three chats ticked, the label is the delete string followed by (3); with none
        // ticked, it is the plain string.
        activity.btn_delete.setText(activity.getString(R.string.ipartapp_string00000432) + (selected > 0 ? "(" + selected + ")" : ""));
    }
}
