package app.chat.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MessageContainItemBinding;
import app.navigation.ActivityNavigator;

import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.webservice.task.chat.list.entity.ChatListIshowMsgItemEntity;

/**
 * Lists live streamers in the chat list. Tapping a row opens that streamer's live room.
 */
public class IshowMsgAdapter extends ListAdapter<ChatListIshowMsgItemEntity, IshowMsgAdapter.IshowMsgViewHolder> {

    static class IshowMsgDiffCallback extends DiffUtil.ItemCallback<ChatListIshowMsgItemEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull ChatListIshowMsgItemEntity oldItem, @NonNull ChatListIshowMsgItemEntity newItem) {
            // Channel id is the row identity, so a changed nickname or picture updates the row in
            // place rather than removing and inserting it.
            return oldItem.getChannelId().equals(newItem.getChannelId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChatListIshowMsgItemEntity oldItem, @NonNull ChatListIshowMsgItemEntity newItem) {
            // Only the three fields the row displays are compared. A change in any other field of
            // the entity does not rebind the row.
            return oldItem.getChannelId().equals(newItem.getChannelId()) &&
                    oldItem.getNickname().equals(newItem.getNickname()) &&
                    oldItem.getAlbumPath().equals(newItem.getAlbumPath());
        }
    }

    public IshowMsgAdapter() {
        super(new IshowMsgDiffCallback());
    }

    @NonNull
    @Override
    public IshowMsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MessageContainItemBinding binding = MessageContainItemBinding.inflate(inflater, parent, false);
        return new IshowMsgViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull IshowMsgViewHolder viewHolder, int position) {
        viewHolder.bindItem(getItem(position));
    }

    static class IshowMsgViewHolder extends RecyclerView.ViewHolder {

        private final MessageContainItemBinding binding;

        public IshowMsgViewHolder(@NonNull MessageContainItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * This runs on every bind, so the click listener is replaced each time and refers to the
         * entity currently shown.
         */
        void bindItem(ChatListIshowMsgItemEntity entity) {

            binding.photoImageView
                    .setResizeOptions(240, 240)
                    .setRoundAsCircle(true)
                    .setUriString(entity.getAlbumPath())
                    .loadImage();

            binding.nameTextView.setText(entity.getNickname());

            // Opens the live room of the streamer shown in this item
            itemView.setOnClickListener(view -> {

                LiveRoomInputDataEntity data = new LiveRoomInputDataEntity();
                data.setRoomId(entity.getChannelId());
                data.setNickname(entity.getNickname());
                data.setPhotoUrl(entity.getAlbumPath());
                data.setFromWhere("11");
                ActivityNavigator.openLiveRoom(view.getContext(), data);
            });
        }
    }
}
