package ui.starrank;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.webservice.task.live.entity.StarRankItemEntity;

import app.theme.LevelTheme;

import java.util.List;

/**
 * Row delegate for the star ranking list; draws one entity per position and forwards clicks on the
 * row, like, chat and select controls to the listener by layout position.
 */
public class StarRankAdapter implements MultiTypeAdapter.ItemDelegate {

    private    final List<StarRankItemEntity> entities;
    private        boolean                    selectMode;
    private  final OnRankUserActionListener listener;

    /**
     * The list is kept by reference, not copied, so changes made by the caller show up on the next
     * bind; the caller must notify the RecyclerView itself.
     */
    public StarRankAdapter(OnRankUserActionListener listener, List<StarRankItemEntity> entities, boolean selectMode) {
        this.listener = listener;
        this.entities = entities;
        this.selectMode = selectMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StarRankViewHolder viewHolder = (StarRankViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_star_rank_user_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new StarRankViewHolder(view);
    }

    /**
     * Rank is taken from the adapter position, so the list must already be sorted best first; the
     * top three positions get an image and later ones show position + 1 as text, e.g. position 3
     * shows "4".
     */
    private void bindItem(StarRankViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        StarRankItemEntity entity = entities.get(position);
        // Every branch sets the visibility of both rankText and rankImage, because recycled
        // holders keep the state of whichever row used them before.
        switch (position) {    // 排名
            case 0:
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankImage.setImageResource(2131231744);
                break;
            case 1:
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankImage.setImageResource(2131231745);
                break;
            case 2:
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankImage.setImageResource(2131231743);
                break;
            default:
                holder.rankImage.setVisibility(View.GONE);
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankText.setText(String.valueOf(position + 1));
                break;
        }
        holder.photoImage.setUriString(entity.getPhotoUrl()).loadImage(); // 頭像
        holder.nicknameText.setText(entity.getNickname());  // 暱稱

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The SVIP badge is only added for a level above zero, so a level of 0 shows no badge at
        // all.
        if (entity.getSvipLV() > 0) { // SVIP階級
            Spannable badge = SpannableUtils.resourceIcon(context, LevelTheme.getBadgeIconAlt(entity.getSvipLV()));
            stringBuilder.append(badge);
        }

        // The rich and anchor level icons are always appended, whatever their values, so this pair
        // is the one part of the icon line that is never left out.
        stringBuilder.append(SpannableUtils.buildIconPair(
                context,
                LevelTheme.getLevelBannerIconAlt(entity.getRichLV()),
                LevelTheme.getLevelIconSecondary(entity.getAnchorLV())
        ));  // 富豪/主播等級

        // A fan club level of 0 still counts as present; only negative values hide the fan club
        // icon.
        if (entity.getFanclubLV() > -1) {
            // The timestamp is in seconds and is scaled to milliseconds before comparing; once the
            // current time is past it the icon is drawn rounded, otherwise it is drawn plain.
            if (System.currentTimeMillis() > entity.getFanclubLVTimeStamp() * 1000L) {
                Spannable fanclubIcon = SpannableUtils.roundedResourceIcon(
                        context,
                        LevelTheme.getLevelRankIconAlt(entity.getFanclubLV())
                );
                stringBuilder.append(fanclubIcon);
            } else {
                Spannable fanclubIcon = SpannableUtils.resourceIcon(
                        context,
                        LevelTheme.getLevelRankIconAlt(entity.getFanclubLV())
                );
                stringBuilder.append(fanclubIcon);
            }
        }
        holder.iconText.setText(stringBuilder);

        // Builds the points line as label, star count padded by a space on each side, then a
        // trailing label, all at size 14, with only the count in the blue colour.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableUtils.coloredText(
                context.getColor(R.color.dove_gray),
                14,
                context.getString(R.string.ipartapp_string00003560)
        ));
        ssb.append(SpannableUtils.coloredText(
                context.getColor(R.color.secondary_blue),
                14,
                " " + entity.getTotalStar() + " "
        ));
        ssb.append(SpannableUtils.coloredText(
                context.getColor(R.color.dove_gray),
                14,
                context.getString(R.string.ipartapp_string00003319)
        )); // 星耀星星數文字化
        holder.pointText.setText(ssb);
        // The like button is hidden in select mode and also when the like type is 1; the chat
        // button depends on select mode alone.
        holder.likeImage.setVisibility(selectMode || (entity.getLikeType() == 1) ? View.GONE : View.VISIBLE);
        holder.chatImage.setVisibility(selectMode ? View.GONE : View.VISIBLE);

        holder.selectImage.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.selectImage.setSelected(entity.isSelect());
    }

    /**
     * Changing select mode does not refresh rows already bound; the caller has to notify the
     * adapter for the new visibility to show.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Clicks on the row, like, chat and select views all go to the one onClick, which tells them
     * apart by view id.
     */
    private class StarRankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView        rankText;
        ImageView       rankImage;
        FrescoImageView photoImage;
        TextView        nicknameText;
        TextView        iconText;
        TextView        pointText;
        ImageView       likeImage;
        ImageView       chatImage;
        ImageView       selectImage;

        private StarRankViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemView.setOnClickListener(this);

            rankText = itemView.findViewById(R.id.adapterStarRankUserItem_rankTextView);
            rankImage = itemView.findViewById(R.id.adapterStarRankUserItem_rankImageView);
            photoImage = itemView.findViewById(R.id.adapterStarRankUserItem_photoFrescoImageView);
            // Photos are decoded at 240 by 240 and shown as circles; this is set once per holder,
            // not on every bind.
            photoImage.setResizeOptions(240, 240)
                    .setRoundAsCircle(true);
            nicknameText = itemView.findViewById(R.id.adapterStarRankUserItem_nicknameTextView);
            iconText = itemView.findViewById(R.id.adapterStarRankUserItem_iconTextView);
            pointText = itemView.findViewById(R.id.adapterStarRankUserItem_pointTextView);
            likeImage = itemView.findViewById(R.id.adapterStarRankUserItem_likeImageView);
            likeImage.setOnClickListener(this);
            chatImage = itemView.findViewById(R.id.adapterStarRankUserItem_chatImageView);
            chatImage.setOnClickListener(this);
            selectImage = itemView.findViewById(R.id.adapterStarRankUserItem_selectImageView);
            selectImage.setOnClickListener(this);
        }

        /**
         * Any id other than chat, like or select is the row itself, so it opens the profile.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.adapterStarRankUserItem_chatImageView) {
                listener.onChatClick(getLayoutPosition());
            } else if (id == R.id.adapterStarRankUserItem_likeImageView) {
                listener.onLikeClick(getLayoutPosition());
            } else if (id == R.id.adapterStarRankUserItem_selectImageView) {
                listener.onSelectClick(getLayoutPosition());
            } else {
                listener.onProfileClick(getLayoutPosition());
            }
        }
    }

    public interface OnRankUserActionListener {
        void onProfileClick(int adapterPosition);

        void onLikeClick(int adapterPosition);

        void onChatClick(int adapterPosition);

        void onSelectClick(int adapterPosition);
    }
}
