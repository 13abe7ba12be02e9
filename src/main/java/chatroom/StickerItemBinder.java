package chatroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.webservice.task.chat.message.entity.ChatStickerItemEntity;

import java.util.List;

import app.binding.AdapterChatStickerBinding;
import callback.ActionListener;
import adapter.MultiTypeAdapter;

/**
 * Grid delegate for the stickers of the selected group; shows the static image. A tap reports
 * "ACTION_CLICK_STICKER_ITEM" with the sticker.
 */
public class StickerItemBinder implements MultiTypeAdapter.ItemDelegate {

    public static final String ACTION_CLICK_STICKER_ITEM = "ACTION_CLICK_STICKER_ITEM";

    private final List items;
    private final ActionListener listener;

    public StickerItemBinder(List items, ActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_chat_sticker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new Holder(AdapterChatStickerBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        ChatStickerItemEntity item = (ChatStickerItemEntity) items.get(position);
        Glide.with(holder.itemView).load(item.getImg()).into(holder.binding.stickerImageView);
        holder.binding.stickerFrame.setSelected(item.isSelected());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.invoke(ACTION_CLICK_STICKER_ITEM, item);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final AdapterChatStickerBinding binding;

        Holder(AdapterChatStickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
