package app.chat.list;

import app.dating.ConfigHolder;
import app.helper.DateFormats;
import app.theme.LevelTheme;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DateMessageListItemBinding;
import app.binding.MessageListItemViewBinding;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.chat.list.entity.ChatListItemEntity;
import com.privofen.android.webservice.task.chat.list.entity.New3DatingEntity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import v4.android.IpairLoadingHodler;

/**
 * Holds conversation rows, dating rows and an optional loading footer. The items list is kept by
 * reference, so whoever changes it must also notify the adapter.
 */
public class ChatListAdapter extends RecyclerView.Adapter {

    private static final int ITEM = 0;
    private static final int DATE = 1;
    private static final int LOADING = 100;

    private List<ChatListItemEntity> items;
    private ChatItemListener listener;
    private boolean showFooter;

    public ChatListAdapter(List<ChatListItemEntity> items, ChatItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount() {
        // The footer adds one slot after the last item, and only while showFooter is true.
        return items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {

        // Position items.size() is only reachable when the footer is shown.
        if (position == items.size()) {
            return LOADING;
        }

        // The item type is used as the view type. 0 gives a conversation row, 1 a dating row, and
        // any other value falls to the loading holder in onCreateViewHolder.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Loading holders take no data and are skipped here.
        if (viewHolder instanceof ChatItemViewHolder) {

            ChatItemViewHolder holder = (ChatItemViewHolder) viewHolder;
            holder.bind(items.get(position), listener);
        } else if (viewHolder instanceof DatingViewHolder) {
            DatingViewHolder holder = (DatingViewHolder) viewHolder;
            holder.bind(items.get(position), listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {

            case ITEM: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                MessageListItemViewBinding binding = MessageListItemViewBinding.inflate(inflater, parent, false);
                return new ChatItemViewHolder(binding);
            }

            case DATE: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                DateMessageListItemBinding binding = DateMessageListItemBinding.inflate(inflater, parent, false);
                return new DatingViewHolder(binding);
            }

            default:
                return IpairLoadingHodler.create(parent);
        }
    }

    static class DatingViewHolder extends RecyclerView.ViewHolder {

        private final DateMessageListItemBinding binding;

        public DatingViewHolder(@NonNull DateMessageListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A new entry is drawn on every bind, so a row that scrolls away and back may show a
         * different one.
         */
        void bind(ChatListItemEntity entity, ChatItemListener listener) {

            // Shows one randomly picked dating entry; hidden when there is none
            New3DatingEntity item = CollectionsKt.randomOrNull(entity.getDatingItems(), Random.Default);
            if (item == null) {
                itemView.setVisibility(View.GONE);
                return;
            }

            // Holders are recycled, so a row hidden for an empty list must be made visible again
            // here.
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(view -> listener.onDatingClick());

            binding.photoImageView.setResizeOptions(240, 240)
                    .setRoundAsCircle(true)
                    .setUriString(item.getUserPic())
                    .loadImage();

            // ConfigHolder is created on first use from this view's context.
            if (ConfigHolder.getInstance() == null) {
                ConfigHolder.initialize(itemView.getContext());
            }

            // Time and type are 1-based. A time of 1 reads timeLabels[0], and 0 or a value above
            // the array length throws.
            String tagText = String.format("#%s#%s#%s", item.getArea(), ConfigHolder.getInstance().timeLabels[item.getTime() - 1], ConfigHolder.getInstance().categoryLabels[item.getType() - 1]);

            binding.tagTextView.setText(tagText);
            binding.msgTextView.setText(item.getMsg());

        }
    }

    static class ChatItemViewHolder extends RecyclerView.ViewHolder {

        private final MessageListItemViewBinding binding;

        public ChatItemViewHolder(@NonNull MessageListItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(ChatListItemEntity entity, ChatItemListener listener) {

            final Context context = itemView.getContext();

            boolean hasChannel = !StringUtils.isEmpty(entity.getChannelId());

            binding.adapterMessageListItemLiveIconImageView.setVisibility(hasChannel ? View.VISIBLE : View.GONE);

            binding.ivPhoto
                    .setResizeOptions(240, 240)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setRoundAsCircle(true)
                    .setUriString(entity.getPic())
                    .loadImage();

            SpannableStringBuilder nameAgeSB = new SpannableStringBuilder();

            String tag = "";

            // Users with visible 1 show their nickname. Others show a placeholder chosen by
            // gender, 0 or any other value. The age always follows.
            if (entity.getVisible() == 1) {
                tag = entity.getNickname() + ", " + entity.getAge() + " ";
            } else if (entity.getGender() == 0) {
                tag = context.getString(R.string.ipartapp_string00000494) + ", " + entity.getAge() + " ";
            } else {
                tag = context.getString(R.string.ipartapp_string00000495) + ", " + entity.getAge() + " ";
            }

            nameAgeSB.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 16, tag));

            if (entity.getRookie() == 1) {
                nameAgeSB.append(SpannableUtils.resourceIcon(context, R.drawable.ic_tag_rookie));
            }

            if (entity.getAnchor() != null) {

                // Badge icons follow the name in the order svip, rich, anchor. A level whose icon
                // resource is 0 adds nothing.
                if (entity.getAnchor().getSvipLV() > 0) {
                    nameAgeSB.append(SpannableUtils.resourceIcon(context, LevelTheme.getBadgeIconAlt(entity.getAnchor().getSvipLV())));
                }

                int richIcon = LevelTheme.getLevelBannerIconAlt(entity.getAnchor().getRichLV());
                if (richIcon != 0) {
                    nameAgeSB.append(SpannableUtils.resourceIcon(context, richIcon));
                }

                int anchorIcon = LevelTheme.getLevelIconSecondary(entity.getAnchor().getAnchorLV());
                if (anchorIcon != 0) {
                    nameAgeSB.append(SpannableUtils.resourceIcon(context, anchorIcon));
                }
            }

            binding.tvNameAge.setText(nameAgeSB);
            binding.tvInfo.setText(entity.getFrom() + ", " + entity.getJob());

            if (entity.getOnline() == 1) {
                binding.ivOnline.setImageResource(R.drawable.ic_online);
            } else {
                binding.ivOnline.setImageResource(R.drawable.ic_offline);
            }

            if (hasChannel) {
                // Rows with a live channel show the stream theme instead of the last message,
                // after "##" is removed from the prefix string.
                binding.tvMsg.setText(String.format("%s%s", context.getString(R.string.ipartapp_string00004305).replaceAll("##", ""), entity.getShowTheme()));
            } else {
                binding.tvMsg.setText(entity.getText());
            }

            if ("1".equals(entity.getStared())) {
                binding.ivStar.setVisibility(View.VISIBLE);
            } else {
                binding.ivStar.setVisibility(View.GONE);
            }

            binding.tvTimestamp.setText(DateFormats.formatShortDateTime(context, entity.getUpdateTime()));

            // Unread items of type 5 show the gift icons instead of the unread marker
            boolean hideMsg = false;

            if (entity.getType() == 5) {

                if (entity.getIsUnread() == 1) {
                    hideMsg = true;
                }
            }

            // The unread marker and the two gift icons are never shown together.
            binding.tvUnread.setVisibility(entity.getIsUnread() == 1 && !hideMsg ? View.VISIBLE : View.GONE);
            binding.messageListItemViewGiftRectImageView.setVisibility(hideMsg ? View.VISIBLE : View.GONE);
            binding.messageListItemViewNotifyGiftImageView.setVisibility(hideMsg ? View.VISIBLE : View.GONE);

            itemView.setOnClickListener(view -> listener.onItemClick(entity));
            binding.ivPhoto.setOnClickListener(view -> listener.onAvatarClick(entity));
            // Returning true consumes the long press, so the click listener does not also fire.
            itemView.setOnLongClickListener(view -> {
                listener.onItemLongClick(entity);
                return true;
            });
        }
    }

    public interface ChatItemListener {
        void onItemClick(ChatListItemEntity entity);

        void onAvatarClick(ChatListItemEntity entity);

        void onDatingClick();

        void onItemLongClick(ChatListItemEntity entity);
    }
}
