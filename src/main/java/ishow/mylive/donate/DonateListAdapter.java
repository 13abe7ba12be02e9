package ishow.mylive.donate;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.LevelTheme;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.util.SpannableUtils;

import ishow.Listener.IshowRoomManager;
import ishow.room.profile.iShowProfileObject;

import app.navigation.ActivityNavigator;

import java.util.ArrayList;

/**
 * Shows iShowProfileObject donors ranked by their order in the list; position 0 is first place.
 */
public class DonateListAdapter extends RecyclerView.Adapter{

    public ArrayList items = new ArrayList<>();
    private Activity activity;
    private boolean padded = false;
    private boolean showFollow = false;
    private boolean showMessage = false;
    /**
     * Passed to setAlwaysShow through Integer.parseInt, so it must be a numeric string.
     */
    private String source = "1";

    public DonateListAdapter(Activity context, boolean padded, boolean showFollow, boolean showMessage){
        activity = context;
        this.padded = padded;
        this.showFollow = showFollow;
        this.showMessage = showMessage;
    }

    public DonateListAdapter(Activity context, boolean padded, boolean showFollow, boolean showMessage,String source) {
        activity = context;
        this.padded = padded;
        this.showFollow = showFollow;
        this.showMessage = showMessage;
        this.source = source;
    }

    @Override
    public DonateListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The padded mode uses 8/12/8/12 dp row padding.
        if (padded)
            return new DonateListItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_mylive_donate_list_itemview, parent, false),8,12,8,12);
        else
            return new DonateListItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_mylive_donate_list_itemview, parent, false));
    }

    /**
     * Keeps the given list as-is rather than a copy, so outside changes show up after the next
     * notify.
     */
    public void setItems(ArrayList data){
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Padded mode caps the list at 20 rows, for example 35 items display as 20.
     */
    @Override
    public int getItemCount() {
        if (padded)
            return Math.min(20, items.size());
        else
            return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DonateListItemHolder)holder, position);
    }

    public void bindItem(final DonateListItemHolder holder, int position) {

        final iShowProfileObject profile = (iShowProfileObject) items.get(position);

        // Positions 0 to 2 get a medal icon, and the rest show a 1-based number, for example
        // position 3 shows "4".
        switch (position) {
            // tv_rank is never cleared here, so a recycled row may still hold an older number
            // under the medal.
            case 0:
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.iv_rank.setImageResource(R.drawable.icons_rank_1);
                break;
            case 1:
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.iv_rank.setImageResource(R.drawable.icons_rank_2);
                break;
            case 2:
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.iv_rank.setImageResource(R.drawable.icons_rank_3);
                break;
            default:
                holder.iv_rank.setVisibility(View.GONE);
                holder.tv_rank.setText(String.valueOf(position + 1));
                break;
        }

        holder.iv_photo.setResizeOptions(160, 160)
                .setRoundAsCircle(true)
                .setUriString(profile.album_path)
                .loadImage();

        // get user full name string from entity
        SpannableStringBuilder nickname = new SpannableStringBuilder();

        // Any gender other than "M", empty included, gets the girl icon.
        if ("M".equals(profile.gender))
            nickname.append(SpannableUtils.resourceIcon(activity, R.drawable.icons_18_boy));
        else
            nickname.append(SpannableUtils.resourceIcon(activity, R.drawable.icons_18_girl));

        if(profile.svip_LV>0)
            nickname.append(SpannableUtils.resourceIcon(activity, LevelTheme.getBadgeIconAlt(profile.svip_LV)));
        nickname.append(SpannableUtils.buildIconPair(activity, LevelTheme.getLevelBannerIconAlt(profile.rich_LV), LevelTheme.getLevelIconSecondary(profile.anchor_LV)));

        // A fansLevel of -1 or below means the user has no fan badge.
        if (profile.fansLevel > -1) {
            // Past expiry the badge is drawn rounded instead of plain.
            if (System.currentTimeMillis() > profile.fansExpire)
                nickname.append(SpannableUtils.roundedResourceIcon(activity, LevelTheme.getLevelRankIconAlt(profile.fansLevel)));
            else
                nickname.append(SpannableUtils.resourceIcon(activity, LevelTheme.getLevelRankIconAlt(profile.fansLevel)));
        }

        nickname.append(SpannableUtils.coloredText(Color.parseColor("#333333"),14, profile.nickname));

        holder.tv_name.setText(nickname);

        SpannableStringBuilder pointString = new SpannableStringBuilder();
        pointString.append(SpannableUtils.coloredText(Color.parseColor("#888888"), 12, activity.getString(R.string.ipartapp_string00003560)));
        pointString.append(SpannableUtils.coloredText(Color.parseColor("#1189e0"), 12, " " + String.valueOf(profile.total_point) + " "));
        pointString.append(SpannableUtils.coloredText(Color.parseColor("#888888"), 12, activity.getString(R.string.ipartapp_string00003319)));

        holder.tv_point.setText(pointString);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LiveSimpleProfileInputDataEntity profileInputDataEntity = new LiveSimpleProfileInputDataEntity();
                profileInputDataEntity.setMemberId(profile.user_no);
                // Throws NumberFormatException if source is not numeric.
                profileInputDataEntity.setAlwaysShow(Integer.parseInt(source));
                profileInputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                ActivityNavigator.openLiveSimpleProfile(activity, profileInputDataEntity);
            }
        });

        if (showFollow) {
            // Showing the button depends on is_attention, and the click sets it to 1 so rebinding
            // keeps it hidden.
            if (profile.is_attention == 0) {
                holder.iv_follow.setVisibility(View.VISIBLE);
                holder.iv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IshowRoomManager.getInstance(activity).likeLive(profile.user_no);
                        holder.iv_follow.setVisibility(View.GONE);
                        profile.is_attention = 1;
                        notifyDataSetChanged();

                    }
                });
            } else {
                    // Every branch resets visibility, because holders are recycled between rows.
                    holder.iv_follow.setVisibility(View.GONE);
            }
        } else {
            holder.iv_follow.setVisibility(View.GONE);
        }

        if (showMessage) {
            holder.iv_msg.setVisibility(View.VISIBLE);
            holder.iv_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openChatRoom(activity, profile.user_no);
                }
            });
        } else {
            holder.iv_msg.setVisibility(View.GONE);
        }
    }
}
