package chatroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.webservice.task.chat.message.entity.ChatStickerGroupEntity;

import java.util.List;

import app.binding.AdapterChatStickerGroupBinding;
import callback.ActionListener;
import adapter.MultiTypeAdapter;

/**
 * Row delegate for the sticker group tabs of the chat room: one icon per group, the selected
 * group drawn opaque. A tap reports "ACTION_CLICK_STICKER_GROUP_ITEM" with the group.
 */
public class StickerGroupBinder implements MultiTypeAdapter.ItemDelegate {

    public static final String ACTION_CLICK_STICKER_GROUP_ITEM = "ACTION_CLICK_STICKER_GROUP_ITEM";

    private final List groups;
    private final ActionListener listener;

    public StickerGroupBinder(List groups, ActionListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_chat_sticker_group;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new Holder(AdapterChatStickerGroupBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        ChatStickerGroupEntity group = (ChatStickerGroupEntity) groups.get(position);
        Glide.with(holder.itemView).load(group.getIcon()).into(holder.binding.stickerImageView);
        holder.binding.stickerImageView.setAlpha(group.isSelected() ? 1f : 0.4f);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.invoke(ACTION_CLICK_STICKER_GROUP_ITEM, group);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final AdapterChatStickerGroupBinding binding;

        Holder(AdapterChatStickerGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
